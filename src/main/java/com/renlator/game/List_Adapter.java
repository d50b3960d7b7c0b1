/*
 * Renders each Award as a row with its name, its score and an exchange button. A tap posts the
 * user id, score, goods id and input_type 3 to Path.score_duihuan. The reply's result is mapped as
 * follows: 1 or more opens MyDiaLogCode with the returned code, -1, -2 and -3 show their own limit
 * messages, and any other value shows a server error message. Rows are inflated fresh on each
 * call, so every button's listener captures its own row's Award.
 */
package com.renlator.game;

import util.Path;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Award;

/**
 * 积分兑换  奖项兑换奖品Adapter
 */
public class List_Adapter<T> extends AdapterBase<T> {
	private Activity act;

	public List_Adapter(Activity act) {
		super(act);
		this.act = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {

		// The cast assumes the adapter holds Award items whatever T is.
		final Award aw = (Award) getItem(position);
		View view = inflater.inflate(R.layout.item_duihuan, null);

		TextView tv_name = (TextView) view
				.findViewById(com.example.chatdemo.R.id.tv_name);
		TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
		TextView tv_duihuan = (TextView) view.findViewById(R.id.tv_dui);

		tv_name.setText(aw.getName());
		// A score of 100 is shown as 100 followed by the points suffix.
		tv_score.setText(aw.getScore() + "积分");

		tv_duihuan.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				Utils.showWaiting1(act);
				new OptData<AllBean>(act).readData(new QueryData<AllBean>() {

					@Override
					public void showData(AllBean t) {

						// The dialog is closed before the result is checked; a null response or
						// null data closes it and shows nothing.
						Utils.hideDialog();
						if (t != null && t.getData() != null) {

							if (t.getData().getResult() >= 1) {

								Intent intent = new Intent(act,
										MyDiaLogCode.class);
								// Concatenating with an empty string turns the code into a String
								// for the extra that MyDiaLogCode reads.
								intent.putExtra("code", t.getData().getCode()+"");
								act.startActivity(intent);
							} else if (t.getData().getResult()==-1) {
								ShowUtil.showToast(act, "积分不足");
							}else if (t.getData().getResult()==-2) {
								ShowUtil.showToast(act, "同一地址每天只能兑换5次");
							}else if (t.getData().getResult()==-3) {
								ShowUtil.showToast(act, "每天只能买5次");
							}  else {
								ShowUtil.showToast(act, "服务器发生异常");
							}
						}
					}

					@Override
					public String callData() {
						HttpNetRequest httpnet = new HttpNetRequest(act);
						HashMap<String, Object> values = new HashMap<String, Object>();

						values.put("input_userid", Utils.getUserId(act));
						values.put("input_score", aw.getScore());
						values.put("input_address", null);
						values.put("input_type", 3);
						values.put("input_goodsid", aw.getId());

						return httpnet
								.connect(
										Path.score_duihuan,
										values);
					}
				}, AllBean.class);
			}
		});

		return view;
	}

}
