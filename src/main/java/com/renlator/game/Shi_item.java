/*
 * Lists the State entries of a Region passed as "dx" and handles a tap in one of two modes, chosen
 * by whether the "isarea" extra is present. With isarea present, the tap stores the state's name
 * in Utils.per_shi and the region's name in Utils.per_sheng, then closes. Without it, the tap
 * stores the name in Utils.shi, opens QuAddress with that State as "dx", and closes this screen so
 * QuAddress takes its place. Back clears Utils.shi.
 */
package com.renlator.game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.lcx_used.choicearea.Region;
import com.ab.lcx_used.choicearea.ShiAdapter;
import com.ab.lcx_used.choicearea.State;
import com.example.chatdemo.R;

import java.util.ArrayList;

import util.Utils;

public class Shi_item extends BaseActivity implements OnClickListener {
	private ListView lv;
	private ArrayList<State> list;
	private ShiAdapter<State> adapter;
	private Shi_item TAG = this;
	private ImageView back;
	private String isarea;
	private Region dx;

	@Override
	protected void initView() {
		// Only whether isarea is null matters; its value is never read.
		isarea = getIntent().getStringExtra("isarea");
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		dx = (Region) getIntent().getSerializableExtra("dx");
		// The intent must carry a Region under "dx", or this line throws.
		list = dx.getState();
		lv = (ListView) findViewById(R.id.lv);
		adapter = new ShiAdapter<State>(TAG);
		adapter.setData(list);
		lv.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_addressitem;
	}

	@Override
	protected void setListener() {
		// This reads isarea and list, both set in initView, so initView must already have run.
		if (isarea != null) {
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					State state = list.get(position);
					Utils.per_shi = state.getName();
					Utils.per_sheng = dx.getName();
					finish();
				}
			});
		} else {
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					State state = list.get(position);
					Intent intent = new Intent(TAG, QuAddress.class);
					// QuAddress reads this back with getSerializableExtra, so State must be
					// Serializable.
					intent.putExtra("dx", state);
					Utils.shi = state.getName();
					startActivity(intent);
					// Finishing here means leaving QuAddress skips this list.
					finish();
				}
			});
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			Utils.shi = null;
			finish();
			break;
		}
	}
}
