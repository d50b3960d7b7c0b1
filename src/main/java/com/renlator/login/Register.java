/*
 * Runs the sign-up screen: `initView` binds the form, fills the region list and starts location
 * updates, and `setListener` wires the sex choice and the code request. `getCheckCode` asks the
 * server to send a verification code and keeps a positive result in `code`. The submit button is
 * first handled by `onClick`; tapping `iv_check` replaces that handler with one that either
 * refuses or validates. Once every field check passes and the typed code equals `code`,
 * `goRegister` posts the form with the stored coordinates. On success it logs into chat, saves the
 * user in preferences and opens `MainActivity`.
 */
package com.renlator.login;

import util.Path;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.renlator.main.LocationApplication;
import com.renlator.main.MainActivity;
import com.renlator.orchild1.R;
import com.example.chatdemo.DemoApplication;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;

/**
 * 注册界面
 * 
 * 
 */
public class Register extends BaseActivity implements OnClickListener {
	/**
	 * Holds this activity; it is passed wherever a Context is needed, for toasts, intents,
	 * preferences and requests.
	 */
	private Register TAG = this;
	private SharedPreferences preferences;
	private ImageView img_man, img_men, img_keeppass, iv_button;
	private ImageView back;
	private EditText et_nickname, et_name, et_pass, et_phone, et_check,
			et_recomeed;
	private ListView listView;
	/**
	 * 0, 1 or 2, set by the `img_man`, `img_men` and `img_keeppass` taps in `setListener` and sent
	 * as `input_sex`.
	 */
	private int sex = 0;
	private ImageView iv_check;
	/**
	 * Toggle state for `iv_check`: 0 means the next tap installs the refusing handler, 1 means it
	 * installs the validating one.
	 */
	int i = 0;
	private TextView tv_tiaokuan, tv_yinsi;
	private LinearLayout ll_area, ll_top;
	private ImageView backAll;
	private TextView et_area;
	String model;
	private String[] adapterData;
	private String selectedArea;
	private TextView tv_getCode;
	/**
	 * Only a positive server result is stored here, so a later -1 or failed send keeps any earlier
	 * code. For example, a result of 4821 accepts the typed "4821" but not "04821".
	 */
	private int code;// 0 until a code was received
	private LocationClient mLocationClient;
	private SharedPreferences locationPreferences;
	private Double latitude;
	private Double longitude;
	private LocationClientOption.LocationMode tempMode = LocationMode.Hight_Accuracy;
	/**
	 * Order matters here: the location options are set on the shared client before it is started,
	 * and `ll_top` starts hidden until the area row is tapped.
	 */
	@Override
	protected void initView() {
		tv_getCode = (TextView) findViewById(R.id.tv_getCode);
		et_check = (EditText) findViewById(R.id.et_check);
		locationPreferences = getSharedPreferences("dizhi1", MODE_PRIVATE);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		// The client belongs to the application object; this activity only configures, starts and,
		// after a successful registration, stops it.
		mLocationClient = ((LocationApplication) getApplication()).mLocationClient;
		tempMode = LocationMode.Hight_Accuracy;
		InitLocation();
		mLocationClient.start();
		back.setOnClickListener(this);
		backAll = (ImageView) findViewById(R.id.back_all);
		backAll.setOnClickListener(this);
		et_area = (TextView) findViewById(R.id.et_area);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		ll_area.setOnClickListener(this);
		ll_top.setVisibility(View.GONE);
		// This is the preferences store `goRegister` writes the new user into; it is separate from
		// `locationPreferences`, which is only read for coordinates.
		preferences = Utils.getSharedPreferences(TAG);
		iv_check = (ImageView) findViewById(R.id.iv_check);
		iv_check.setOnClickListener(this);
		tv_tiaokuan = (TextView) findViewById(R.id.tv_register_used);
		tv_tiaokuan.setOnClickListener(this);
		tv_yinsi = (TextView) findViewById(R.id.tv_register_yinsi);
		tv_yinsi.setOnClickListener(this);
		tv_tiaokuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_yinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// 得到控件
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_name = (EditText) findViewById(R.id.et_username);
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_recomeed = (EditText) findViewById(R.id.et_recommend);
		img_man = (ImageView) findViewById(R.id.img_man);
		img_men = (ImageView) findViewById(R.id.img_men);
		img_keeppass = (ImageView) findViewById(R.id.img_keeppass);
		// 下一步
		iv_button = (ImageView) findViewById(R.id.iv_register);
		// Until `iv_check` is tapped, submit taps reach the `R.id.iv_register` case of `onClick`.
		iv_button.setOnClickListener(this);
		// The device model string is sent to the server as `input_isIdentity`.
		model = Build.MODEL;

		listView = (ListView) findViewById(R.id.listview);
		adapterData = new String[] { "上海市", "北京市", "天津市", "重庆市", "河北省",
				"河南省", "云南省", "辽宁省", "湖南省", "安徽省", "山东省", "黑龙江省", "新疆维吾尔",
				"江苏省", "浙江省", "江西省", "湖北省", "广西壮族自治区", "甘肃省", "山西省",
				"内蒙古", "陕西省", "吉林省", "福建省", "贵州省", "广东省", "青海省", "西藏",
				"四川省", "宁夏回族自治区", "海南省", "台湾省", "香港特别行政区", "澳门特别行政区", };
		// The adapter is final so the item listener below can read the tapped entry from it.
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_list_item_1, adapterData);
		listView.setAdapter(arrayAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The picked name goes into `et_area`, whose trimmed text is both checked for
				// emptiness and sent as `input_areaname`.
				selectedArea = arrayAdapter.getItem(arg2).toString();
				ll_top.setVisibility(View.GONE);
				if (selectedArea != null) {
					et_area.setText(selectedArea);
				}
			}
		});
	}
	/**
	 * `readData` gets two callbacks: `callData` builds and sends the request, and `showData`
	 * handles the parsed `AllBean`. A waiting dialog is shown first and hidden in `showData`.
	 */
	public void getCheckCode(){
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
        optData.readData(new QueryData<AllBean>() {

            @Override
            public void showData(AllBean t) {
                hideDialog();
                // The else branches belong to the inner if, so a null bean or null data shows no
                // toast at all. A result of -1 means the phone is already registered; 0 or any
                // other negative means the send failed.
                if(t!=null&&t.getData()!=null)
                if (t.getData().getResult() > 0) {
                    code = t.getData().getResult();
                    ShowUtil.showToast(TAG, "验证码发送成功");
                } else if(t.getData().getResult() == -1){
                    ShowUtil.showToast(TAG, "手机号已被注册");
                }else{
                	 ShowUtil.showToast(TAG, "验证码发送失败");
                }

            }

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
                HashMap<String, Object> values = new HashMap<String, Object>();
                // Only the trimmed phone number is sent; the caller has checked that the raw field
                // text is non-empty.
                values.put("input_telphone", et_phone.getText().toString().trim());
                return httpNetRequest.connect(Path.getRegisterCode, values);
            }
        }, AllBean.class);
	}

	protected int getLayoutId() {
		return R.layout.aty_register;
	}

	/**
	 * Each of the three images selects one `sex` value and shows `btn_check` on itself and
	 * `btn_checkok` on the other two.
	 */
	protected void setListener() {
		img_man.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sex = 0;
				img_man.setImageResource(R.drawable.btn_check);
				img_men.setImageResource(R.drawable.btn_checkok);
				img_keeppass.setImageResource(R.drawable.btn_checkok);
			}
		});

		img_men.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sex = 1;
				img_man.setImageResource(R.drawable.btn_checkok);
				img_men.setImageResource(R.drawable.btn_check);
				img_keeppass.setImageResource(R.drawable.btn_checkok);
			}
		});

		img_keeppass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sex = 2;
				img_man.setImageResource(R.drawable.btn_checkok);
				img_men.setImageResource(R.drawable.btn_checkok);
				img_keeppass.setImageResource(R.drawable.btn_check);
			}
		});
		tv_getCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty field is caught here; any other text triggers the request.
				if(et_phone.getText().toString().equals("")){
					ShowUtil.showToast(TAG, "请输入手机号");
				}else{
					getCheckCode();
				}
				
			}
		});
	}

	protected void initData() {

	}

    /**
     * 初始化Location
     */
    private void InitLocation(){
        // Requests GCJ-02 coordinates without an address every 1000 ms. The try block always
        // parses "1000", so `span` ends as 1000 either way.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);//设置定位模式
        option.setCoorType("gcj02");//设置返回的坐标类型为gcj02
        int span=1000;
        try {
            span = Integer.valueOf("1000");
        }catch (Exception e){
            span = 1000;
        }
        option.setScanSpan(span);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(false);//返回的定位结果不包含地址信息
        mLocationClient.setLocOption(option);
    }

	@Override
	public void onClick(View v) {
		// Dispatches on view id. The `iv_register` case only runs while `iv_button` still has this
		// activity as its listener.
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.back_all:
			ll_top.setVisibility(View.GONE);
			break;
		case R.id.ll_area:
			ll_top.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_check:
			// Each tap swaps both the checkbox image and the submit handler. The first tap shows
			// `btn_checkok` and makes submit show the agreement toast; the second restores
			// `btn_check` and installs the validating handler.
			if (i == 0) {
				iv_check.setImageResource(R.drawable.btn_checkok);
				iv_button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ShowUtil.showToast(TAG, "请遵守兰花协议,方可注册");
					}
				});
				i = 1;
			} else {
				iv_check.setImageResource(R.drawable.btn_check);
				// Repeats the `iv_register` checks, but tests the area before the name and
				// password. The first failing check decides which toast appears.
				iv_button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (et_nickname.getText().toString().trim().length() < 3) {
							ShowUtil.showToast(TAG, "昵称至少由 3 至 20 个英文或者数字或汉字组成");
						} else if (et_nickname.getText().toString().trim()
								.length() > 20) {
							ShowUtil.showToast(TAG, "昵称至少由 3 至 20 个英文或者数字或汉字组成");
						} else if (et_phone.getText().toString().trim()
								.equals("")) {
							ShowUtil.showToast(TAG, "手机号内容不得为空");
						} else if (et_phone.getText().toString().trim()
								.length() != 11) {
							ShowUtil.showToast(TAG, "手机号长度为11位");
						} else if (et_area.getText().toString().trim()
								.equals("")) {
							ShowUtil.showToast(TAG, "请选择地址");
						}  else if (et_name.getText().toString().trim()
								.equals("")) {
							ShowUtil.showToast(TAG, "姓名不得为空");
						} else if (et_pass.getText().toString().trim()
								.equals("")) {
							ShowUtil.showToast(TAG, "密码不得为空");
						} else if (et_pass.getText().toString().trim().length() < 6) {
							ShowUtil.showToast(TAG, "密码至少由 6 至 20 个英文或者数字组成");
						} else if (et_pass.getText().toString().trim().length() > 20) {
							ShowUtil.showToast(TAG, "密码至少由 5 至 20 个英文或者数字组成");
						}else if (et_check.getText().toString().equals("")) {
							ShowUtil.showToast(TAG, "请输入验证码");
						}else if (code <= 0 || !String.valueOf(code)
								.equals(et_check.getText().toString())) {
							ShowUtil.showToast(TAG, "你的验证码输入有误");
						}  else {
							// Coordinates are read only at submit time. Missing keys give "0",
							// which becomes 0.0, and a non-numeric stored value would make
							// `Double.valueOf` throw.
							latitude = Double.valueOf(locationPreferences.getString("Latitude",
									"0"));
							longitude = Double.valueOf(locationPreferences.getString("Longitude",
									"0"));
							goRegister();
						}
					}
				});
				i = 0;
			}
			break;
		// Both links open `RegisterWebActivity` and differ only in the "cc" extra: "1" here and
		// "2" for `tv_register_yinsi`.
		case R.id.tv_register_used:
			Intent intent = new Intent(TAG, RegisterWebActivity.class);
			intent.putExtra("cc", "1");
			startActivity(intent);
			break;
		case R.id.tv_register_yinsi:
			Intent intent2 = new Intent(TAG, RegisterWebActivity.class);
			intent2.putExtra("cc", "2");
			startActivity(intent2);
			break;
		case R.id.iv_register:
			if (et_nickname.getText().toString().trim().length() < 3) {
				ShowUtil.showToast(TAG, "昵称至少由 3 至 20 个英文或者数字或汉字组成");
			} else if (et_nickname.getText().toString().trim()
					.length() > 20) {
				ShowUtil.showToast(TAG, "昵称至少由 3 至 20 个英文或者数字或汉字组成");
			} else if (et_phone.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "手机号内容不得为空");
			} else if (et_phone.getText().toString().trim().length() != 11) {
				ShowUtil.showToast(TAG, "手机号长度为11位");
			} else if (et_name.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "姓名不得为空");
			} else if (et_pass.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "密码不得为空");
			} else if (et_area.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请选择地址");
			} else if (et_pass.getText().toString().trim().length() < 6) {
				ShowUtil.showToast(TAG, "密码至少由 6 至 20 个英文或者数字组成");
			} else if (et_pass.getText().toString().trim().length() > 20) {
				ShowUtil.showToast(TAG, "密码至少由 5 至 20 个英文或者数字组成");
			} else if (et_check.getText().toString().equals("")) {
				ShowUtil.showToast(TAG, "请输入验证码");
			}else if(code <= 0 || !String.valueOf(code)
					.equals(et_check.getText().toString())){
				ShowUtil.showToast(TAG,"你的验证码输入有误");
			}else {
				latitude = Double.valueOf(locationPreferences.getString("Latitude",
						"0"));
				longitude = Double.valueOf(locationPreferences.getString("Longitude",
						"0"));
				goRegister();
			}
			break;
		}
	}

	/** 注册 */
	private void goRegister() {
		// Posts the validated form through the same `OptData` pattern as `getCheckCode`.
		showWaiting1();
		OptData<AllBean> optData = new OptData<AllBean>(TAG);
		optData.readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// A null bean or null data only hides the dialog. A result of 0 or more counts as
				// success, -2 means the nickname is taken, and any other negative is reported as
				// the phone being taken.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() >= 0) {
						// 注册成功，保存用户信息
						if (t.getData().getUserinfo() != null) {
							// The chat login is asynchronous, so the toast, preference save and
							// move to `MainActivity` below run without waiting for it. A success
							// with null userinfo does nothing beyond hiding the dialog.
							EMChatManager.getInstance().login(
									et_phone.getText().toString().trim(),
									et_pass.getText().toString().trim(), new EMCallBack() {
										
										@Override
										public void onSuccess() {
											try{
												EMGroupManager.getInstance().loadAllGroups();
												EMChatManager.getInstance().loadAllConversations();
												// Raised only after groups and conversations have
												// loaded without an exception.
												Utils.loginchat = 1;
												
									       }catch(Exception e){
								                e.printStackTrace();
								                // The chat logout and the failure toast run on the
								                // UI thread, because the callback may arrive on
								                // another thread.
								                runOnUiThread(new Runnable() {
								                    public void run() {
								                       DemoApplication.getInstance().logout(null);
								                       Toast.makeText(Register.this.getApplicationContext(), com.example.chatdemo.R.string.login_failure_failed, Toast.LENGTH_LONG).show();
								                    }
								                });
								            }
										}
										
										@Override
										public void onProgress(int progress, String status) {
											Log.e("progress", status+"++"+progress);
										}
										
										@Override
										public void onError(int code, String message) {
											Log.e("progress", message+"++"+code);
										}
									});
							 
							ShowUtil.showToast(TAG, "注册成功");
							mLocationClient.stop();
							SharedPreferences.Editor editor = preferences.edit();
							// The non-negative register result is saved as "mid", alongside the
							// trimmed name, nickname, password and phone under the `Utils` keys.
							editor.putInt("mid", t.getData().getResult());
							editor.putString(Utils.username, et_name.getText()
									.toString().trim());
							editor.putString(Utils.usernicname, et_nickname.getText().toString().trim());
							editor.putString(Utils.password, et_pass.getText()
									.toString().trim());
							editor.putString(Utils.telphone, et_phone.getText()
									.toString().trim());
							editor.commit();
							Intent intent = new Intent(TAG, MainActivity.class);
							startActivity(intent);	
							// Finishing removes the form from the back stack, so going back from
							// `MainActivity` does not return here.
							finish();	
						}
					} else if (t.getData().getResult() == -2) {
						ShowUtil.showToast(TAG, "你所使用的昵称已被占用");
					} else {
						ShowUtil.showToast(TAG, "注册失败，你所注册的手机号被占用");
					}

				}

			}

			@Override
			public String callData() {
				// All text fields are sent trimmed. `sex` is sent as an int and the coordinates as
				// Doubles set by the submit handler just before this call.
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_nickname", et_nickname.getText().toString()
						.trim());
				values.put("input_username", et_name.getText().toString()
						.trim());
				values.put("input_telphone", et_phone.getText().toString()
						.trim());
				values.put("input_password", et_pass.getText().toString()
						.trim());
				values.put("input_areaname",et_area.getText().toString().trim());
				values.put("input_sex", sex);
				values.put("input_isIdentity",
						model);
				values.put("input_latitude", latitude);
				values.put("input_longitude", longitude);
				return httpNetRequest
						.connect(Path.Register,
								values);
			}
		}, AllBean.class);
	}
}
