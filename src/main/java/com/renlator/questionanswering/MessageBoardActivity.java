/*
 * Lists the user's own messages and opens WriteLiuYan to add a new one. initView attaches a
 * MessageAdapter to the list. Every onResume posts the user id to the messageboard path through
 * OptData, parses the reply as AllBean and replaces the adapter's contents. A reply without a
 * message list leaves the old rows in place.
 */
package com.renlator.questionanswering;

import java.util.HashMap;
import java.util.Map;

import util.Path;
import util.Utils;
import util.allbean.AllBean;
import util.allbean.MessageBoardUserPersonBean;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.orchild1.R;

/**
 * 留言板：自己的留言（新的在前），可以写新留言
 */
public class MessageBoardActivity extends BaseActivity {
	/**
	 * Holds the activity itself and serves as the Context for the adapter, the intents and the
	 * requests.
	 */
	private MessageBoardActivity TAG = this;
	private ImageView back;
	private TextView tv_write;
	private ListView listView;
	private MessageAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_messageboard;
	}

	@Override
	protected void initView() {
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		tv_write = (TextView) findViewById(R.id.tv_write);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new MessageAdapter(TAG);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TAG, WriteLiuYan.class));
			}
		});
	}

	@Override
	protected void initData() {
	}

	/** 写完留言回来时也重新读 */
	@Override
	protected void onResume() {
		super.onResume();
		// The first load also happens here, since onResume follows creation; initData stays empty.
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				if (t != null && t.getData() != null && t.getData().getMessage() != null) {
					// Cleared first so the rows come only from this reply.
					adapter.clearData();
					adapter.setData(t.getData().getMessage());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));
				return new HttpNetRequest().connect(Path.messageboard, values);
			}
		}, AllBean.class);
	}

	/**
	 * A static nested class, so it keeps no hidden reference to the outer activity beyond the
	 * Activity passed to AdapterBase.
	 */
	private static class MessageAdapter extends AdapterBase<MessageBoardUserPersonBean> {

		MessageAdapter(Activity act) {
			super(act);
		}

		@Override
		protected View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
			// A new row is inflated for every position and convertView is ignored, so no recycled
			// state carries over, at the cost of one inflate per row.
			View view = inflater.inflate(R.layout.messageboard_item, null);
			// The date is formatted by Utils.getStrTime, the same helper the conversation rows use
			// for message times.
			MessageBoardUserPersonBean item = getItem(position);
			((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
			((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
			((TextView) view.findViewById(R.id.tv_time)).setText(Utils.getStrTime(item.getDate()));
			return view;
		}
	}
}
