/*
 * Shows the collected ABean records from the local SQLite store as a list. On view creation it
 * reads them through CollectSQL.getdatas, highest px first, and hands them to an
 * ActionFragmentAdapter. A tap opens Action_content_content with that row's id as the "id" extra.
 * The list is loaded once per onCreateView, so rows inserted later appear only after the view is
 * rebuilt. The AbFragment load listener only switches to the content view.
 */
package com.renlator.mine.mycollectframent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.renlator.orchidfriend.mainframent.adapter.ActionFragmentAdapter;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.content.Action_content_content;
import com.renlator.orchild1.R;

import java.util.ArrayList;

import util.Utils;

public class ActionCollect extends AbFragment {
	private ListView listview;
	private ActionFragmentAdapter<ABean> adapter;
	private CollectSQL collectSQL;
	private ArrayList<ABean> arrayList;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mycollect_layout, null);
		collectSQL = new CollectSQL(getActivity());
		listview = (ListView) view.findViewById(R.id.listview);
		adapter = new ActionFragmentAdapter<>(getActivity());
		// The read runs synchronously on the UI thread; offset 0 with limit 10000 fetches up to
		// 10000 rows in a single query.
		arrayList = collectSQL.getdatas(0, 10000, Utils.getPhone(getActivity()));
		adapter.setData(arrayList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),Action_content_content.class);
				// arg2 is the tapped position and indexes arrayList directly, because the adapter
				// was given that same list.
				if(arrayList!=null){
					intent.putExtra("id", arrayList.get(arg2).getId());
				}
				startActivity(intent);
				
			}
		});

		setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				showContentView();
			}
		});
		return view;
	}

}
