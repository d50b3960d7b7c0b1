/*
 * Home screen: each of eight buttons opens a module, some directly and some through open, which
 * first sends users who are not logged in to the login page. initData fetches the service accounts
 * and copies them into the static itemserver list when the response parses.
 */
package com.renlator.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.Path;
import util.Utils;
import util.allbean.AllBean;
import util.allbean.serverbean;
import android.content.Intent;
import android.view.View;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.bbs.BBsActivity;
import com.renlator.myorchid.MyOrchid;
import com.renlator.game.Score_Duihuan;
import com.renlator.orchidfriend.mainframent.OrchidfriendFrament;
import com.renlator.orchidfriend.mainframent.fragment.NearFragment;
import com.renlator.login.Login;
import com.renlator.mine.ActivityMe;
import com.renlator.orchild1.R;
import com.renlator.questionanswering.ServerTakl;
import com.renlator.questionanswering.ServiceActivity;

/**
 * 首页：各个模块的入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/** 兰友的昵称和头像，键为用户名，值为"昵称^头像"（附近兰友页填写） */
	public static Map<Object, Object> map = NearFragment.map;
	/** 客服账号 */
	public static ArrayList<serverbean> itemserver = new ArrayList<serverbean>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setListener() {
		findViewById(R.id.home_settings).setOnClickListener(this);
		findViewById(R.id.home_bbs).setOnClickListener(this);
		findViewById(R.id.home_myorchid).setOnClickListener(this);
		findViewById(R.id.home_points).setOnClickListener(this);
		findViewById(R.id.home_orchidfriend).setOnClickListener(this);
		findViewById(R.id.home_servertakl).setOnClickListener(this);
		findViewById(R.id.home_service).setOnClickListener(this);
		findViewById(R.id.home_me).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				// The result may be null or partly empty; itemserver is replaced only when the
				// service list is present, and otherwise keeps its old entries.
				if (t != null && t.getData() != null && t.getData().getService() != null) {
					itemserver.clear();
					itemserver.addAll(t.getData().getService());
				}
			}

			@Override
			public String callData() {
				// Posts an empty form to Path.serviceTalk; a failed request returns null.
				return new HttpNetRequest().connect(Path.serviceTalk,
						new HashMap<String, Object>());
			}
		}, AllBean.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Settings, forum and points open without a login check; the other five buttons go through
		// open.
		case R.id.home_settings:
			startActivity(new Intent(this, settingsActivity.class));
			break;
		case R.id.home_bbs:
			startActivity(new Intent(this, BBsActivity.class));
			break;
		case R.id.home_myorchid:
			open(MyOrchid.class, "is");
			break;
		case R.id.home_points:
			startActivity(new Intent(this, Score_Duihuan.class));
			break;
		case R.id.home_orchidfriend:
			open(OrchidfriendFrament.class, "aaa");
			break;
		case R.id.home_servertakl:
			open(ServerTakl.class, null);
			break;
		case R.id.home_service:
			open(ServiceActivity.class, "bbb");
			break;
		case R.id.home_me:
			open(ActivityMe.class, null);
			break;
		}
	}

	/** 已登录时打开screen；未登录时打开登录页，is非空时带上extra "is"（登录后去对应模块） */
	private void open(Class<?> screen, String is) {
		Intent intent;
		// A user id of 0 means not logged in: tapping home_myorchid then opens Login with
		// "is"="is", while home_me opens Login with no extra because its tag is null.
		if (Utils.getUserId(this) == 0) {
			intent = new Intent(this, Login.class);
			if (is != null) {
				intent.putExtra("is", is);
			}
		} else {
			// A logged-in user goes straight to screen, and the tag is not passed on.
			intent = new Intent(this, screen);
		}
		startActivity(intent);
	}
}
