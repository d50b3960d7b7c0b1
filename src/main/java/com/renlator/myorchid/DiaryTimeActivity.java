/*
 * Shows the diary history for one orchid, which is identified by the f_id extra. initView reads
 * the id and starts the first load, and onRestart loads again so entries added in AddDiaryActivity
 * appear on return. getDiaryTimeList sends the user id and flower id to the diary-list endpoint,
 * and showData replaces the adapter contents with the returned diaries. Tapping a row passes that
 * diary to SeeDetails as the Serializable "dx" extra, and the add area opens AddDiaryActivity with
 * the same f_id.
 */
package com.renlator.myorchid;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.example.chatdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.adapter.DiaryTimeAdapter;
import util.allbean.AllBean;
import util.allbean.DiaryAllsBean;

public class DiaryTimeActivity extends BaseActivity implements View.OnClickListener {

	private DiaryTimeActivity TAG = this;
	private DiaryTimeAdapter<DiaryAllsBean> diaryTimeAdapter;
	private int flower_id;
	private ArrayList<DiaryAllsBean> list;

	private ListView listview_diary_time;
	private ImageView back;
	private TextView tv_remind;

	@Override
	protected void initView() {
		// Without the extra the id falls back to 0, and that 0 is still sent to the server as
		// input_flowerid.
		flower_id = getIntent().getIntExtra("f_id", 0);
		back = (ImageView) findViewById(R.id.back);
		list = new ArrayList<DiaryAllsBean>();
		listview_diary_time = (ListView) findViewById(com.renlator.orchild1.R.id.listview_diary_time);
		tv_remind=(TextView) findViewById(com.renlator.orchild1.R.id.tv_remind);
		tv_remind.setOnClickListener(this);
		diaryTimeAdapter = new DiaryTimeAdapter<DiaryAllsBean>(TAG);
		back.setOnClickListener(this);
		getDiaryTimeList();

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		getDiaryTimeList();
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.activity_diary_timepath;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		RelativeLayout diaryAdd = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_diary_add);
		diaryAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DiaryTimeActivity.this,
						AddDiaryActivity.class);
				intent.putExtra("f_id", flower_id);
				startActivity(intent);

			}
		});

		listview_diary_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(TAG, SeeDetails.class);
				// The item is sent as a Serializable, so DiaryAllsBean must implement
				// Serializable; SeeDetails reads it back with getSerializableExtra under the same
				// key.
				intent.putExtra("dx", (Serializable) diaryTimeAdapter.getItem(arg2));
				startActivity(intent);
				System.out.println("sssssssssssssssssssssshort");
			}
		});
	}

	/*
	 * 获取日志历史列表
	 */
	private void getDiaryTimeList() {
		// The waiting dialog opened here is closed at the start of showData, whatever the reply
		// holds.
		showWaiting1();
		new OptData(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null) {
					if (t.getData() != null) {
						if (t.getData().getDiary() != null) {
							// The old rows are cleared before the new list is set, so a reload
							// replaces the history instead of adding to it. The adapter is
							// attached to the ListView only in this branch.
							diaryTimeAdapter.clearData();
							list.clear();
							list = t.getData().getDiary();
							diaryTimeAdapter.setData(list);
							listview_diary_time.setAdapter(diaryTimeAdapter);
						}else{
							// A reply with no diary array empties the adapter, so rows from an
							// earlier load do not remain.
							diaryTimeAdapter.clearData();
						}
					}

				}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// callData returns the raw reply, and readData turns it into an AllBean for
				// showData because AllBean.class is passed in.
				values.put("input_userid", Utils.getUserId(TAG));
				values.put("input_flowerid", flower_id);
				return nc.connect(Path.Diary_Time_List,
						values);
			}
		}, AllBean.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		}
	}
}
