/*
 * Lists the current user's exchange codes. initView creates the adapter, lets xUtils bind the
 * annotated fields and then calls getData. getData posts the user id to Path.Duihuan_listitem and
 * hands the returned DaiCode list to a MyDaiJinAdapter. The layout comes from a different R class
 * than the annotated ids.
 */
package com.renlator.game;

import util.Path;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.chat.DaiAllBean;
import com.renlator.chat.DaiCode;
import com.example.chatdemo.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

import util.Utils;

/**
 * 兑换奖项   我的兑换码
 */
public class MyCode extends BaseActivity {

	@ViewInject(R.id.lv)
	ListView lv;
	private MyDaiJinAdapter<DaiCode> adapter;

	public MyCode TAG = this;

	@Override
	protected void initView() {
		adapter = new MyDaiJinAdapter<DaiCode>(TAG);
		// Injection must come before getData, because showData writes to lv, which is null until
		// it is injected.
		ViewUtils.inject(this);
		getData();
	}

	@ViewInject(R.id.back)
	ImageView back;

	/**
	 * xUtils routes the back view's clicks here, so no listener is set by hand.
	 */
	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.aty_scoreduihuan;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {

	}

	public void getData() {

		new OptData<DaiAllBean>(this).readData(new QueryData<DaiAllBean>() {

			@Override
			public void showData(DaiAllBean t) {

				// A response without a code list leaves the ListView without an adapter.
				if (t != null && t.getData() != null
						&& t.getData().getCode() != null) {
					adapter.setData(t.getData().getCode());
					lv.setAdapter(adapter);
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpnet = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();

				values.put("input_userid", Utils.getUserId(TAG));

				return httpnet
						.connect(
								Path.Duihuan_listitem,
								values);
			}
		}, DaiAllBean.class);
	}
}
