/*
 * Activity that shows one friend's profile and links to chat and to that friend's post list.
 * initView reads an F2ean from the "info" extra and binds the views; initData calls intdata, which
 * requests Path.Url_friendscontent with that friend id and, in showData, fills the text fields and
 * head image from the NecBean response. The returned NeBean is kept in profile, which the message
 * and look buttons read later, so before a response arrives the chat button opens nothing and the
 * look button sends no id.
 */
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

public class FragmentContent extends BaseActivity {
	private FragmentContent TAG = this;

	private ImageView back, sendmessage, add, touxiang;
	private TextView name, level, sex, address, like,xue,xingzuo;
	private RelativeLayout button;
	private NecBean detail;
	private NeBean profile;
	private F2ean info;
	private AbImageLoader abImageLoader;
	private SharedPreferences preferences;

	@Override
	protected void initView() {
		abImageLoader = new AbImageLoader(TAG);
		// Must be present: callData calls info.getFriendid() without a null check.
		info = (F2ean) getIntent().getSerializableExtra("info");
		preferences = Utils.getSharedPreferences(TAG);
		add = (ImageView) findViewById(R.id.add);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		sendmessage = (ImageView) findViewById(R.id.sendmessage);
		name = (TextView) findViewById(R.id.name);
		sex = (TextView) findViewById(R.id.sex);
		address = (TextView) findViewById(R.id.address);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		level = (TextView) findViewById(R.id.level);
		like = (TextView) findViewById(R.id.like);
		xue = (TextView) findViewById(R.id.xue);
		xingzuo = (TextView) findViewById(R.id.xingzuo);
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

				// The head image URL is saved under "image2" before opening the chat; commit
				// writes it synchronously.
				if (profile != null && profile.getHeadimage() != null) {
					Editor editor = preferences.edit();
					editor.putString("image2", Path.URL_Url+"/"
							+ profile.getHeadimage());
					editor.commit();

				}
				// Chat opens only when the EMChat client reports a login; the friend's telephone
				// is the chat userId and the nickname goes under "nictem".
				if (EMChat.getInstance().isLoggedIn()) {
					if (profile != null) {
						startActivity(new Intent(FragmentContent.this,
								ChatActivity.class).putExtra("userId",
								profile.getTelphone()).putExtra("nictem",
								profile.getNickname()));
					}
				} else {
					ShowUtil.showToast(TAG, "聊天服务器登录失败，请重启app");
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActionContent.class);
				if (profile != null) {
					// Without a profile no id is sent, and ActionContent then falls back to 0.
					intent.putExtra("id", profile.getId());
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
						hideDialog();
						// Each missing level of the response stops the update, leaving every field
						// as laid out.
						if (data == null || data.getData() == null) {
							return;
						}
						detail = data.getData();
						if (detail == null) {
							return;
						}
						profile = detail.getFriend();
						if (profile == null) {
							return;
						}

						name.setText(profile.getNickname());
						// Only 0 (男) and 1 (女) change the text; any other value leaves the
						// layout's default.
						if (profile.getSex() == 0 || profile.getSex() == 1) {
							if (profile.getSex() == 0) {
								sex.setText("男");
							} else {
								sex.setText("女");
							}
						}
						address.setText(profile.getArea());
						// Appending "" turns the int into text, since TextView.setText(int) would
						// treat the number as a resource id.
						level.setText(detail.getGrade() + "");
						like.setText(profile.getHobby());
						xue.setText(profile.getBloodtype());
						xingzuo.setText(profile.getConstellation());
						if (profile.getHeadimage() != null) {
							// Only a non-null headimage is loaded, as Path.URL_Url + "/" +
							// headimage.
							abImageLoader.display(touxiang, Path.URL_Url+"/"
									+ profile.getHeadimage());
						}
					}

					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						values.put("input_friendid", info.getFriendid());
						return httpNetRequest.connect(Path.Url_friendscontent,
								values);
					}
				}, NearcontenBean.class);
	}

}
