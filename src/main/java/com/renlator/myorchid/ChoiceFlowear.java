/*
 * Lets the user pick one flower type from a paged, pull-to-refresh grid and plant it. goLoadPage
 * requests the current page of types and loads them into the grid. A header pull resets to page 1,
 * and a footer pull moves to the next page while pagin shows more. Tapping a cell marks it and
 * stores it in fl. The confirm image then runs goZhongFlow, which on success stores a new Flower
 * in the static Utils.FL, opens DiaryTimeActivity with the new id and finishes this screen.
 */
package com.renlator.myorchid;

import util.Path;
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

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Flower;
import util.allbean.FlowerType;
import util.allbean.Pagination;

public class ChoiceFlowear extends BaseActivity implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

	private GridView gv;

	private ChoiceFlowerAdapter<FlowerType> adapter;

	private ImageView back;

	private ChoiceFlowear TAG = this;

	private ArrayList<FlowerType> list;

	private AbPullToRefreshView mAbPullToRefreshView;

	/**
	 * One-based page number sent as limit_startPage; maxcountnum is the page size sent as
	 * input_maxcount.
	 */
	private int page = 1;
	private int maxcountnum = 10;

	/**
	 * Paging data from the latest response that had flower types; null until then.
	 */
	private Pagination pagin;

	private ImageView iv_choice;

	/**
	 * Selected type, null until a cell is tapped; onClick will not plant while it is null.
	 */
	private FlowerType fl;

	@Override
	protected int getLayoutId() {
		return R.layout.aty_choice_flower;
	}

	@Override
	protected void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		gv = (GridView) findViewById(R.id.gv_list_flower);
		adapter = new ChoiceFlowerAdapter<FlowerType>(TAG);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
		list = new ArrayList<FlowerType>();
		iv_choice = (ImageView) findViewById(com.ab.R.id.iv_choice);
		iv_choice.setOnClickListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Shows the check mark only on the tapped cell; fl keeps the last selected type.
				// Child views only exist for visible items, offset by the first visible position.
				int first = parent.getFirstVisiblePosition();
				for (int i = 0; i < parent.getChildCount(); i++) {
					if (first + i == position) {
						parent.getChildAt(i).findViewById(R.id.iv_item_choice)
								.setVisibility(View.VISIBLE);
						fl = adapter.getItem(position);
					} else {
						parent.getChildAt(i).findViewById(R.id.iv_item_choice)
								.setVisibility(View.GONE);
					}
				}
			}
		});
		goLoadPage();
	}

	private void goLoadPage() {
		showWaiting1();
		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// A response without flower types leaves the grid and pagin unchanged; only the
				// wait dialog is hidden.
				if (t != null && t.getData() != null
						&& t.getData().getFlowertype() != null) {
					pagin = t.getData().getPagination();
					list = t.getData().getFlowertype();
					// On page 1 the adapter is emptied first so a refresh drops the old rows;
					// other pages go straight to setData.
					if (page == 1) {
						adapter.clearData();
					}
					adapter.setData(list);
					gv.setAdapter(adapter);
				}

			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("limit_startPage", page);// 开始的页面
				values.put("input_maxcount", maxcountnum);//数量
				return httpNetRequest
						.connect(Path.Choice_Flower,
								values);
			}
		}, AllBean.class);
	}

	public void goZhongFlow() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));// 用户ID
				// fl is non-null here because onClick calls goZhongFlow only after checking it;
				// its id and name are sent with the user id.
				values.put("input_flowertypeid", fl.getId());
				values.put("input_description", fl.getName());
				return httpNetRequest
						.connect(Path.Url_SubmitFlower,
								values);
			}

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null
						&& t.getData().getResult() >= 0) {
					finish();
					ShowUtil.showToast(TAG, "成功");
					Flower flower = new Flower();
					flower.setId(t.getData().getResult());
					flower.setDate(System.currentTimeMillis());
					flower.setImage(fl.getImage());
					flower.setName(fl.getName());
					flower.setUserid(Utils.getUserId(TAG));
					// Utils.FL is a static field, so the new Flower stays reachable after this
					// screen finishes; only the id goes in the intent extra f_id.
					Utils.FL=flower;
					Intent intent = new Intent(TAG, DiaryTimeActivity.class);
					intent.putExtra("f_id", t.getData().getResult());
					startActivity(intent);
				}
			}
		}, AllBean.class);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case com.ab.R.id.iv_choice:
			if (fl == null) {
				ShowUtil.showToast(TAG, "请先选择要栽种的花");
			} else {
				goZhongFlow();
			}
			break;
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// pagin comes from the first successful load; until then there is no next page. Loading
		// stops once page reaches pageCount.
		if (pagin != null && page < pagin.getPageCount()) {
			// Example: with pageCount 3 and page 1, two footer pulls load pages 2 and 3, and a
			// third only shows the last-page toast.
			page += 1;
			goLoadPage();
		} else {
			ShowUtil.showToast(TAG, "已经是最后一页");
		}
		// The footer indicator is ended right after goLoadPage is called, not from showData.
		mAbPullToRefreshView.onFooterLoadFinish();

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Resetting to page 1 makes showData clear the adapter; the header indicator also finishes
		// right after the call.
		page = 1;
		goLoadPage();
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}
}
