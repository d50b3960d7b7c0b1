/*
 * Builds one row per DaiCode showing the code text, a copy control and a used or unused label.
 * Rows are inflated on every call without recycling. The clipboard manager is fetched once per row
 * and captured by that row's listener.
 */
package com.renlator.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.util.ShowUtil;
import com.renlator.chat.DaiCode;
import com.renlator.orchild1.R;

/**
 * 积分兑换  兑换点券Adapter
 */
public class MyDaiJinAdapter<T> extends AdapterBase<T> {

	private Activity activity;

	public MyDaiJinAdapter(Activity act) {
		super(act);
		activity = act;

	}

	/**
	 * android.content.ClipboardManager needs API level 11, so the lint warning about newer APIs is
	 * suppressed here.
	 */
	@SuppressLint("NewApi")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {

		 final DaiCode code = (DaiCode) getItem(position);
			
		final ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			
		View view = inflater.inflate(R.layout.mydaijin, null);

		TextView tv_name = (TextView) view
				.findViewById(com.example.chatdemo.R.id.tv_name);
		TextView fuzhi = (TextView) view.findViewById(R.id.tv_statessss);
		TextView tv_state = (TextView) view.findViewById(R.id.tv_state);

		tv_name.setText(code.getCode());

		fuzhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

					// The code is trimmed before copying, so spaces around it are not placed on
					// the clipboard.
					cmb.setText(code.getCode().toString().trim());
					ShowUtil.showToast(activity, "复制成功");
			}
		});

		// Only an isExchanged value of 0 counts as unused; any other value shows the used label.
		if (code.getIsExchanged() == 0) {
			tv_state.setText("未使用");
		} else {
			tv_state.setText("已使用");
		}

		return view;
	}

}
