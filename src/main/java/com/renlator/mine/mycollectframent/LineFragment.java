package com.renlator.mine.mycollectframent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.ShowUtil;
import com.renlator.mine.adapter.MyLineAdpter;
import com.renlator.orchild1.R;

import java.util.ArrayList;

import util.Utils;
import util.allbean.MyLineBean;

public class LineFragment extends AbFragment {
	private ListView listView;
	private MyLineAdpter<MyLineBean> adapter;
	private ArrayList<MyLineBean> arrayList;
	private MyLineSQL lineSQL;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mycollect_layout, null);
		listView = (ListView) view.findViewById(R.id.listview);
		adapter = new MyLineAdpter<>(getActivity());
		lineSQL = new MyLineSQL(getActivity());
		// With offset 0 and limit 10, at most the ten newest entries appear, and older ones are
		// not listed.
		arrayList = lineSQL.getdatas(0, 10, Utils.getPhone(getActivity()));
		adapter.setData(arrayList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// getContent must be non-null, because every branch below calls contains on it.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url;
				if (arrayList.get(arg2).getContent().contains("http://")
						|| arrayList.get(arg2).getContent().contains("https://")) {
					content_url = Uri.parse(arrayList.get(arg2).getContent());
				} else if (!arrayList.get(arg2).getContent()
						.contains("http://")) {
					content_url = Uri.parse("http://"
							+ arrayList.get(arg2).getContent());
				} else if (arrayList.get(arg2).getContent()
						.contains("http://www.")) {

					ShowUtil.showToast(getActivity(), "无效的网址链接");
					return;
				} else {
					content_url = Uri.parse("http://www."
							+ arrayList.get(arg2).getContent());
				}
				// startActivity throws ActivityNotFoundException when no installed app can open
				// the address.
				intent.setData(content_url);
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
