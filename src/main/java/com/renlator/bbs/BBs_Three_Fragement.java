/*
 * Shows one swipeable list of topics fetched page by page from Path.Url_Bbs_item with input_type 3
 * and user id 0. The first page is requested when the view is created; a header pull restarts at
 * page 1, and a footer pull asks for the next page while page is below the page count in Allpages.
 * goInitData's reply sets the rows, Allpages and page, and tapping a row opens BBS_Details for
 * that topic.
 */
package com.renlator.bbs;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.renlator.orchild1.R;

import java.util.HashMap;

import util.allbean.AllBean;
import util.allbean.BBS_List;
import util.allbean.Pagination;

/**
 * 论坛的第三个fragement
 */
@SuppressLint("NewApi")
public class BBs_Three_Fragement extends AbFragment implements View.OnClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Page number sent as limit_startPage, raised by footer pulls and reset to 1 by header pulls.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as limit_maxCount.
     */
    private int maxcountnum = 10;
    private AbPullToRefreshView mAbPullToRefreshView;
    private SwipeListView lv;// 带滑动的listview
    private BBS_Adapter<BBS_List> adapter;
    /**
     * Pagination of the latest reply that carried a topic list; it is an empty Pagination until
     * then.
     */
    Pagination Allpages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.aty_bbs_show, null);
        mAbPullToRefreshView = (AbPullToRefreshView) mView.findViewById(R.id.mAbpulltorefeshView);
        lv = (SwipeListView) mView.findViewById(com.example.chatdemo.R.id.lv);
        Allpages = new Pagination();
        adapter = new BBS_Adapter<BBS_List>(getActivity(), lv);
        goInitData();
        setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
            @Override
            public void onLoad() {
                showContentView();
            }
        });
        // Left swipe offset of four fifths of the screen width, e.g. 1080 px gives 864.
        lv.setOffsetLeft(getResources().getDisplayMetrics().widthPixels * 4 / 5);
        /** ***********点击事件 */
        lv.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClickFrontView(int position) {
                super.onClickFrontView(position);
                Intent intent = new Intent(getActivity(), BBS_Details.class);
                // A tap passes the tapped topic's id and name to BBS_Details as "topic_id" and
                // "title".
                intent.putExtra("topic_id", adapter.getItem(position).getTopicid());
                intent.putExtra("title", adapter.getItem(position).getName());
                startActivity(intent);
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                super.onDismiss(reverseSortedPositions);
            }
        });
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setPullRefreshEnable(true);
        mAbPullToRefreshView.setLoadMoreEnable(true);
        return mView;
    }

    /**
     * 获取帖子列表接口
     * 
     */
    private void goInitData() {
        showWaiting();
        // callData builds one page's form values and showData receives the reply parsed as
        // AllBean; hideDialog comes first so the waiting dialog closes in every case.
        new OptData<AllBean>(getActivity()).readData(new QueryData<AllBean>() {

            @Override
            public void showData(AllBean t) {
                hideDialog();
                // A null response, missing data or missing topic list leaves the list unchanged;
                // after a null response or missing data a later page steps back, so the next
                // footer pull asks for it again.
                if (t != null && t.getData() != null) {
                    // If the data has no topic list nothing changes and page keeps its raised
                    // value, so after page 3 comes back without a list the next footer pull asks
                    // for page 4.
                    if (t.getData().getTopiclist() != null) {
                        Allpages = t.getData().getPagination();
                        // Page 1 replaces the rows and attaches the adapter; later pages add
                        // through setData and refresh with notifyDataSetChanged.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.setData(t.getData().getTopiclist());
                        if (page == 1) {
                            lv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (page > 1) {
                    // A null reply or missing data on a later page steps back, e.g. page 2 returns
                    // to 1, so the next footer pull asks for that page again.
                    page--;
                }
            }

            @Override
            public String callData() {
                HttpNetRequest net = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                // This list is requested with type 3 and a user id of 0.
                values.put("input_type", 3);
                values.put("limit_startPage", page);
                values.put("limit_maxCount", maxcountnum);
                values.put("input_userid", 0);
                return net.connect(Path.Url_Bbs_item, values);
            }
        }, AllBean.class);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // With 2 pages and page 2 loaded, the toast says it is the last page and no request is
        // sent.
        if (page < Allpages.getPageCount()) {
            page++;
            goInitData();
        } else {
            ShowUtil.showToast(getActivity(), "已经是最后一页");
        }
        mAbPullToRefreshView.onFooterLoadFinish();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Resetting to page 1 makes showData clear the rows before adding the new ones.
        page = 1;
        goInitData();
        mAbPullToRefreshView.onHeaderRefreshFinish();
        ShowUtil.showToast(getActivity(), "刷新成功");
    }

    @Override
    public void onClick(View v) {

    }

}
