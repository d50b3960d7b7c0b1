/*
 * Second-level screen that receives the Region sent under "dx", lists its State entries through
 * ShiAdapter, and closes when a row is tapped. It reuses the first-level layout, so it looks up
 * the same back and lv ids.
 */
package com.ab.lcx_used.choicearea;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.R;
import com.ab.base.BaseActivity;

import java.util.ArrayList;

public class Shi_item extends BaseActivity implements
		View.OnClickListener {
	private ShiAdapter<State> adapter;
	private ImageView back;
	private ListView lv;
	private Shi_item TAG = this;
	private Region dx;
	private ArrayList<State> list;
	@Override
	protected int getLayoutId() {
		return R.layout.aty_addressitem;
	}
	
	@Override
	protected void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		// If the extra is absent, dx is null and the next line throws a NullPointerException.
		dx = (Region) getIntent().getSerializableExtra("dx");
		list = dx.getState();
		lv = (ListView) findViewById(R.id.lv);
		adapter = new ShiAdapter(TAG);
		adapter.setData(list);
		lv.setAdapter(adapter);
	} 
	
	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				State state = list.get(arg2);
				// A tap only closes this screen.
				finish();
			}
		});
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:
			break;
		}
	}
}
