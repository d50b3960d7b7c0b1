/*
 * Lists friend requests as ShowaskFriendsBean rows with avatar, nickname and a status message.
 * Pending requests can be accepted or rejected. Type 0 shows the two buttons, while types 1 and 2
 * show a fixed label. A state of 1 overrides all of this with a rejection message and hides every
 * control. answerRequest sends the decision to URL_addfriends and then calls
 * TuiSongDialog.instance.loadRequests, so that instance must exist when the response arrives.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.orchidfriend.mainframent.dialog.TuiSongDialog;
import com.renlator.orchild1.R;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.ShowaskFriendsBean;

public class AskfrendsAdapter<T> extends AdapterBase<T> {
	/**
	 * Created once in the constructor and reused for every row's avatar.
	 */
	private AbImageLoader abImageLoader;
	private Activity activity;

	public AskfrendsAdapter(Activity act) {
		super(act);
		abImageLoader = AbImageLoader.newInstance(act);
		activity = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {

		View view = inflater.inflate(R.layout.askfrends_item, null);
		final ShowaskFriendsBean item = (ShowaskFriendsBean) getItem(position);
		ImageView touxiang = (ImageView) view.findViewById(R.id.avatar);
		TextView content = (TextView) view.findViewById(R.id.message);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView sure = (TextView) view.findViewById(R.id.sure);
		TextView nosure = (TextView) view.findViewById(R.id.nosure);
		TextView alsure = (TextView) view.findViewById(R.id.qq);
		abImageLoader.display(touxiang, Path.URL_Url+"/"
				+ item.getHeadimage());
		name.setText(item.getNickname());
		// Type 0 wires the accept and reject buttons, type 1 shows "已拒绝" and type 2 shows "已同意".
		// Any other type keeps the layout's default visibility.
		if (item.getType() == 0) {
			sure.setVisibility(View.VISIBLE);
			nosure.setVisibility(View.VISIBLE);
			sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Accept sends type 1 and reject sends type 0, each with the requester's phone
					// and the request id.
					answerRequest(1, item.getTelphone(), item.getId());
				}
			});
			nosure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					answerRequest(0, item.getTelphone(), item.getId());
				}
			});
		} else if (item.getType() == 1) {
			alsure.setVisibility(View.VISIBLE);
			alsure.setText("已拒绝");
			sure.setVisibility(View.GONE);
			nosure.setVisibility(View.GONE);
		} else if (item.getType() == 2) {
			alsure.setVisibility(View.VISIBLE);
			alsure.setText("已同意");
			sure.setVisibility(View.GONE);
			nosure.setVisibility(View.GONE);

		}
		// This runs after the type branch, so state 1 wins and hides all three controls even for a
		// pending request.
		if (item.getState() == 1) {
			content.setText("已拒绝你的好友申请");
			sure.setVisibility(View.GONE);
			nosure.setVisibility(View.GONE);
			alsure.setVisibility(View.GONE);
		} else {
			content.setText("请求加为好友");
		}
		return view;

	}

	@SuppressLint("NewApi")
	private void answerRequest(final int type, final String ftelphone, final int id) {
		Utils.showWaiting1(activity);
		new OptData<AllBean>(activity).readData(new QueryData<AllBean>() {
			@Override
			public void showData(AllBean t) {
				Utils.hideDialog();
				if (t != null) {
					if (t.getData() != null) {
						// Any nonzero result reloads the request list. A zero result, a null
						// response or missing data leaves the list unchanged.
						if (t.getData().getResult() > 0) {
							TuiSongDialog.instance.loadRequests();
						} else if (t.getData().getResult() < 0) {
							TuiSongDialog.instance.loadRequests();
						}
					}

				}

			}

			@Override
			public String callData() {

				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				// The current user's phone comes from Utils.getPhone; the other party's phone is
				// the value captured from the row.
				values.put("input_utelphone", Utils.getPhone(activity));
				values.put("input_ftelphone", ftelphone);
				values.put("input_type", type);
				values.put("input_id", id);
				return httpNetRequest.connect(
						Path.URL_addfriends, values);

			}

		}, AllBean.class);

	}

}
