/*
 * Shows a paged grid of goods fetched from Path.Flower_item and lets the user tap one to mark it.
 * The tv_duihuan button then opens Address with that item's id and score. goLoadPage is the single
 * loader: it sends the current page and page size, clears the adapter only for page 1, and hands
 * the new goods to setData. Header refresh resets page to 1, and footer load advances it while it
 * is below the server's page count. The selection lives in choiceCount and fl, which onClick
 * checks before leaving.
 */
package com.renlator.game;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import util.allbean.Child_Goods;
import util.allbean.Pagination;

/**
 * 积分兑换
 */
public class ScoreActivity extends BaseActivity implements OnClickListener,OnHeaderRefreshListener,OnFooterLoadListener {
	private GridView gv;
	private ScoreAdapter<Child_Goods> adapter;
	private AbPullToRefreshView mAbPullToRefreshView;
	/**
	 * 1-based page index sent as limit_startPage. It is reset by header refresh and incremented by
	 * footer load.
	 */
	private int page = 1;
	/**
	 * Page size sent as input_maxcount.
	 */
	private int maxcountnum=10;
	private ImageView iv_choice,back;
	private ArrayList<Child_Goods> list;
	/**
	 * Pagination from the last successful load. It stays null until one arrives, and onFooterLoad
	 * refuses to advance while it is null.
	 */
	private Pagination pagin;
	
	private ScoreActivity TAG=this;
	private TextView tv_duihuan,tv_title;
	private String type;
	/**
	 * Incremented on every item tap. A value above zero means fl was set by a tap.
	 */
	private int choiceCount=0;
	/**
	 * The most recently tapped goods item, whose id and score go to Address.
	 */
	private Child_Goods fl;
	
	@Override
	protected void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		gv=(GridView)findViewById(R.id.gv_list_flower);
		adapter=new ScoreAdapter<Child_Goods>(TAG);
		back=(ImageView)findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("积分兑换");
		list=new ArrayList<Child_Goods>();
		iv_choice=(ImageView)findViewById(com.ab.R.id.iv_choice);
		iv_choice.setVisibility(View.GONE);
		tv_duihuan=(TextView)findViewById(R.id.tv_duihuan);
		tv_duihuan.setVisibility(View.VISIBLE);
		tv_duihuan.setOnClickListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		// 添加到Activity队列
		LocationApplication.getInstance().addActivity(TAG);
		
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// child views only exist for visible items, offset by the first visible position
				int first=parent.getFirstVisiblePosition();
				// Only the tapped row shows the mark and every other visible row hides it. For
				// example, with first = 12 and a tap on position 14, child 2 is marked. Rows
				// rebound later by ScoreAdapter start with the mark hidden.
				for(int i=0;i<parent.getChildCount();i++){
					if(first+i==position){
						choiceCount++;
						parent.getChildAt(i).findViewById(R.id.iv_item_choice).setVisibility(View.VISIBLE);
						fl=adapter.getItem(position);
					}else{
						parent.getChildAt(i).findViewById(R.id.iv_item_choice).setVisibility(View.GONE);
					}
				}
			}
		});
		
		// The first page is requested as soon as the views are wired.
		goLoadPage();
	}

	private void goLoadPage() {
		showWaiting1();
		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {
			public void showData(AllBean t) {
				// The dialog is hidden before the null checks, so it closes whatever came back.
				hideDialog();
				// A response without data or goods leaves the grid unchanged.
				if(t!=null&&t.getData()!=null&&t.getData().getGoods()!=null){
					pagin=t.getData().getPagination();
					list=t.getData().getGoods();
					// Page 1 clears the old items first, so a refresh replaces the list instead of
					// adding to it.
					if(page==1){
						adapter.clearData();
					}
					adapter.setData(list);
					gv.setAdapter(adapter);
				}
			}
			// Reads page at request time, so a change made just before goLoadPage selects the page
			// that is fetched.
			public String callData() {
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				HashMap<String, Object> values=new HashMap<String, Object>();
				values.put("input_type", 1);
				values.put("limit_startPage",page);
				values.put("input_maxcount",maxcountnum);
				return httpNetRequest.connect(Path.Flower_item,values);
			}
		},AllBean.class);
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
		switch(v.getId()){
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.tv_duihuan:
			// A user id of 0 is treated as not logged in; the method shows a login prompt and
			// stops.
			if(Utils.getUserId(TAG)==0){
				ShowUtil.showToast(TAG, "请先登录");
				return;
			}
			// While nothing has been tapped, fl is still null, so the intent is only built after a
			// tap.
			if(choiceCount==0){
				ShowUtil.showToast(TAG, "请先选择要兑换的兰花");
			}else{
				 Intent intent=new Intent(TAG,Address.class);
				 intent.putExtra("id", fl.getId());
				 intent.putExtra("score", fl.getScore());
				 startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Advances only while more pages exist. For example, with a page count of 3, page 3 shows
		// the last-page toast instead.
		if (pagin != null && page < pagin.getPageCount()) {
			page++;
			goLoadPage();
		} else {
			ShowUtil.showToast(TAG, "已经是最后一页");
		}
		// The footer indicator is stopped right after the request is started, not when its data
		// arrives.
		mAbPullToRefreshView.onFooterLoadFinish();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Returning to page 1 makes showData clear the adapter before adding the fresh items.
		page = 1;
		goLoadPage();
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}
}
