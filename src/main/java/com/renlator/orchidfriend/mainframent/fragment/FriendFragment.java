/*
 * Shows a paged list of friends fetched from the server for the current user and the coordinates
 * stored in the dizhi1 preferences, and opens a detail screen when a row's front view is clicked.
 * intdata builds the request from page and limit, and its showData callback hands the returned
 * friends to the swipe-list adapter, clearing the adapter only for page 1. The header pull resets
 * page to 1. The footer pull advances page while it is below the pagination page count. Showing
 * the fragment again reloads the current page.
 */
package com.renlator.orchidfriend.mainframent.fragment;

import util.Path;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.fragment.AbFragment;
import com.ab.swipelistview.BaseSwipeListViewListener;
import com.ab.swipelistview.SwipeListView;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.orchidfriend.mainframent.adapter.Friends2Adapter;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.F2ean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.FeiendsBean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.FrBean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.TatolBean;
import com.renlator.orchidfriend.mainframent.content.FragmentContent;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.Utils;

/**
 * 兰语页面
 */
public class FriendFragment extends AbFragment implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    private SwipeListView lv;

    private Friends2Adapter<F2ean> adapter;
    private AbPullToRefreshView mAbPullToRefreshView;
    private SharedPreferences locationPreferences ;
    private Double latitude;
    private Double longitude;
    /**
     * 1-based page index, sent as limit_startPage; only the pull handlers change it.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int limit = 10;
    private FrBean item;
    private ArrayList<F2ean> friends;
    /**
     * Pagination from the latest response. It is null until a response with data arrives, and
     * while it is null a footer pull reports the last page.
     */
    private TatolBean pagination;
    
    public static FriendFragment fragment;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orchidfriendsframent_friend, null);
        
        locationPreferences = getActivity().getSharedPreferences("dizhi1", Context.MODE_PRIVATE);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mAbpulltorefeshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        fragment = this;
        mAbPullToRefreshView.setPullRefreshEnable(true);
        mAbPullToRefreshView.setLoadMoreEnable(true);
        lv = (SwipeListView) view.findViewById(com.example.chatdemo.R.id.lv);
        // 设置开启左滑的位置
        lv.setOffsetLeft(getResources().getDisplayMetrics().widthPixels * 4 / 5);
        // 初始化数据，设置适配器
        adapter = new Friends2Adapter<F2ean>(getActivity(), lv);
        // The adapter is created before this call because the response callback fills it and
        // attaches it to the list.
        intdata();

        setListener();
        setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
            @Override
            public void onLoad() {
                showContentView();
            }
        });
        return view;
    }

    /**
     * 设置 ListView 的 Listener
     */

    private void setListener() {
        // 设置左滑的监听
        lv.setSwipeListViewListener(new BaseSwipeListViewListener() {

            @SuppressLint("NewApi")   
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClickFrontView(int position) {
                super.onClickFrontView(position);

                // 打开详情页面
                Intent intent = new Intent(getActivity(), FragmentContent.class);
                // position indexes the adapter, so the detail screen gets the same friend row that
                // was clicked.
                intent.putExtra("info", adapter.getItem(position));
                startActivity(intent);
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                super.onDismiss(reverseSortedPositions);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whatever page is current without resetting it to 1. After paging forward, only
        // that page is fetched and the adapter is not cleared first.
        if (!hidden) {
            intdata();
        }
    }
    
    @SuppressLint("NewApi")   
    public void intdata() {
    	// The waiting dialog is closed first thing in showData, so it also closes when the
    	// response is null or empty.
    	showWaiting();
        OptData<FeiendsBean> optData = new OptData<FeiendsBean>(getActivity());
        optData.readData(new QueryData<FeiendsBean>() {

            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                // Missing coordinates default to "0", so the request is then sent with 0.0
                // latitude and longitude.
                latitude = Double.valueOf(locationPreferences.getString("Latitude", "0"));
                longitude = Double.valueOf(locationPreferences.getString("Longitude", "0"));

                values.put("input_userid", Utils.getUserId(getActivity()));
                values.put("input_latitude", latitude);
                values.put("input_longitude",longitude);
                values.put("limit_startPage", page);
                values.put("limt_maxcount", limit);
                return httpNetRequest.connect(Path.URL_allFriends, values);
            }

            @Override
            public void showData(FeiendsBean t) {
            	hideDialog();
                if (t != null) {
                    if (t.getData() != null) {
                        item = t.getData();
                        if (item != null) {
                            friends = item.getFriends();
                            pagination = item.getPagination();
                            // Only page 1 clears the adapter, so rows already held stay when a
                            // later page's rows go to setData. A response without friends leaves
                            // the list unchanged.
                            if(friends!=null)
                            {
                                if(page==1)
                                {
                                    adapter.clearData();
                                }
                                adapter.setData(friends);
                                lv.setAdapter(adapter);

                            }


                        }
                    }
                }
            }
        }, FeiendsBean.class);
    }

    
    @SuppressLint("NewApi")
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
    	// Resetting page before intdata makes the response clear the adapter. The header is
    	// finished and the toast shown right after the request is issued.
    	page = 1;
    	intdata();
		mAbPullToRefreshView.onHeaderRefreshFinish();
		ShowUtil.showToast(getActivity(), "刷新成功");
    }
	@SuppressLint("NewApi")
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example: page 2 with a page count of 3 moves to page 3 and loads it. The next pull finds
		// 3 not below 3 and only shows the toast. The footer is finished in both cases.
		if (pagination != null && page<pagination.getPageCount()) {
			page ++;
			intdata();
		}else {
			ShowUtil.showToast(getActivity(), "已经是最后一页");
		}
		mAbPullToRefreshView.onFooterLoadFinish();
	}
}
