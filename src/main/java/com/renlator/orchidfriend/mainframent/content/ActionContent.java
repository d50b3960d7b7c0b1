/*
 * Activity that lists one friend's posts page by page, with pull-down refresh and pull-up loading.
 * initView reads the friend id, wires the pull view and adapter, then starts the first request
 * through intdata. intdata sends id, page and limit to Path.Url_friendsaction and, in showData,
 * fills the adapter, title and head image from the AcBean response. onHeaderRefresh resets page to
 * 1 and onFooterLoad advances it while pagination allows, both reusing intdata; page, pagination
 * and dynamics are shared state written by these callbacks.
 */
package com.renlator.orchidfriend.mainframent.content;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.renlator.orchidfriend.mainframent.adapter.ActionAdapter;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AcBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ActionBean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.TatolBean;
import com.renlator.orchidfriend.mainframent.fragment.AddAction;
import com.example.chatdemo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActionContent extends BaseActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {
	private ImageView back;
	private ListView listView;
	private AbPullToRefreshView mAbPullToRefreshView;
	private ActionAdapter<ABean> adapter;
	private ActionContent TAG = this;
	private AcBean item;
	private ArrayList<ABean> dynamics;
	private int id;
	private TextView name;
	ImageLoader imageLoader = null;
	private AbImageLoader abImageLoader;
	private ImageView add ;
	/**
	 * page is 1-based and sent as limit_startPage; limit fixes each request at 10 entries.
	 */
	private int  page=1,limit=10;
private TatolBean pagination;
private ImageView touxiang;
@Override
	protected void initView() {
		// A missing "id" extra gives 0, which is then sent as input_friendid.
		id = getIntent().getIntExtra("id", 0);
		back = (ImageView) findViewById(R.id.back);
		imageLoader = ImageLoader.getInstance();
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(com.renlator.orchild1.R.id.mAbpulltorefeshView);
		mAbPullToRefreshView
				.setOnHeaderRefreshListener(ActionContent.this);
		mAbPullToRefreshView.setOnFooterLoadListener(ActionContent.this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		name = (TextView) findViewById(com.renlator.orchild1.R.id.title);
		adapter = new ActionAdapter<ABean>(this.TAG);
		listView = (ListView) findViewById(com.renlator.orchild1.R.id.listview);
		add = (ImageView) findViewById(com.renlator.orchild1.R.id.sendmessage);
		touxiang = (ImageView) findViewById(com.renlator.orchild1.R.id.touxiang);
		abImageLoader=AbImageLoader.newInstance(TAG);
		intdata();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position arg2 indexes the adapter directly; without loaded dynamics the target
				// starts with no "id" extra.
				Intent intent = new Intent(TAG, Action_content_content.class);
				if(dynamics != null){
					intent.putExtra("id",
							adapter.getItem(arg2).getId());
				}
				startActivity(intent);
			}
		});

	}



	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.action_content;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG,
						AddAction.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initData() {

	}

	private void intdata() {
		showWaiting1();
		new OptData<ActionBean>(TAG).readData(new QueryData<ActionBean>() {

			@Override
			public void showData(ActionBean data) {
				hideDialog();
				// Every null or empty step returns early, leaving the list and title as they were,
				// even on a page-1 refresh.
				if (data == null || data.getData() == null) {
					return;
				}
				
				item = data.getData();
				if (item == null) {
					return;
				}
				dynamics = item.getDynamic();
				pagination = item.getPagination();
				if (dynamics == null || dynamics.size() <= 0) {
					return;
				}
				// Title and head image are taken from the first entry of the current page only.
				name.setText(dynamics.get(0).getNickname());
				// the first page replaces what the list showed before
				if(page==1){
				adapter.clearData();
				}
				// On later pages the list is not cleared before setData, so what setData does
				// decides whether earlier pages remain.
				adapter.setData(dynamics);
				// The adapter is attached only once; later responses just notify it of the change.
				if (listView.getAdapter() == null) {
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				if(dynamics.get(0).getHeadimage() !=null){
				imageLoader.displayImage(Path.URL_Url+"/" + dynamics.get(0).getHeadimage(),
						touxiang);
				} 

			}

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				values.put("input_friendid", id);
				values.put("limit_startPage", page);
				values.put("limt_maxcount", limit);
				// callData returns connect's result as a String; readData is also given
				// ActionBean.class as the response type.
				return httpNetRequest.connect(Path.Url_friendsaction,
						values);
			}
			
		}, ActionBean.class);
	}



	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example: with pageCount 3, pulls move page 1 to 2 to 3, then the fourth pull shows the
		// last-page toast; before any response arrives pagination is null, so the toast shows at
		// once.
		if(pagination != null && page < pagination.getPageCount()){
			page++;
			intdata();
		}else {
			ShowUtil.showToast(TAG, "已经是最后一页");
			
		}
		// The footer is closed right after intdata returns, not when showData runs.
		mAbPullToRefreshView.onFooterLoadFinish();
	
	}



	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Reset first so callData requests page 1 and showData clears the old rows.
		page=1;
		intdata();
		mAbPullToRefreshView.onHeaderRefreshFinish();
		ShowUtil.showToast(TAG, "刷新成功");
	}

}
