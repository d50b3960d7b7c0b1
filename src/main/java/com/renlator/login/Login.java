/*
 * Signs a user in with a phone number and password, or through a QQ, WeChat or Weibo account, then
 * opens the screen that asked for the login. initView reads intent extras that pick the next
 * screen, restores remembered credentials and starts location updates. The login row posts the
 * credentials and the last stored coordinates to the server, first quitting the current account
 * when "islogin" is set. On a usable reply, getLogin and thirdLogin both start a chat sign-in,
 * save user fields to preferences, stop location and choose the next activity. Third-party sign-in
 * runs from authorize through the SDK callbacks into handleMessage, which derives credentials and
 * calls thirdLogin.
 */
package com.renlator.login;

import util.Path;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnLoginListener;
import cn.sharesdk.onekeyshare.UserInfo;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ab.base.BaseActivity;
import com.ab.lcx_used.md5pass.MD5Util;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.renlator.bbs.BBS_Details;
import com.renlator.bbs.BBsActivity;
import com.renlator.main.LocationApplication;
import com.renlator.mine.ActivityMe;
import com.renlator.mine.changePersonInfoActivity;
import com.renlator.myorchid.MyOrchid;
import com.renlator.orchidfriend.mainframent.OrchidfriendFrament;
import com.renlator.orchidfriend.mainframent.bean.datethree;
import com.renlator.orchidfriend.mainframent.bean.threes;
import com.renlator.orchild1.R;
import com.renlator.questionanswering.ServiceActivity;
import com.example.chatdemo.DemoApplication;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Userinfo;

/**
 * SDK callbacks are not assumed to arrive on the main thread, so they are turned into messages
 * with the what codes below and handled in handleMessage.
 */
public class Login extends BaseActivity implements View.OnClickListener,PlatformActionListener, Handler.Callback {
	/**
	 * The activity itself, used as the Context for toasts, intents, OptData and preference
	 * lookups.
	 */
	private Login TAG = this;
	private ImageView back, iv_qq_login;
	private TextView tv_register, tv_find;
	private EditText userNameEditText, password;
	private CheckBox rememberBox, autoLogin;
	/**
	 * These mirror the remember-password and auto-login boxes through their change listeners and
	 * are written to preferences on each successful login.
	 */
	private boolean jizhumima, auto;
	private LinearLayout loginUserLayout, llRemember, llAutoLogin;
	private SharedPreferences preferences, locationPreferences;
	private String no, pass;
	/**
	 * Filled from the "dizhi1" preferences just before a request; a missing key reads as "0" and
	 * becomes 0.0.
	 */
	private Double longitude, latitude;
	private LocationClient mLocationClient;
	private String bbs_fatie;// 帖子（发帖时判断是否登录）
	Build bd = new Build();// 获取手机型号
	String model = android.os.Build.MODEL;

	private String chang;
	/**
	 * Zero, the getIntExtra default, means no post was passed in, so the post-details branch is
	 * skipped.
	 */
	private int id;// 帖子-id
	/**
	 * Only "is", "aaa" and "bbb" open a screen after login; any other non-null value opens nothing
	 * and this screen stays open.
	 */
	private String is; // 设置提交时判断是那个地方回调
	private ImageView weixin, weibo;

	private String smssdkAppkey;
	private String smssdkAppSecret;
	/**
	 * Distinct what codes let handleMessage tell a finished authorization from a failed one.
	 */
	private static final int MSG_AUTH_COMPLETE = 4;
	private static final int MSG_AUTH_ERROR = 5;

	private Handler handler;
	/**
	 * Set by setPlatform from the name carried in the completion message; threelogin and
	 * removeAccount read it, so setPlatform has to run first.
	 */
	private Platform platform;
	private OnLoginListener signupListener;
	private UserInfo userInfo = new UserInfo();

	/** 注册一个授权登录的回调监听器 */
	public void setOnLoginListener(OnLoginListener l) {
		this.signupListener = l;
	}

	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    String islogin;// 非空时先注销当前账号再登录
	@Override
	protected void initView() {
		// When non-null, the login row quits the current account on the server before signing in
		// again.
		islogin=getIntent().getStringExtra("islogin");
		// The SDK is initialised here so that the getPlatform calls in onClick and setPlatform
		// find it ready.
		ShareSDK.initSDK(context);
		// The handler calls back into handleMessage on the thread whose looper was current when
		// initView ran.
		handler = new Handler(this);
		locationPreferences = getSharedPreferences("dizhi1", Context.MODE_PRIVATE);
		no = getIntent().getStringExtra("no");
		weibo = (ImageView) findViewById(R.id.weibo);
		weibo.setOnClickListener(this);
		weixin = (ImageView) findViewById(R.id.weixing); 
		weixin.setOnClickListener(this);
		pass = getIntent().getStringExtra("pass");
		// The location client belongs to the application object; InitLocation sets its options
		// before start so the first fix uses them.
		mLocationClient = ((LocationApplication) getApplication()).mLocationClient;
		tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
		InitLocation();
		mLocationClient.start();
		tv_find = (TextView) findViewById(R.id.tv_find);
		tv_find.setOnClickListener(this);
		is = getIntent().getStringExtra("is");
		chang = getIntent().getStringExtra("change");
		bbs_fatie = getIntent().getStringExtra("bbs_fatie");
		id = getIntent().getIntExtra("id", 0);
		userNameEditText = (EditText) findViewById(R.id.et_user_login_username);
		password = (EditText) findViewById(R.id.et_user_login_password);
		iv_qq_login = (ImageView) findViewById(R.id.iv_qq_login);
		iv_qq_login.setOnClickListener(this);
		tv_register = (TextView) findViewById(R.id.tv_register);
		back = (ImageView) findViewById(R.id.loginback);
		loginUserLayout = (LinearLayout) findViewById(R.id.ll_login_user);
		llRemember = (LinearLayout) findViewById(R.id.ll_remember);
		llAutoLogin = (LinearLayout) findViewById(R.id.ll_autologin);
		tv_register.setOnClickListener(this);
		rememberBox = (CheckBox) findViewById(R.id.remember_pass);
		autoLogin = (CheckBox) findViewById(R.id.auto_login);
		preferences = Utils.getSharedPreferences(TAG);
		jizhumima = preferences.getBoolean("jizhumima", false);
		auto = preferences.getBoolean("auto", false);
		rememberBox.setChecked(jizhumima);
		autoLogin.setChecked(auto);
		// Saved phone and password are refilled only when remember-password was on at the last
		// successful login.
		if (jizhumima) {
			userNameEditText.setText(Utils.getPhone(this));
			password.setText(Utils.getPassword(this));
		}
		// Any chat session is closed up front, so the chat login after a successful server login
		// starts from a signed-out state.
		EMChatManager.getInstance().logout();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_user;
	}

	// 注销账号
	public void quitPersonInfo() {
		// Posts the current user id to the quit endpoint; only a positive result goes on to
		// getLogin with the typed fields, a zero or negative result shows a failure toast, and a
		// null reply just hides the dialog.
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() > 0) {
						getLogin(userNameEditText.getText().toString().trim(), password.getText().toString().trim());
					} else {
						ShowUtil.showToast(TAG, "切换账号失败");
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

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Auto-login can change only while remember-password is checked; the box is first set to
		// the stored flag, then inverted, and its change listener writes the new state back into
		// auto.
		llAutoLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rememberBox.isChecked()) {
					autoLogin.setChecked(auto);
					if (autoLogin.isChecked()) {
						autoLogin.setChecked(false);
					} else {
						autoLogin.setChecked(true);
					}
				}
			}
		});
		// The row sets the box to the stored flag and inverts it, and the change listener copies
		// the result into jizhumima.
		llRemember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rememberBox.setChecked(jizhumima);
				if (rememberBox.isChecked()) {
					rememberBox.setChecked(false);
				} else {
					rememberBox.setChecked(true);
				}
			}
		});
		autoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				auto = isChecked;
			}
		});
		rememberBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				jizhumima = isChecked;
			}
		});
		loginUserLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are trimmed first, so input made only of spaces counts as empty.
				if (userNameEditText.getText().toString().trim().equals("") || password.getText().toString().trim().equals("")) {
					ShowUtil.showToast(Login.this, "用户名或密码不能为空");
				} else {
					// Coordinates are read here because getLogin's request uses these fields
					// directly.
					latitude = Double.valueOf(locationPreferences.getString("Latitude", "0"));
					longitude = Double.valueOf(locationPreferences.getString("Longitude", "0"));
					if(islogin!=null){
					quitPersonInfo();
					}else{
						getLogin(userNameEditText.getText().toString().trim(), password.getText().toString().trim());
					}
				}

			}

		});

	}

	@Override
	protected void initData() {

	}

	/**
	 * Result codes are tested in order: -1 and -2 end with a toast; otherwise -7 shows a toast, -5
	 * blocks a customer-service account, a non-null userinfo counts as success, and -3 without
	 * userinfo reports the account as already logged in.
	 */
	private void getLogin(final String username, String pass) {
		showWaiting1();

		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {
			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() == -1) {
						ShowUtil.showToast(TAG, "密码或者用户名错误");
					} else if (t.getData().getResult() == -2) {
						ShowUtil.showToast(TAG, "此账号已经登录");
					} else {
						if (t.getData().getResult() == -7) {
							ShowUtil.showToast(TAG, "用户名或者密码错误");
						}
						if (t.getData().getResult() < 0 && t.getData().getResult() == -5) {
							ShowUtil.showToast(context, "当前是客服帐号，不可登录");
						} else if (t.getData().getUserinfo() != null) {
							// The chat login is asynchronous and the success path below does not
							// wait for it; only its onSuccess sets Utils.loginchat.
							EMChatManager.getInstance().login(username, pass,new EMCallBack() {
										@Override
										public void onSuccess() {
											try {
												EMGroupManager.getInstance().loadAllGroups();
												EMChatManager.getInstance().loadAllConversations();
												Utils.loginchat = 1;
											} catch (Exception e) {
												e.printStackTrace();
												// Logout and the toast are posted to the main thread
												// because this callback is not assumed to run there.
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														DemoApplication.getInstance().logout(null);
														Toast.makeText(getApplicationContext(),com.example.chatdemo.R.string.login_failure_failed,Toast.LENGTH_LONG).show();
													}
												});
											}

										}
										@Override
										public void onProgress(int progress,String status) {
											Log.e("progress", status + "++" + progress);
										}
										@Override
										public void onError(int code,String message) {
											Log.e("progress", message + "++"+ code);

										}
									});

							Utils.loginstatu = 1;
							ShowUtil.showToast(Login.this, R.string.login_login_success);

							Userinfo uInfo = t.getData().getUserinfo();
							// commit writes synchronously, so the next screen can read the saved
							// user id, name, role and password at once.
							SharedPreferences.Editor editor = preferences.edit();
							editor.putInt("mid", t.getData().getUserinfo().getId());
							editor.putString(Utils.username, uInfo.getUsername());
							editor.putString(Utils.usernicname, uInfo.getNickname());
							editor.putInt(Utils.role, t.getData().getUserinfo().getRole());
							editor.putString(Utils.telphone, username);
							// The avatar is saved as a full address: the base URL, a slash, then
							// the head image path from the reply.
							editor.putString(Utils.image, Path.URL_Url+"/" + t.getData().getUserinfo().getHeadimage());
							editor.putString(Utils.password, pass);
							editor.putBoolean("jizhumima", jizhumima);
							editor.putBoolean("auto", auto);
							editor.commit();

							ShowUtil.showToast(TAG, "登录成功");
							// Location updates are no longer needed once the login has gone
							// through.
							mLocationClient.stop();
							Utils.login = "me";
							// The next screen is chosen by the first set extra in this order: is,
							// change, bbs_fatie, then a non-zero post id, falling back to the
							// personal page; the change branch does not finish, so this screen
							// stays on the back stack.
							if (is != null) {
								if (is.equals("is")) {
									Intent intent = new Intent(TAG, MyOrchid.class);
									startActivity(intent);
									finish();
								} else if (is.equals("aaa")) {
									Intent intent = new Intent(TAG, OrchidfriendFrament.class);
									startActivity(intent);
									finish();
								} else if (is.equals("bbb")) {
									Intent intent = new Intent(TAG, ServiceActivity.class);
									startActivity(intent);
									finish();
								}
							} else if (chang != null) {
								if (chang.equals("change")) {
									Intent intent = new Intent(Login.this, changePersonInfoActivity.class);
									startActivity(intent);
								}
							} else if (bbs_fatie != null) {
								Intent intent = new Intent(TAG, BBsActivity.class);
								startActivity(intent);
								finish();
							} else if (id != 0) {
								Intent intent = new Intent(TAG, BBS_Details.class);
								intent.putExtra("topic_id", id);
								startActivity(intent);
								finish();
							} else {
								Intent intent = new Intent(Login.this, ActivityMe.class);
								startActivity(intent);
								finish();
							}

						}else if (t.getData().getResult() == -3) {
							ShowUtil.showToast(TAG, "此账号已经登录");
						}
					}
				}

			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				MD5Util.MD5(username);
				MD5Util.MD5(pass);
				values.put("input_telphone", username);
				values.put("input_password", pass);
				values.put("input_latitude", latitude);
				values.put("input_longitude", longitude);
				// The device model string from Build.MODEL is sent with the login.
				values.put("input_isIdentity", model);
				return nc.connect(Path.Login, values);

			}

		}, AllBean.class);
	}

	/**
	 * Find-password keeps this screen on the stack, while register finishes it; the three social
	 * icons all go through authorize.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_find:
			Intent intent1 = new Intent(TAG, FindPass.class);
			startActivity(intent1);
			break;
		case R.id.tv_register:
			Intent intent = new Intent(TAG, Register.class);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_qq_login: // QQ登录
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			authorize(qq);
			break;
		case R.id.weixing: // 微信登录
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			authorize(wechat);
			break;
		case R.id.weibo: // 新浪微博登录
			Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(sina);
			break;
		default:
			break;
		}

	}

	/**
	 * Requests high-accuracy fixes in gcj02 coordinates with a scan span of 1000 and no address
	 * lookup.
	 */
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);
		option.setCoorType("gcj02");
		int span = 1000;
		try {
			span = Integer.valueOf("1000");
		} catch (Exception e) {

		}
		option.setScanSpan(span);
		option.setIsNeedAddress(false);
		mLocationClient.setLocOption(option);

	}

	/**
	 * Does nothing until setPlatform has stored a platform; gender "m" maps to boy and anything
	 * else to girl.
	 */
	private void threelogin() {
		if (platform != null) {
			String gender = null;
			if (platform.getDb().getUserGender().equals("m")) {
				userInfo.setUserGender(UserInfo.Gender.BOY);
				gender = TAG.getString(R.string.tpl_boy);
			} else {
				userInfo.setUserGender(UserInfo.Gender.GIRL);
				gender = TAG.getString(R.string.tpl_girl);
			}
			userInfo.setUserIcon(platform.getDb().getUserIcon());
			userInfo.setUserName(platform.getDb().getUserName());
			userInfo.setUserNote(platform.getDb().getUserId());
			// The account name joins the platform user id and platform name, and the password is
			// the absolute hash of that name; for user id 123 on a platform named QQ, uid is
			// "123QQ" and the password 46793682.
			String uid = platform.getDb().getUserId()+ platform.getDb().getPlatformNname();
			int password = Math.abs(uid.hashCode());
			int sex;
			// sex is 0 only when the localised gender text equals this literal, otherwise 1.
			if (gender.equals("男")) {
				sex = 0;
			} else {
				sex = 1;
			}
			thirdLogin(uid, password, sex, platform.getDb().getUserName());

		}

	}

	/**
	 * Unlike getLogin, any reply whose userinfo list is present counts as success, and only its
	 * first entry is saved.
	 */
	public void thirdLogin(final String username, final int password,final int sex, final String nicname) {
		showWaiting1();
		new OptData<datethree>(TAG).readData(new QueryData<datethree>() {

			@Override
			public void showData(datethree t) {
				hideDialog();
				if (t != null && t.getData() != null) {

					if (t.getData().getUserinfo() != null) {
						// The chat account uses the same derived name and the password written as
						// a decimal string, matching what is stored below.
						EMChatManager.getInstance().login(username, String.valueOf(password),new EMCallBack() {
									@Override
									public void onSuccess() {
										try {
											EMGroupManager.getInstance().loadAllGroups();
											EMChatManager.getInstance().loadAllConversations();
											Utils.loginchat = 1;
										} catch (Exception e) {
											e.printStackTrace();
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													DemoApplication.getInstance().logout(null);
													Toast.makeText(getApplicationContext(),com.example.chatdemo.R.string.login_failure_failed,Toast.LENGTH_LONG).show();
												}
											});
										}

									}
									@Override
									public void onProgress(int progress,String status) {
										Log.e("progress", status + "++" + progress);
									}
									@Override
									public void onError(int code,String message) {
										Log.e("progress", message + "++"+ code);
									}
								});

						Utils.loginstatu = 1;
						ShowUtil.showToast(Login.this, R.string.login_login_success);

						threes uInfo = t.getData().getUserinfo().get(0);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putInt("mid", t.getData().getUserinfo().get(0).getId());
						editor.putString(Utils.username, uInfo.getUsername());
						editor.putString(Utils.usernicname, uInfo.getNickname());
						editor.putString(Utils.telphone, username);
						editor.putString(Utils.image, Path.URL_Url+"/"
								+ t.getData().getUserinfo().get(0).getHeadimage());
						// Storing the password as text keeps it the same as the string used for
						// the chat login.
						editor.putString(Utils.password, String.valueOf(password));
						editor.putBoolean("jizhumima", jizhumima);
						editor.putBoolean("auto", auto);
						editor.commit();
						ShowUtil.showToast(TAG, "登录成功");
						mLocationClient.stop();
						Utils.login = "me";
						if (is != null) {
							if (is.equals("is")) {
								Intent intent = new Intent(TAG, MyOrchid.class);
								startActivity(intent);
								finish();
							} else if (is.equals("aaa")) {
								Intent intent = new Intent(TAG, OrchidfriendFrament.class);
								startActivity(intent);
								finish();
							} else if (is.equals("bbb")) {
								Intent intent = new Intent(TAG, ServiceActivity.class);
								startActivity(intent);
								finish();
							}
						} else if (chang != null) {
							if (chang.equals("change")) {
								Intent intent = new Intent(Login.this, changePersonInfoActivity.class);
								startActivity(intent);
							}
						} else if (bbs_fatie != null) {
							Intent intent = new Intent(TAG, BBsActivity.class);
							startActivity(intent);
							finish();
						} else if (id != 0) {
							Intent intent = new Intent(TAG, BBS_Details.class);
							intent.putExtra("topic_id", id);
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(Login.this, ActivityMe.class);
							startActivity(intent);
							finish();
						}

					} else {
						// A reply with data but no user list is reported as a failed login.
						ShowUtil.showToast(Login.this, R.string.login_login_fail);
					}

				}

			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				// Coordinates are read here, inside the request, because the third-party path
				// never passes through the login row.
				latitude = Double.valueOf(locationPreferences.getString("Latitude", "0"));
				longitude = Double.valueOf(locationPreferences.getString("Longitude", "0"));
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_telphone", username);
				values.put("input_password", password);
				values.put("input_nickname", nicname);
				values.put("input_sex", sex);
				values.put("input_latitude", latitude);
				values.put("input_longitude", longitude);
				return nc.connect(Path.URL_tresslog, values);

			}

		}, datethree.class);
	}

	// 注销账号
	public void logout(final EMCallBack callback) {
		// 调用sdk的logout方法
		EMChatManager.getInstance().logout(new EMCallBack() {
			// Each result of the SDK logout is passed on to the caller's callback; with a null
			// callback the logout simply runs without notifying anyone.
			@Override
			public void onSuccess() {
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onError(int code, String message) {
				if (callback != null) {
					callback.onError(code, message);
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}

		});
	}

	/**
	 * Clicking a social icon whose platform is null does nothing; otherwise single sign-on is
	 * enabled and showUser(null) asks for the authorised user's profile, which reports back
	 * through onComplete or onError.
	 */
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
		
	}

	@Override

	public void onCancel(Platform platform, int action) {

	}

	/**
	 * Only user-info results go on; the platform name and returned fields are packed into a
	 * message so the work continues in handleMessage.
	 */
	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> res) {

		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			msg.obj = new Object[] {platform.getName(), res };
			handler.sendMessage(msg);

		}
	}

	@Override
	public void onError(Platform plat, int action, Throwable error) {

		if (action == Platform.ACTION_USER_INFOR) {
			// UIHandler is given this activity as callback, so errors also end in handleMessage,
			// where a failure toast is shown.
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		error.printStackTrace();
	}

	/**
	 * The platform must be stored before threelogin reads its account data; removeAccount then
	 * clears the saved authorisation, so the next tap asks the user to authorise again.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_COMPLETE: {
			Object[] objs = (Object[]) msg.obj;
			String platform = (String) objs[0];
			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
			setOnLoginListener(signupListener);
			setPlatform(platform);
			threelogin();
			removeAccount();
		}
			break;
		case MSG_AUTH_ERROR:
			ShowUtil.showToast(TAG, R.string.login_login_fail);
			break;
		}

		// Returning false lets the message pass on to any other handling after this callback.
		return false;
	}

	/**
	 * Looks up the platform by name; a name the SDK does not know leaves threelogin doing nothing.
	 */
	public void setPlatform(String platName) {
		platform = ShareSDK.getPlatform(platName);

	}

	public void removeAccount() {
		// Needs setPlatform to have stored a platform first, as handleMessage does.
		platform.removeAccount(true);
	}

}
