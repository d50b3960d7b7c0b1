/*
 * Shows the newest dynamics in a list. The view is inflated and given an ActionFragmentAdapter,
 * then OptData runs callData to request the first page of up to 20 items, parses the reply into
 * ActionBean and passes it to showData. showData replaces the adapter's contents only when every
 * level of the reply is non-null, so a failed or empty reply leaves the current list as it was.
 */
package com.renlator.orchidfriend.mainframent.fragment;

import java.util.HashMap;
import java.util.Map;

import util.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.orchidfriend.mainframent.adapter.ActionFragmentAdapter;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ActionBean;
import com.renlator.orchild1.R;

/**
 * 兰友动态：所有人最新的动态，可以收藏、删除自己的动态，点击进入详情
 */
public class ActionFragment extends AbFragment {
	private ListView listview;
	private ActionFragmentAdapter<ABean> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mycollect_layout, null);
		listview = (ListView) view.findViewById(R.id.listview);
		adapter = new ActionFragmentAdapter<ABean>(getActivity());
		listview.setAdapter(adapter);
		// The request is issued each time onCreateView runs, so a recreated view loads the list
		// again.
		new OptData<ActionBean>(getActivity()).readData(new QueryData<ActionBean>() {
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				// Pages start at 1 here. Only this first page is ever requested, so dynamics
				// beyond the first 20 are not shown.
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 20);
				return new HttpNetRequest().connect(Path.Url_allaction, values);
			}

			@Override
			public void showData(ActionBean data) {
				if (data != null && data.getData() != null && data.getData().getDynamic() != null) {
					// Cleared before setData so a repeated load does not add to the old rows.
					adapter.clearData();
					adapter.setData(data.getData().getDynamic());
					adapter.notifyDataSetChanged();
				}
			}
		}, ActionBean.class);
		return view;
	}
}
