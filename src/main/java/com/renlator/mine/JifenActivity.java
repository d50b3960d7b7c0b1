/*
 * Shows the signed-in user's total score, which loadScore fetches from Path.Url_jifen by user id
 * when initData runs. The screen also has a link to the DuiHuan_item screen and a back button. The
 * waiting dialog opened in loadScore is hidden in showData once the response is handled.
 */
package com.renlator.mine;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.game.DuiHuan_item;
import com.renlator.orchild1.R;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

public class JifenActivity extends BaseActivity {
	private ImageView back;
	private TextView score, tv_duihuan;
	/**
	 * Self-reference used as the Context inside the anonymous listeners and query callbacks.
	 */
	private JifenActivity TAG = this;

	@Override
	protected void initView() {

		score = (TextView) findViewById(R.id.score);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		tv_duihuan = (TextView) findViewById(R.id.tv_duihuan);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_jifen;
	}

	@Override
	protected void setListener() {
		tv_duihuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TAG, DuiHuan_item.class);
				startActivity(intent);

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	protected void initData() {

		loadScore();
	}

	@SuppressLint("NewApi")
	private void loadScore() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// When the response or its data is null, the score text is left as it was. A
				// missing score object shows "0" instead.
				if (t != null && t.getData() != null) {
					if (t.getData().getScore() != null) {
						// Appending "" turns the numeric total into a String for setText.
						score.setText(t.getData().getScore().getTotalscore()
								+ "");
					} else
						score.setText("0");
				}

			}

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				values.put("input_userid", Utils.getUserId(TAG));
				return httpNetRequest
						.connect(
								Path.Url_jifen,
								values);
			}
		}, AllBean.class);

	}
}
