/*
 * Shows two swipeable topic lists under one pull-to-refresh view. lv holds pages of topics fetched
 * from Path.Url_Bbs_item with input_type 4 and the id from Utils.getUserId, and lvs holds
 * collected topics read through BBSCollectSQL. The t1 and t2 tabs switch which list is visible.
 * onResume, a header pull and a footer pull set page and then call goInitData, whose reply updates
 * adapter, Allpages and page; both pulls also rebuild the collected list first. Tapping a row in
 * either list opens BBS_Details for that topic.
 */
package com.renlator.bbs;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.swipelistview.BaseSwipeListViewListener;
import com.ab.swipelistview.SwipeListView;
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
import util.allbean.BBS_List;
import util.allbean.Pagination;

/**
 * 论坛的第四个fragement
 */
@SuppressLint("NewApi")
public class BBs_Four_Fragement extends AbFragment implements View.OnClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Page number sent as limit_startPage. It is reset to 1 by a header pull and on resume, raised
     * by one per footer pull, and stepped back when a later page returns no data.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as limit_maxCount.
     */
    private int maxcountnum = 10;
    private AbPullToRefreshView mAbPullToRefreshView;
    private SwipeListView lv, lvs;
    private ArrayList<BBS_List> list;
    private BBS_Adapter<BBS_List> adapter, adapters;
    /**
     * Pagination of the latest reply that carried a topic list; onFooterLoad compares page against
     * its page count, and it is an empty Pagination until such a reply arrives.
     */
    Pagination Allpages;
    private TextView t1, t2;
    private BBSCollectSQL collect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collect = new BBSCollectSQL(getActivity());// 数据操作的类
        View mView = inflater.inflate(R.layout.aty_bbs_showfour, null);
        t1 = (TextView) mView.findViewById(R.id.tv1);
        t2 = (TextView) mView.findViewById(R.id.tv2);
        mAbPullToRefreshView = (AbPullToRefreshView) mView.findViewById(R.id.mAbpulltorefeshView);
        lv = (SwipeListView) mView.findViewById(com.example.chatdemo.R.id.lv);
        lvs = (SwipeListView) mView.findViewById(R.id.lvs);
        Allpages = new Pagination();
        adapters = new BBS_Adapter<>(getActivity(), lvs);
        adapter = new BBS_Adapter<>(getActivity(), lv);
        setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
            @Override
            public void onLoad() {
                showContentView();
            }
        });
        // The collected list is filled here and again on every header or footer pull; it goes into
        // a local variable, so the field list is not touched.
        ArrayList<BBS_List> list = collect.getdatas(0, 5000);
        adapters.setData(list);
        lvs.setAdapter(adapters);
        // Both lists get the same left offset of four fifths of the screen width, e.g. a 1080 px
        // wide screen gives 1080 * 4 / 5 = 864.
        lv.setOffsetLeft(getResources().getDisplayMetrics().widthPixels * 4 / 5);
        lvs.setOffsetLeft(getResources().getDisplayMetrics().widthPixels * 4 / 5);
        lv.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClickFrontView(int position) {
                super.onClickFrontView(position);
                // A tap passes the tapped topic's id and name to BBS_Details as "topic_id" and
                // "title"; this listener reads them from adapter and the one on lvs from adapters,
                // so each must keep using its own list's adapter.
                Intent intent = new Intent(getActivity(), BBS_Details.class);
                intent.putExtra("topic_id", adapter.getItem(position).getTopicid());
                intent.putExtra("title", adapter.getItem(position).getName());
                startActivity(intent);
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                super.onDismiss(reverseSortedPositions);
            }
        });
        lvs.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClickFrontView(int position) {
                super.onClickFrontView(position);
                Intent intent = new Intent(getActivity(), BBS_Details.class);
                intent.putExtra("topic_id", adapters.getItem(position).getTopicid());
                intent.putExtra("title", adapters.getItem(position).getName());
                startActivity(intent);
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                super.onDismiss(reverseSortedPositions);
            }
        });
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tab shows the fetched list and hides the collected one, turning t1
                // green with white text and t2 gray with black text; the second tab does the
                // reverse.
                lv.setVisibility(View.VISIBLE);
                lvs.setVisibility(View.GONE);
                t1.setBackgroundResource(R.drawable.bbs_left_green);
                t2.setBackgroundResource(R.drawable.bbs_right_gray);
                t1.setTextColor(Color.parseColor("#FFFFFFFF"));
                t2.setTextColor(Color.parseColor("#000000"));
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv.setVisibility(View.GONE);
                lvs.setVisibility(View.VISIBLE);
                t1.setBackgroundResource(R.drawable.bbs_leftgray);
                t2.setBackgroundResource(R.drawable.bbs_right_green);
                t1.setTextColor(Color.parseColor("#000000"));
                t2.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        });
        // The fragment itself handles both pulls, and both are enabled.
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setPullRefreshEnable(true);
        mAbPullToRefreshView.setLoadMoreEnable(true);
        return mView;
    }

    @Override
    public void onResume() {
        // Loading here rather than in onCreateView reloads the list every time the fragment
        // resumes, such as after returning from BBS_Details; it starts again from page 1, which
        // clears the rows shown before.
        super.onResume();
        // 请求网络得到数据
        page = 1;
        goInitData();
    }

    private void goInitData() {
        showWaiting();
        // callData builds the form values for one page and showData receives the reply parsed as
        // AllBean; hideDialog runs first in showData, so the waiting dialog opened above closes
        // whatever the reply holds.
        new OptData<AllBean>(getActivity()).readData(new QueryData<AllBean>() {

            @Override
            public void showData(AllBean t) {
                hideDialog();
                // A null response closes the dialog and keeps the rows already shown; a later
                // page steps back, so the next footer pull asks for it again.
                if (t != null) {
                    if (t.getData() != null) {
                        if (t.getData().getTopiclist() != null) {
                            Allpages = t.getData().getPagination();
                            // Page 1 replaces the rows and reattaches the adapter to lv; a later
                            // page passes its rows to setData on top of what is shown and relies
                            // on notifyDataSetChanged.
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.setData(t.getData().getTopiclist());
                            adapter.notifyDataSetChanged();
                            if (page == 1) {
                                lv.setAdapter(adapter);
                            }
                        }
                    } else {
                        // Missing data on page 1 empties the list; on a later page the page before
                        // is requested again, e.g. page 3 with no data sets page to 2 and fetches
                        // page 2, and if that also has no data it steps down to page 1, which
                        // clears the list.
                        if (page == 1) {
                            adapter.clearData();
                        } else {
                            page = page - 1;
                            goInitData();
                        }
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public String callData() {
                HttpNetRequest net = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                values.put("input_type", 4);
                // page is read when the request is built, so callers set it before calling
                // goInitData.
                values.put("limit_startPage", page);
                values.put("limit_maxCount", maxcountnum);
                values.put("input_userid", Utils.getUserId(getActivity()));
                return net.connect(Path.Url_Bbs_item, values);
            }
        }, AllBean.class);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // 这是从新获取本地收藏数据
        ArrayList<BBS_List> list = collect.getdatas(0, 5000);
        // Clearing first means setData starts from an empty adapter, so the collected list shows
        // just what the database returns now before it is reattached to lvs.
        adapters.clearData();
        adapters.setData(list);
        lvs.setAdapter(adapters);
        // 这是联网获取数据
        if (page < Allpages.getPageCount()) {
            page++;
            goInitData();
        } else {
            ShowUtil.showToast(getActivity(), "已经是最后一页");
        }
        // Reached on both branches, so the footer is closed whether or not a page was requested.
        mAbPullToRefreshView.onFooterLoadFinish();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // 这是从新获取本地收藏数据
        ArrayList<BBS_List> list = collect.getdatas(0, 5000);
        adapters.clearData();
        adapters.setData(list);
        lvs.setAdapter(adapters);
        // 这是联网获取数据
        page = 1;
        goInitData();
        ShowUtil.showToast(getActivity(), "刷新成功");
        mAbPullToRefreshView.onHeaderRefreshFinish();
    }

    /**
     * Required by View.OnClickListener; the tabs use their own listeners, so this does nothing.
     */
    @Override
    public void onClick(View v) {

    }

}
