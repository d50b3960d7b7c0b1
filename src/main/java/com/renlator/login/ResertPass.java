/*
 * Sets a new password for the phone number passed in the "phone" extra. A click on tv_click checks
 * that both fields are filled in and match, then updataPass shows a waiting dialog. OptData sends
 * the phone and the trimmed password to Path.resertPass. The reply decides between a failure toast
 * and a success toast followed by LocationApplication's exit().
 */
package com.renlator.login;

import util.Path;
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

//设置新密码
public class ResertPass extends BaseActivity {

	private  ImageView back;
	private  TextView tv_click;
	private  EditText et_pass;
	/**
	 * This activity, used as the context for toasts, OptData and HttpNetRequest, and registered
	 * with the application.
	 */
	private ResertPass TAG=this;
	private EditText et_repass;
	private String phone;
	@Override
	protected void initView() {
		back = (	ImageView) findViewById(R.id.back);
		phone = getIntent().getStringExtra("phone");
		
		et_pass = (EditText) findViewById(com.renlator.orchild1.R.id.et_pass);
		et_repass = (EditText) findViewById(com.renlator.orchild1.R.id.et_repass);
		tv_click = (TextView) findViewById(com.renlator.orchild1.R.id.tv_click);
		// Registers the activity with the application, whose exit() is called after a successful
		// change.
		LocationApplication.getInstance().addActivity(TAG);
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.aty_resertpass;
	}

	
	@Override
	protected void initData() {
		
		
	}
	@Override
	protected void setListener() {
		tv_click.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both fields are compared after trimming, so "abc " and "abc" count as equal, and
				// the trimmed text is what callData sends.
				if (!et_pass.getText().toString().trim().equals("")&&!et_repass.getText().toString().trim().equals("")) {
					
					if (!et_pass.getText().toString().trim().equals(et_repass.getText().toString().trim())) {
						ShowUtil.showToast(TAG, "两次密码输入不一致");
					}else{
						updataPass();
					}
				}else{
					ShowUtil.showToast(TAG, "密码输入不得为空");
				}
			
				
			}
			
			private void updataPass() {
				
				showWaiting1();

				OptData<AllBean> adata = new OptData<AllBean>(TAG);
				adata.readData(new QueryData<AllBean>() {

					@Override
					public void showData(AllBean t) {

						// The dialog is hidden on every reply, but a null reply or null data shows
						// no message at all.
						hideDialog();
						if (t != null) {
							if (t.getData() != null) {
								// Any positive result counts as success, for example 2 as well as
								// 1. Zero or a negative result shows the failure toast.
								if (t.getData().getResult() > 0) {
									ShowUtil.showToast(TAG, "修改密码成功");
									LocationApplication.getInstance().exit();
								}else{
									ShowUtil.showToast(TAG, "修改密码失败");
								}

							}
						}
						
						
					}

					@Override
					public String callData() {

						HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("input_telphone", phone);
						values.put("input_password", et_pass.getText().toString().trim());
						
						return httpNetRequest
								.connect(Path.resertPass,
										values);

					}
				}, AllBean.class);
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
