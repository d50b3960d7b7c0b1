/*
 * Shows a paged list of forum topics in a swipeable list inside a pull-to-refresh container, and
 * opens a topic's detail screen when a row is tapped. goInitData sends the current page number
 * with a page size of 10 and receives the parsed response in showData. On page 1, showData clears
 * the adapter and attaches it to the list; on later pages it notifies the adapter instead. Header
 * refresh resets page to 1, and footer load moves forward only while page is below the page count
 * of the last response. The page field and Allpages are shared between these listeners and the
 * response callback.
 */
package com.renlator.bbs;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ab.fragment.AbFragment;
import com.ab.swipelistview.BaseSwipeListViewListener;
import com.ab.swipelistview.SwipeListView;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.renlator.orchild1.R;

import java.util.HashMap;

import util.allbean.AllBean;
import util.allbean.BBS_List;
import util.allbean.Pagination;

/**
 * @Description:论坛帖子列表的fragment
 */
@SuppressLint("NewApi") public class BBs_Two_Fragement extends AbFragment implements OnClickListener,OnHeaderRefreshListener,OnFooterLoadListener{
    /**
     * Holds the loaded topics; the click handlers read the tapped topic from it by list position.
     */
    private BBS_Adapter<BBS_List> adapter;
	private SwipeListView lv;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * 1-based page number sent as limit_startPage. The refresh, load-more and response handlers
	 * all change it.
	 */
	private int page=1;
	/**
	 * Created in onCreateView so onFooterLoad has an object to read before any response arrives;
	 * each successful response replaces it.
	 */
	Pagination Allpages;
	/**
	 * Page size, sent as limit_maxCount.
	 */
	private int maxcountnum=10;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.aty_bbs_show, null);
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mAbpulltorefeshView);
		lv=(SwipeListView) view.findViewById(com.example.chatdemo.R.id.lv);
		Allpages =new Pagination();
		// The adapter must exist before goInitData, because showData fills it.
		adapter=new BBS_Adapter<BBS_List>(getActivity(),lv);
		goInitData();
		setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {	
			@Override
			public void onLoad() {
				showContentView();
			}
		});
		// Sets the swipe offset to four fifths of the screen width, multiplying before the integer
		// division; for example, 1080 px gives 1080 * 4 / 5 = 864.
		lv.setOffsetLeft(getResources().getDisplayMetrics().widthPixels * 4 / 5);
		// Both a plain item click and a click on the swipe front view open BBS_Details with the
		// same topic_id and title extras.
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				Intent intent=new Intent(getActivity(),BBS_Details.class);
				intent.putExtra("topic_id", adapter.getItem(position).getTopicid());
				intent.putExtra("title", adapter.getItem(position).getName());
				startActivity(intent);
			}
		});
		lv.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onClickFrontView(int position) {
				super.onClickFrontView(position);
				Intent intent=new Intent(getActivity(),BBS_Details.class);
				intent.putExtra("topic_id", adapter.getItem(position).getTopicid());
				intent.putExtra("title", adapter.getItem(position).getName());
				startActivity(intent);
			}
			
			// Only delegates to the base listener, so a dismissed row does not change the adapter
			// or the request state.
			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				super.onDismiss(reverseSortedPositions);
			}
		});
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		return view;
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 请求网络
	 */
	private void goInitData() {
		showWaiting();
		new OptData<AllBean>(getActivity()).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// Only a response with the whole chain (data and topic list) present changes the
				// list or the pagination.
				if (t!= null && t.getData() != null&&t.getData().getTopiclist()!=null) {
					Allpages=t.getData().getPagination();
					// The old rows are dropped only for page 1, so a refresh replaces the list and
					// a load-more does not clear it.
					if(page==1){
						adapter.clearData();		
					}
					adapter.setData(t.getData().getTopiclist());
					// The adapter is attached on page 1 and only notified on later pages.
					if (page == 1) {
						lv.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else if (page > 1) {
					page--;
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				// Fixed request values for input_type and input_userid are sent with every page
				// request.
				values.put("input_type", 2);
				values.put("limit_startPage", page);
				values.put("limit_maxCount", maxcountnum);
				values.put("input_userid",0);
				return httpNetRequest.connect(Path.Url_Bbs_item, values);
			}
		}, AllBean.class);
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Allows loading only below the last known page count. With a count of 3 and page 3, no
		// request is made and a last-page toast is shown.
		if (page < Allpages.getPageCount()) {
			page++;
			goInitData();
		} else {
			ShowUtil.showToast(getActivity(), "已经是最后一页");
		}
		// Runs in both branches as soon as the load has been started, so the footer indicator
		// closes without waiting for showData.
		mAbPullToRefreshView.onFooterLoadFinish();
		
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Reset before the request, so showData takes the page-1 path: it clears the list and
		// re-attaches the adapter.
		page=1;
		goInitData();
		mAbPullToRefreshView.onHeaderRefreshFinish();
		ShowUtil.showToast(getActivity(), "刷新成功");
	}
}
