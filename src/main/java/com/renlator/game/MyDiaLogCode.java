/*
 * Shows the exchange code passed in the code extra by List_Adapter. Its confirm button copies the
 * code to the clipboard and closes the screen.
 */
package com.renlator.game;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.renlator.orchild1.R;

/**
 * 兑换奖项 我的兑换码
 */
public class MyDiaLogCode extends BaseActivity {

	private TextView tv_true;

	@Override
	@SuppressLint("NewApi")
	protected void initView() {
		// Marked final so the click listener below can capture it.
		final String code = getIntent().getStringExtra("code");
		tv_true = (TextView) findViewById(R.id.tv_true);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_true.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				copy.setText(code + "");

				MyDiaLogCode.this.finish();
			}
		});
		tv_code.setText(code);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.mycodedialog;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {
	}

	TextView tv_code;

}
