/*
 * Settings menu: opens the notification switch screen and the TuiSongDialog activity, and offers
 * logout and app exit. ViewUtils.inject in initView fills the @ViewInject fields and binds the
 * @OnClick methods, so those fields are null until then. initData depends on that having run.
 * Logout and exit both post the stored user id to Path.URL_quit through OptData. Its callData
 * returns the response text, and its showData receives that text parsed as AllBean.
 */
package com.renlator.main;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchidfriend.mainframent.dialog.TuiSongDialog;
import com.example.chatdemo.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

public class settingsActivity extends BaseActivity {
	@ViewInject(com.renlator.orchild1.R.id.rl_xt_settings)
	RelativeLayout rl;
	@ViewInject(com.renlator.orchild1.R.id.rl_zhuxiao)
	RelativeLayout rl_zx;
	@ViewInject(com.renlator.orchild1.R.id.rl_tuichu)
	RelativeLayout rl_tc;
	@ViewInject(R.id.back)
	ImageView back;
	
	private RelativeLayout rl_new;
	/**
	 * The activity itself, used as context and as the injection target.
	 */
	private settingsActivity TAG = this;
	@OnClick(com.renlator.orchild1.R.id.rl_xt_settings)
	public void rl(View v){
		Intent intent=new Intent(this,MainSetingActivity.class);
		startActivity(intent);
	}
	@OnClick(com.renlator.orchild1.R.id.rl_zhuxiao)
	public void rl_zx(View v){
		quitPersonInfo();
		
	}
	@OnClick(com.renlator.orchild1.R.id.rl_tuichu)
	public void rl_tc(View v){
		exit();
	}
	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}
	@Override
	protected void initView() {
		ViewUtils.inject(TAG);	
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.activity_settings;
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initData() {
		rl_new = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_new);
		rl_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, TuiSongDialog.class);
				startActivity(intent);
			}
		});
		// A stored user id of 0 hides the logout and exit rows, so they only appear when an id is
		// stored.
		if (Utils.getUserId(TAG) == 0) {
			rl_tc.setVisibility(View.GONE);
			rl_zx.setVisibility(View.GONE);
		}

		
	}
	public void quitPersonInfo() {
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {
					@Override
					public void showData(AllBean allBean) {
						hideDialog();
						// If any level of the response is null, only the waiting dialog is hidden.
						// Success needs a result above 0. For example, a result of 1 shows the
						// logout-success toast, calls Utils.setUserId, opens MainActivity and
						// finishes this screen.
						if (allBean != null) {
							if (allBean.getData() != null) {
								if (allBean.getData().getResult() > 0) {
									ShowUtil.showToast(TAG, "注销成功");
									Utils.setUserId(TAG);
									Intent intent = new Intent(TAG,MainActivity.class);
									startActivity(intent);
									finish();
								} else  {
									ShowUtil.showToast(TAG, "注销失败");
								}
							}
						}
					}

					@Override
					public String callData() {
					
						HttpNetRequest nc = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_userid", Utils.getUserId(TAG));
						return nc.connect(Path.URL_quit, values);
					}
				}, AllBean.class);
	}
	
	public void exit() {
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {
					@Override
					public void showData(AllBean allBean) {
						// Exit ignores the response, even a null one. It always calls
						// Utils.setUserId, asks LocationApplication to exit, then ends the process
						// with System.exit(0).
						hideDialog();
						Utils.setUserId(TAG);
						 LocationApplication.getInstance().exit();
						 System.exit(0);

					}

					@Override
					public String callData() {
					
						HttpNetRequest nc = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_userid", Utils.getUserId(TAG));
						return nc.connect(Path.URL_quit, values);
					}
				}, AllBean.class);
	}
}
