/*
 * Runs a screen where a user asks for a verification code for a phone number and, once the code is
 * entered, moves on to a password-reset screen. The code button checks the phone field, then
 * getCheckCode sends the number and keeps the server's positive result in the field code as the
 * expected code. The reset button compares the typed code with that stored value and opens
 * ResertPass with the phone on a match. The views must be found in initView before setListener's
 * handlers run, since those handlers use them.
 */
package com.renlator.login;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.main.LocationApplication;
import com.example.chatdemo.R;

import java.util.HashMap;

import util.allbean.AllBean;

public class FindPass extends BaseActivity {

	private EditText et_phone, et_code;
	private TextView tv_getCode, tv_resert;
	/**
	 * Expected code from the server; it stays 0 until a positive result arrives, and the reset
	 * check treats 0 as no code received.
	 */
	private int code;
	private ImageView back;
	/**
	 * Self-reference used as the Context for requests, toasts, intents and the addActivity call.
	 */
	private FindPass TAG = this;

	@Override
	protected void initView() {
		back = (ImageView) findViewById(R.id.back);
		tv_getCode = (TextView) findViewById(com.renlator.orchild1.R.id.tv_getCode);
		et_phone = (EditText) findViewById(com.renlator.orchild1.R.id.et_phones);
		et_code = (EditText) findViewById(com.renlator.orchild1.R.id.et_getCode);
		tv_resert = (TextView) findViewById(com.renlator.orchild1.R.id.tv_resert);
		LocationApplication.getInstance().addActivity(TAG);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.activity_lostpassword;
	}

	/**
	 * OptData is given callData, which sends the trimmed phone to Path.getCode, and showData,
	 * which receives the response parsed as AllBean.
	 */
	public void getCheckCode() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_telphone",
						et_phone.getText().toString().trim());
				return httpNetRequest
						.connect(Path.getCode,
								values);
			}

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// A null bean, null data or a result of 0 or less leaves code unchanged and shows
				// no toast; the dialog is hidden in every case.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() > 0) {
						code = t.getData().getResult();
						ShowUtil.showToast(TAG, "验证码发送成功");
					}
				}
			}
		}, AllBean.class);
	}

	@Override
	protected void setListener() {
		tv_getCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The two length checks together demand exactly 11 characters of the untrimmed
				// text, so a leading space plus 10 digits also passes.
				if (!et_phone.getText().toString().trim().equals("")
						&& et_phone.getText().toString().length() >= 11
						&& et_phone.getText().toString().length() <= 11) {
					getCheckCode();
				} else {
					ShowUtil.showToast(TAG, "请输入正确的手机号");
				}
			}
		});

		tv_resert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (et_phone.getText().toString().trim().equals("")) {
					ShowUtil.showToast(TAG, "请输入正确的手机号");
				} else if (et_code.getText().toString().trim().equals("")) {
					ShowUtil.showToast(TAG, "请输入正确的验证码");
				} else {
					// Non-numeric input never matches a code
					int input;
					try {
						// Leading zeros are lost in parsing: "0482" becomes 482 and would match a
						// stored 482.
						input = Integer.parseInt(et_code.getText().toString().trim());
					} catch (NumberFormatException e) {
						input = -1;
					}
					// code stays 0 until a code was actually received
					if (code > 0 && code == input) {
						ShowUtil.showToast(TAG, "请重置你的密码");
						Intent intent = new Intent(TAG, ResertPass.class);
						intent.putExtra("phone", et_phone.getText().toString()
								.trim());
						startActivity(intent);
					} else {
						ShowUtil.showToast(TAG, "验证码输入有误");
					}
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

}
