/*
 * Lists the user's orchids in a paged grid with pull-to-refresh and load-more, and lets the user
 * open, add or delete one. goShow fetches page `page` with maxcountnum items and stores the
 * returned Pagination, which onFooterLoad checks before requesting the next page; onHeaderRefresh
 * resets to page 1. A long press asks for confirmation, deletes the orchid on the server and
 * removes its row on success. Utils.FL serves as a shared hand-off slot: it is cleared before
 * leaving for ChoiceFlowear or a diary, and onResume puts any flower found there at the start of
 * the grid.
 */
package com.renlator.myorchid;

import util.Path;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Flower;
import util.allbean.Pagination;

public class MyOrchid extends BaseActivity implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private MyOrchid TAG = this;
	/**
	 * Static reference to the live screen, assigned in initView, so other classes can reach this
	 * instance.
	 */
	public static MyOrchid myOrchid;
	/**
	 * 下拉刷新控件
	 */
	private AbPullToRefreshView mAbPullToRefreshView;
	private GridView gv_list;
	private ImageView back, iv_add;
	private ArrayList<Flower> list;	//adapter的数据源
	private int page = 1;			//页数
	private int maxcountnum = 10;	//每页显示数
	private Pagination pagin;
	private MyOrchidAdapter<Flower> adapter;

	@Override
	protected void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setOnClickListener(this);
		// An empty Pagination stands until the first reply replaces it, so onFooterLoad always has
		// an object to query.
		pagin = new Pagination();
		myOrchid = this;
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		list = new ArrayList<Flower>();
		back.setOnClickListener(this);
		gv_list = (GridView) findViewById(R.id.gv_list);
		adapter = new MyOrchidAdapter<Flower>(TAG);
		// initView issues two requests: the module visit count and the first page of orchids.
		recordModuleHit();
		goShow();
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_myorchid;
	}

	@Override
	protected void setListener() {
		gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Clearing FL here keeps onResume from inserting a flower when returning from the
				// diary screen.
				Utils.FL = null;
				Intent intent = new Intent(TAG, DiaryTimeActivity.class);
				// The item's id becomes the f_id extra that DiaryTimeActivity uses to load that
				// orchid's history.
				intent.putExtra("f_id", adapter.getItem(arg2)
						.getId());
				startActivity(intent);
			}
		});

		// 长按删除兰花
		gv_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {
				new AlertDialog.Builder(TAG)
						.setTitle("提醒")
						.setMessage("你确定删除此兰花吗 ?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										deleteForOrchid();
									}

									private void deleteForOrchid() {
										// The reply removes this orchid, wherever its row is by then.
										final Flower flower = adapter.getItem(arg2);
										showWaiting1();
										new OptData<AllBean>(TAG)
												.readData(
														new QueryData<AllBean>() {

															@Override
															public String callData() {
																// The request identifies the orchid by the id of the
																// item at the pressed position at the moment the
																// request is built.
																Flower toDelete = adapter
																		.getItem(arg2);
																HttpNetRequest httpNetRequest = new HttpNetRequest(
																		TAG);
																HashMap<String, Object> values = new HashMap<String, Object>();
																values.put(
																		"input_id",
																		toDelete.getId());
																return httpNetRequest.connect(
																		Path.deleteOrchid,
																		values);
															}

															@Override
															public void showData(
																	AllBean t) {
																hideDialog();
																if (t != null)
																	if (t.getData() != null) {
																		// Result 1 is the only code acted on; 0, 2 and 3
																		// leave the grid unchanged and show nothing.
																		switch (t
																				.getData()
																				.getResult()) {
																		case 0:
																			break;
																		case 1:
																			ShowUtil.showToast(
																					TAG,
																					"删除成功");
																			// indexOf looks up the flower captured before the
																			// request; -1 means it is no longer in the adapter,
																			// so nothing is removed.
																			int row = adapter.indexOf(flower);
																			if (row >= 0) {
																				adapter.removeAt(row);
																			}
																			adapter.notifyDataSetChanged();
																			break;

																		case 2:
																			break;
																		case 3:
																			break;
																		}
																	}
															}
														}, AllBean.class);
									}
								})

						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
				adapter.getItem(arg2);

				// Returning true consumes the long press, so the plain item click does not also
				// fire.
				return true;
			}
		});
	}

	/**
	 * 统计模块访问次数
	 */
	public void recordModuleHit() {
		// The reply only reaches a console message on code 1; nothing on screen depends on it.
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				if (t != null)
					if (t.getData() != null)
						switch (t.getData().getResult()) {
						case 0:

							break;
						case 1:
							System.out.println("统计数据88");

							break;

						case 2:

							break;
						case 3:

							break;
						}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_type", 1);
				return nc
						.connect(Path.tongji, values);
			}
		}, AllBean.class);
	}

	/**
	 * 查询兰花列表
	 */
	private void goShow() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// A reply missing any of these levels leaves the current grid untouched.
				if (t != null && t.getData() != null
						&& t.getData().getFlower() != null) {
					list = t.getData().getFlower();
					pagin = t.getData().getPagination();
					// Only page 1 clears the adapter; for later pages the rows already shown stay
					// in place before setData receives the new page.
					if (page == 1) {
						adapter.clearData();
					}
					adapter.setData(list);
					gv_list.setAdapter(adapter);
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));
				// Pages are 1-based: the first load sends 1, and each load-more raises page by one
				// before the call.
				values.put("limit_startPage", page);
				values.put("input_maxcount", maxcountnum);
				return httpNetRequest.connect(Path.Url_MyFlowers,
						values);
			}
		}, AllBean.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// FL holds a flower set by another screen. It is inserted at the start of the grid and
		// then cleared, so it is added once per hand-off.
		if (Utils.FL != null) {
			adapter.addStartNotify(Utils.FL);
			Utils.FL = null;
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			this.finish();
			break;

		case R.id.iv_add:
			Intent intent = new Intent(TAG, ChoiceFlowear.class);
			// Clearing FL before opening the chooser means onResume picks up only a flower set
			// during that visit.
			Utils.FL = null;
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		goShow();
		// The refresh indicator is finished right after the request starts, not when its reply
		// arrives.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example: with 3 pages and page at 2, page becomes 3 and is fetched; with page at 3 the
		// toast says this is the last page.
		if (page < pagin.getPageCount()) {
			++page;
			goShow();
		} else {
			ShowUtil.showToast(TAG, "已经是最后一页");
		}
		mAbPullToRefreshView.onFooterLoadFinish();
	}
}
