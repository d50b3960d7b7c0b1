/*
 * Shows the signed-in user's profile, fetched from Path.URL_PERSON_INFO_STRING by user id and
 * written into the labels and the round avatar. onResume sends the user to Login and closes this
 * screen whenever the stored user id is 0. The change-login image starts Login with an "islogin"
 * extra and closes this screen; the back image only closes it. The password row opens
 * ChangePassDialog.
 */
package com.renlator.mine;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.CircleImageView.CircleImageView;
import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.login.Login;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Userinfo;

/**
 * 功 能：个人信息 
 */
public class PersonInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back, changuser;
	/**
	 * Created in initView and used by showData to load the head image into touxiang.
	 */
	private AbImageLoader abImageLoader = null;
	private Userinfo userinfo;
	private CircleImageView touxiang;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView name, sexinfo, area, grade, love, xue, constellation;
	private RelativeLayout changpass;

	@Override
	protected void initView() {
		back = (ImageView) findViewById(R.id.back_info);
		touxiang = (CircleImageView) findViewById(R.id.touxiang);
		abImageLoader = AbImageLoader.newInstance(this);
		back.setOnClickListener(this);

		sexinfo = (TextView) findViewById(R.id.sex_info);
		area = (TextView) findViewById(R.id.address_info);
		grade = (TextView) findViewById(R.id.level_info);
		love = (TextView) findViewById(R.id.like_info);
		xue = (TextView) findViewById(R.id.xue_info);
		constellation = (TextView) findViewById(R.id.xingzuo_info);
		name = (TextView) findViewById(R.id.name_info);
		changuser = (ImageView) findViewById(R.id.iv_personinfo_changelogin);
		changuser.setOnClickListener(this);
		changpass = (RelativeLayout) findViewById(R.id.changpass_info);
		changpass.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.person_info;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A user id of 0 is treated as signed out. The check runs on every resume, including
		// returns from other screens.
		if (Utils.getUserId(this) == 0) {
			Intent intent = new Intent(this, Login.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void initData() {
		getPersonInfo();
	}

	/**
	 * callData posts input_id. showData fills only the views whose values are present and leaves
	 * the rest with their layout text.
	 */
	private void getPersonInfo() {
		showWaiting1();
		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getUserinfo() != null) {
						userinfo = t.getData().getUserinfo();
						if (userinfo.getNickname() != null) {
							name.setText(userinfo.getNickname());
						}
						// Sex codes 0, 1 and 2 each map to their own label; any other code leaves
						// sexinfo unchanged.
						if (t.getData().getUserinfo().getSex() == 0) {
							sexinfo.setText("男");
						} else if (t.getData().getUserinfo().getSex() == 1) {
							sexinfo.setText("女");
						} else if (t.getData().getUserinfo().getSex() == 2) {
							sexinfo.setText("保密");
						}
						if (userinfo.getArea() != null) {
							area.setText(userinfo.getArea());
						}
						if (userinfo.getHobby() != null) {
							love.setText(userinfo.getHobby());
						}
						if (userinfo.getBloodtype() != null) {
							xue.setText(userinfo.getBloodtype());
						}
						if (userinfo.getConstellation() != null) {
							constellation.setText(userinfo.getConstellation());
						}
						if (userinfo.getHeadimage() != null) {
							// The avatar URL joins Path.URL_Url, a slash and the stored headimage
							// path: base "B" and headimage "u/1.jpg" give "B/u/1.jpg".
							abImageLoader
									.display(
											touxiang,
											Path.URL_Url+"/"
													+ userinfo.getHeadimage());
						}
					}

					// Grade is read outside the userinfo check and shown only when it is above 0,
					// so a grade of 0 leaves the label as laid out.
					if (t.getData().getGrade() > 0) {
						grade.setText(t.getData().getGrade() + "");
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", Utils.getUserId(PersonInfoActivity.this));
				return nc.connect(Path.URL_PERSON_INFO_STRING, values);
			}
		}, AllBean.class);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back_info:
			finish();
			break;
		case R.id.iv_personinfo_changelogin:
			Intent intent = new Intent(this, Login.class);
			// The extra's key and value are both the string "islogin". This screen finishes right
			// after starting Login.
			intent.putExtra("islogin", "islogin");
			startActivity(intent);
			finish();
			break;
		case R.id.changpass_info:
			Intent intent2 = new Intent(this, ChangePassDialog.class);
			startActivity(intent2);
			break;
		}
	}
}
