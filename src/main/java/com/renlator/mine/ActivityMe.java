/*
 * Personal centre screen: shows the user's name and avatar, links to profile editing, collections,
 * address management and the about page, and offers logout. Each request goes through OptData.
 * callData posts a parameter map with HttpNetRequest and returns the reply, and showData receives
 * it parsed as AllBean. initView records a module hit. onResume reloads the profile whenever the
 * screen comes back to the front, so the name and avatar are refreshed each time.
 */
package com.renlator.mine;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.main.MainActivity;
import com.renlator.main.settingsAboutActivity;
import com.renlator.mine.mycollectframent.MycollectFramnent;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Userinfo;

public class ActivityMe extends BaseActivity implements View.OnClickListener {
	private Userinfo userinfo;
	private ImageView back;
	private RelativeLayout logout;
	/**
	 * Static handle to the latest instance, assigned in initView.
	 */
	public static ActivityMe activityMe;
	private LinearLayout human;
	private ImageView touxiang;
	private ImageLoader imageLoader;
	private AbImageLoader abImageLoader;
	private TextView name;
	private ActivityMe TAG = this;
	private LinearLayout myshoucang;
	private LinearLayout ll_about;
	private LinearLayout ll_address_manager;
	private LinearLayout myjifen;

	@Override
	protected void initView() {
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		ll_about.setOnClickListener(this);

		ll_address_manager = (LinearLayout) findViewById(R.id.ll_address_manager);
		ll_address_manager.setOnClickListener(this);

		myshoucang = (LinearLayout) findViewById(R.id.myshouchang);
		imageLoader = ImageLoader.getInstance();
		activityMe = this;
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		logout = (RelativeLayout) findViewById(R.id.look);
		human = (LinearLayout) findViewById(R.id.human);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		name = (TextView) findViewById(R.id.name);
		// A first name from Utils, until getPersonInfo replaces it with the server nickname.
		name.setText(Utils.getUserName(context));

		myshoucang.setOnClickListener(this);

		logout.setOnClickListener(this);
		touxiang.setOnClickListener(this);
		back.setOnClickListener(this);
		human.setOnClickListener(this);
		
		/**
		 * 用来进行人员统计
		 */
		recordModuleHit();
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_me;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		getPersonInfo();

	}

	@Override
	protected void initData() {
		abImageLoader = AbImageLoader.newInstance(TAG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.look:
			quitPersonInfo();
			break;
		case R.id.human:
			// intent is declared here, but the whole switch is one scope. Later cases reuse it,
			// and each must assign it before starting an activity.
			Intent intent = new Intent(TAG, changePersonInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.touxiang:
			intent = new Intent(TAG, PersonInfoActivity.class);
			startActivity(intent);
			break;

		// 以下是点击我的收藏
		case R.id.myshouchang:
			// Role 0 may open collections; any other role gets a toast saying staff cannot take
			// part in this content.
			if (Utils.getrole(TAG) == 0) {
				intent = new Intent(TAG, MycollectFramnent.class);
				startActivity(intent);
			} else {
				ShowUtil.showToast(TAG, "工作人员，不可参与当前内容");
			}

			break;
		// 收获地址管理
		case R.id.ll_address_manager:
			// The same role check guards the shipping address list.
			if (Utils.getrole(TAG) == 0) {
				Intent intent_address = new Intent(TAG, AddressAll.class);
				startActivity(intent_address);
			} else {
				ShowUtil.showToast(TAG, "工作人员，不可参与当前内容");
			}
			break;
		case R.id.ll_about:
			// 跳转关于界面
			intent = new Intent(TAG, settingsAboutActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void quitPersonInfo() {
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {
					@Override
					public void showData(AllBean allBean) {
						hideDialog();
						// Only a result above 0 logs out: a toast, Utils.setUserId, MainActivity,
						// then finish. A null response or null data only hides the waiting dialog,
						// and any other result shows the failure toast.
						if (allBean != null) {
							if (allBean.getData() != null) {
								if (allBean.getData().getResult() > 0) {
									ShowUtil.showToast(TAG, "退出成功");
									Utils.setUserId(TAG);
									Intent intent = new Intent(TAG,MainActivity.class);
									startActivity(intent);
									finish();
								} else  {
									ShowUtil.showToast(TAG, "退出失败");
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
	
	public void recordModuleHit(){
		OptData<AllBean> optData = new OptData<AllBean>(this);
		optData.readData(new QueryData<AllBean>() {
			@Override
			public void showData(AllBean allBean) {
				// No waiting dialog is involved here, and a result of exactly 1 only prints to
				// standard output.
				if(allBean != null){
					if(allBean.getData() != null){
						if(allBean.getData().getResult() == 1){
							System.out.println("统计数据88");
						}
					}
				}
			}
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String,Object>();
				// The hit is reported with input_type 3 and no user id.
				values.put("input_type", 3);
				return nc.connect(Path.tongji, values);
			}
		}, AllBean.class);
	}

	/***
	 * 获取个人中心信息
	 */
	public void getPersonInfo() {
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(this);
		optData.readData(new QueryData<AllBean>() {
			@Override
			public void showData(AllBean allBeen) {
				hideDialog();
				if (allBeen != null) {
					if (allBeen.getData() != null) {
						// Each field is applied only when non-null, so a missing nickname keeps
						// the earlier name and a missing headimage keeps the current avatar.
						if (allBeen.getData().getUserinfo() != null) {
							userinfo = allBeen.getData().getUserinfo();
							if (userinfo.getNickname() != null) {
								name.setText(userinfo.getNickname());
							}
							if (userinfo.getHeadimage() != null) {
								// The avatar URL joins the base and the image path with a slash.
								// For example, headimage "u/1.jpg" gives URL_Url + "/u/1.jpg".
								// Both image caches are cleared right after the display request is
								// made.
								imageLoader.displayImage(
										Path.URL_Url+"/"+userinfo.getHeadimage(),
										touxiang);
								imageLoader.clearDiscCache();
								imageLoader.clearMemoryCache();
							}
						}
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// input_id is the user id read from Utils at the moment the request is built.
				values.put("input_id", Utils.getUserId(ActivityMe.this));
				return nc.connect(Path.URL_PERSON_INFO_STRING, values);
			}
		}, AllBean.class);
	}

}
