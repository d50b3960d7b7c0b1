package com.renlator.orchidfriend.mainframent.content;

import util.Path;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.easemob.chat.EMChat;
import com.renlator.chat.ChatActivity;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.F2ean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.NeBean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.NearcontenBean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.NecBean;
import com.renlator.orchild1.R;

import java.util.HashMap;
import java.util.Map;

import util.Utils;

/**
 * Shows one friend's profile. It must be started with an F2ean under the "info" extra, because
 * callData reads the friend id from it.
 */
public class FragmentContent extends BaseActivity {
	private FragmentContent TAG = this;

	private ImageView BACK, sendmessage, add, touxiang;
	private TextView name, level, sex, address, like,xue,xinguo;
	private RelativeLayout button;
	private NecBean item;
	private NeBean item2;
	private F2ean item3;
	private AbImageLoader abImageLoader;
	private SharedPreferences preferences;

	@Override
	protected void initView() {
		abImageLoader = new AbImageLoader(TAG);
		item3 = (F2ean) getIntent().getSerializableExtra("info");
		preferences = Utils.getSharedPreferences(TAG);
		add = (ImageView) findViewById(R.id.add);
		BACK = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		sendmessage = (ImageView) findViewById(R.id.sendmessage);
		name = (TextView) findViewById(R.id.name);
		sex = (TextView) findViewById(R.id.sex);
		address = (TextView) findViewById(R.id.address);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		level = (TextView) findViewById(R.id.level);
		like = (TextView) findViewById(R.id.like);
		xue = (TextView) findViewById(R.id.xue);
		xinguo = (TextView) findViewById(R.id.xingzuo);
		button = (RelativeLayout) findViewById(R.id.look);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_content;
	}

	@Override
	protected void setListener() {
		sendmessage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The head image URL is stored under "image2" before the chat opens.
				if (item2 != null && item2.getHeadimage() != null) {
					Editor editor = preferences.edit();
					editor.putString("image2", Path.URL_Url+"/"
							+ item2.getHeadimage());
					editor.commit();

				}
				// Chat opens only when the chat client is logged in and the profile has loaded.
				// The friend's telephone is used as the chat userId.
				if (EMChat.getInstance().isLoggedIn()) {
					if (item2 != null) {
						startActivity(new Intent(FragmentContent.this,
								ChatActivity.class).putExtra("userId",
								item2.getTelphone()).putExtra("nictem",
								item2.getNickname()));
					}
				} else {
					ShowUtil.showToast(TAG, "聊天服务器登录失败，请重启app");
				}
			}
		});
		BACK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActionContent.class);
				// Before the profile loads, ActionContent gets no "id" and falls back to 0.
				if (item2 != null) {
					intent.putExtra("id", item2.getId());
				}
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initData() {
		intdata();
	}

	public void intdata() {
		showWaiting1();
		new OptData<NearcontenBean>(TAG).readData(
				new QueryData<NearcontenBean>() {

					@Override
					public void showData(NearcontenBean data) {
						// The dialog is closed before any early return, so it never stays up on an
						// empty response.
						hideDialog();
						if (data == null || data.getData() == null) {
							return;
						}
						item = data.getData();
						if (item == null) {
							return;
						}
						item2 = item.getFriend();
						if (item2 == null) {
							return;
						}

						name.setText(item2.getNickname());
						// Sex 0 shows 男 and 1 shows 女; any other value leaves the field unchanged.
						if (item2.getSex() == 0 || item2.getSex() == 1) {
							if (item2.getSex() == 0) {
								sex.setText("男");
							} else {
								sex.setText("女");
							}
						}
						address.setText(item2.getArea());
						// Appending "" turns the grade into a String. A bare int passed to setText
						// would be read as a resource id.
						level.setText(item.getGrade() + "");
						like.setText(item2.getHobby());
						xue.setText(item2.getBloodtype());
						xinguo.setText(item2.getConstellation());
						if (item2.getHeadimage() != null) {
							abImageLoader.display(touxiang, Path.URL_Url+"/"
									+ item2.getHeadimage());
						}
					}

					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						values.put("input_friendid", item3.getFriendid());
						return httpNetRequest.connect(Path.URL_Url+"/opt.do?ctrl_business=friendsDetail",
								values);
					}
				}, NearcontenBean.class);
	}

}
