/*
 * Shows a paged grid of gift packs loaded from the server and lets the user mark one to exchange
 * for points. initView wires the views and listeners and then calls goLoadPage, which requests
 * page number page with maxcountnum items per page. Its showData callback fills the shared
 * adapter, and stores pagin for the footer check. A grid tap keeps the chosen item in gift and
 * bumps choiceCount. The exchange button then opens Address with that gift's score and id, plus
 * the incoming dx extra. Pulling down resets page to 1, and pulling up advances it while pages
 * remain.
 */
package com.renlator.game;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.renlator.main.LocationApplication;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Award;
import util.allbean.Gifts;
import util.allbean.Pagination;

/**
 * 积分兑换  礼包 兑换礼包
 * */
public class LiBaoActivity extends BaseActivity implements OnClickListener ,OnHeaderRefreshListener,OnFooterLoadListener{
	private GridView gv;
	private ImageView back;
	private TextView tv_title;
	/**
	 * page is 1-based and is sent to the server as is; each request asks for maxcountnum (10)
	 * items.
	 */
	private int page = 1, maxcountnum = 10;
	private ImageView iv_choice;
	private AbPullToRefreshView mAbPullToRefreshView;
	private Pagination pagin;
	private ArrayList<Gifts> list;
	private LibaoAdapter<Gifts> adapter;
	
	/**
	 * Holds the most recently tapped gift; it stays null until the first grid tap.
	 */
	private Gifts gift;
	private Award dx;
	/**
	 * Counts taps rather than distinct choices, and is only compared against zero before an
	 * exchange.
	 */
	private int choiceCount = 0;

	public LiBaoActivity() {
	}

	/**
	 * Used as the Context and Activity argument throughout; the field initializer runs during
	 * construction, so it is ready by initView.
	 */
	private LiBaoActivity TAG = this;
	@Override
	protected void initView() {
		// The Award passed in by the caller is not used here and is only forwarded to Address.
		dx = (Award) getIntent().getSerializableExtra("dx");
		
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		gv = (GridView) findViewById(R.id.gv_list_flower);

		adapter = new LibaoAdapter<Gifts>(TAG);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("积分兑换");
		list = new ArrayList<Gifts>();

		iv_choice = (ImageView) findViewById(com.ab.R.id.iv_choice);
		iv_choice.setVisibility(View.GONE);

		tv_duihuan = (TextView) findViewById(R.id.tv_duihuan);
		tv_duihuan.setVisibility(View.VISIBLE);
		tv_duihuan.setOnClickListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		
		LocationApplication.getInstance().addActivity(TAG);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// getChildAt takes an index among the visible children, so child i shows adapter
				// position first + i; for example, with first = 4 and a tap on position 6, child 2
				// gets the marker and the other visible children lose it.
				int first = arg0.getFirstVisiblePosition();
				for (int i = 0; i < arg0.getChildCount(); i++) {

					if (first + i == arg2) {
						choiceCount++;
						// Only the visible cells are updated here; LibaoAdapter hides the marker
						// whenever a cell is rebound, so recycled cells start unmarked.
						arg0.getChildAt(i).findViewById(R.id.iv_item_choice)
								.setVisibility(View.VISIBLE);
						gift = adapter.getItem(arg2);
					} else {
						arg0.getChildAt(i).findViewById(R.id.iv_item_choice)
								.setVisibility(View.GONE);
					}
				}
			}
		});
		goLoadPage();
	}

	private TextView tv_duihuan;

	private void goLoadPage() {
		// The waiting dialog opened here is closed at the start of showData, whether or not the
		// response holds data.
		showWaiting1();
		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
			hideDialog();
				// A response missing its data or its gift list leaves the adapter and pagin
				// unchanged.
				if (t != null && t.getData() != null
						&& t.getData().getGifts() != null) {
					pagin = t.getData().getPagination();
					list = t.getData().getGifts();
					// The adapter is cleared only for page 1, which is both the first load and a
					// pull-down refresh.
					if (page == 1) {
						adapter.clearData();
					}
					adapter.setData(list);
					gv.setAdapter(adapter);
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpnet = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();

				// The request sends input_type 2, the current page and the page size.
				values.put("input_type", 2);
				values.put("limit_startPage", page);
				values.put("input_maxcount", maxcountnum);

				return httpnet
						.connect(
								Path.Flower_item,
								values);
			}
		}, AllBean.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_choice_flower;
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
		case R.id.tv_duihuan:
			// A user id of 0 counts as not logged in, and the exchange stops with a login prompt.
			if (Utils.getUserId(TAG) == 0) {
				ShowUtil.showToast(TAG, "请先登录");
				return;
			}
			if (choiceCount == 0) {
				ShowUtil.showToast(TAG, "请先选择要兑换的礼包");
			} else {
				Intent intent2 = new Intent(TAG, Address.class);
				intent2.putExtra("score", gift.getScore());
				intent2.putExtra("dx", dx);
				intent2.putExtra("id", gift.getId());
				intent2.putExtra("libao", "ss");
				startActivity(intent2);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Before any response, pagin is null and the last-page toast shows; with a pageCount of 3,
		// page moves from 1 to 2 to 3 and then stops.
		if(pagin != null && page < pagin.getPageCount()){
			page++;
			goLoadPage();
		}else{
			ShowUtil.showToast(TAG, "已经是最后一页");
		}
		// The footer is released right after this branch, whether or not a page was requested.
		mAbPullToRefreshView.onFooterLoadFinish();
		
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		goLoadPage();
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}
}
