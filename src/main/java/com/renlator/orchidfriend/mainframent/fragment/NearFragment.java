/*
 * Shows the paged list of nearby friends around the coordinates stored in the dizhi1 preferences,
 * and opens a detail screen for a tapped row. Two requests go to the same endpoint. intdata
 * fetches one page of limit rows for display. loadAllFriends asks for up to 50000 rows in one call
 * to fill the static map from phone number to "nickname^head image URL", which
 * ConversationFragment reads when opening a chat. The application's location client is configured
 * and started when the view is created, and stopped once a page with friends is shown and when the
 * view is destroyed. The header pull resets to page 1, and the footer pull advances while page is
 * below the pagination page count.
 */
package com.renlator.orchidfriend.mainframent.fragment;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.renlator.chat.ChatActivity;
import com.renlator.main.LocationApplication;
import com.renlator.orchidfriend.mainframent.adapter.FriendAdapter;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.Fean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.FeiendsBean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.FrBean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.TatolBean;
import com.renlator.orchidfriend.mainframent.content.NearContent;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.Utils;

/**
 * 附近页面
 */
@SuppressLint("NewApi")
public class NearFragment extends AbFragment implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    private ListView listView;
    private FriendAdapter<Fean> adapter;
    private SharedPreferences locationPreferences;
    private Double latitude;
    private Double longitude;
    private int page = 1;
    private int limit = 10;
    private FrBean item;
    private ArrayList<Fean> friends;
    /**
     * Static, so it outlives this fragment and is shared with ConversationFragment. Entries are
     * keyed by phone number and are only added or overwritten here.
     */
    public static Map<Object, Object> map = new HashMap<Object, Object>();
    private AbPullToRefreshView mAbPullToRefreshView;
    private TatolBean pagination;
    /**
     * Owned by the application object; this fragment only configures, starts and stops it.
     */
    private LocationClient mLocationClient;
    /**
     * Mode read by initLocation, so it must be set before initLocation runs.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private ArrayList<Fean> allFriends;
    private FrBean allData;
    private ChatActivity chatActivity;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.orchidfriendsfrangment_near, null);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mAbpulltorefeshView);

        locationPreferences = getActivity().getSharedPreferences("dizhi1", Context.MODE_PRIVATE);

        mLocationClient = ((LocationApplication) getActivity().getApplication()).mLocationClient;
        tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
        // The options are applied before start, so the client begins with the Hight_Accuracy mode,
        // gcj02 coordinates and the scan span.
        initLocation();
        chatActivity = new ChatActivity();
        mLocationClient.start();
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        mAbPullToRefreshView.setPullRefreshEnable(true);
        mAbPullToRefreshView.setLoadMoreEnable(true);


        listView = (ListView) view.findViewById(R.id.listview);


        adapter = new FriendAdapter<Fean>(getActivity());
        // Both requests are issued here. loadAllFriends fills the chat cache and intdata shows
        // page 1, each through its own callback.
        loadAllFriends();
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

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(getActivity(), NearContent.class);
                // arg2 is the clicked position, used as the adapter index for the row passed to
                // the detail screen.
                intent.putExtra("info", adapter.getItem(arg2));
                startActivity(intent);
            }
        });
    }

    @SuppressLint("NewApi")
    private void intdata() {
    	// showWaiting pairs with hideDialog at the top of showData; loadAllFriends opens no
    	// dialog.
    	showWaiting();
        OptData<FeiendsBean> optData = new OptData<FeiendsBean>(getActivity());
        optData.readData(new QueryData<FeiendsBean>() {

            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                // Missing coordinates fall back to "0", so the server is then queried at 0.0, 0.0.
                latitude = Double.valueOf(locationPreferences.getString("Latitude", "0"));
                longitude = Double.valueOf(locationPreferences.getString("Longitude", "0"));
                values.put("input_userid", Utils.getUserId(getActivity()));
                values.put("input_latitude", latitude);
                values.put("input_longitude", longitude);
                values.put("limit_startPage", page);
                values.put("limit_maxCount", limit);

                System.out.println(locationPreferences.getString("Latitude", "") +  locationPreferences.getString("Longitude", "") + "00012");
                return httpNetRequest.connect(Path.URL_friends, values);

            }

            @Override
            public void showData(FeiendsBean t) {
            	hideDialog();
                if (t != null && t.getData() != null) {

                    item = t.getData();
                    if (item != null) {
                        friends = item.getFlowerfriends();
                        pagination = item.getPagination();
                        if (friends != null) {
                            // Only page 1 clears the adapter before setData, so later pages keep
                            // the rows already shown.
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.setData(friends);
                            listView.setAdapter(adapter);
                            // Stops the location client after a page with friends is displayed;
                            // within this class the client is started only in onCreateView.
                            mLocationClient.stop();

                        }

                    }
                }

            }
        }, FeiendsBean.class);


    }

    /**
     * 加载全部附近兰友，缓存 手机号 → "昵称^头像地址"，供聊天使用
     */
    @SuppressLint("NewApi")
    private void loadAllFriends() {
    	
        OptData<FeiendsBean> optData = new OptData<FeiendsBean>(getActivity());
        optData.readData(new QueryData<FeiendsBean>() {

            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                latitude = Double.valueOf(locationPreferences.getString("Latitude", "0"));
                longitude = Double.valueOf(locationPreferences.getString("Longitude", "0"));
                values.put("input_userid", Utils.getUserId(getActivity()));
                values.put("input_latitude", latitude);
                values.put("input_longitude", longitude);
                // Uses the current page with a page size of 50000, so one response can carry up to
                // 50000 friends for the cache.
                values.put("limit_startPage", page);
                values.put("limit_maxCount", 50000);

                System.out.println(locationPreferences.getString("Latitude", "") +  locationPreferences.getString("Longitude", "") + "00012");
                return httpNetRequest.connect(Path.URL_friends, values);

            }

            @Override
            public void showData(FeiendsBean t) {

                // No dialog is closed here because none was opened. A missing or empty friend list
                // leaves the map unchanged.
                if (t != null && t.getData() != null) {

                    allData = t.getData();

                    if (allData != null) {
                        allFriends = allData.getFlowerfriends();
                        if (allFriends != null && allFriends.size() > 0) {
                            for (int i = 0; i < allFriends.size(); i++) {
                                // The value is the nickname, ^, then Path.URL_Url, a slash and the
                                // head image name. For example, nickname "Lan" and image "a.png"
                                // give "Lan^" followed by the base URL and "/a.png".
                                // ConversationFragment splits the value at the first ^.
                                map.put(allFriends.get(i).getTelphone(), allFriends.get(i).getNickname() + "^" + Path.URL_Url + "/" + allFriends.get(i).getHeadimage());
                            }
                        }

                    }

                }

            }
        }, FeiendsBean.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client belongs to the application object and so outlives this view; it is stopped
        // here as the view goes away.
        mLocationClient.stop();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // pagination is null before the first response, so an early footer pull only shows the
        // toast. Otherwise page advances while it is below the page count.
        if (pagination != null && page < pagination.getPageCount()) {
            page++;
            intdata();
        } else {
            ShowUtil.showToast(getActivity(), "已经是最后一页");
        }
        mAbPullToRefreshView.onFooterLoadFinish();

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Page 1 makes the response clear the adapter. A refresh does not reload the map cache.
        page = 1;
        intdata();
        mAbPullToRefreshView.onHeaderRefreshFinish();
        ShowUtil.showToast(getActivity(), "刷新成功");

    }

    /**
     * 设置定位参数。
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);
        option.setCoorType("gcj02");
        // span stays 1000 if the parse throws, and the result is passed to setScanSpan.
        int span = 1000;
        try {
            span = Integer.valueOf("1000");
        } catch (Exception E) {

        }
        option.setScanSpan(span);
        // Address lookup is turned off, so only coordinates are requested.
        option.setIsNeedAddress(false);
        mLocationClient.setLocOption(option);
    }

}
