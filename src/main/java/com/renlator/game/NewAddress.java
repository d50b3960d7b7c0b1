/*
 * Collects a new shipping address and posts it to Path.add_address. The province, city and county
 * are picked on AddressItem and shared through static fields on Utils. Before that screen opens,
 * the typed fields are saved into Utils as well. onResume then writes all of them back, so the
 * input survives the round trip. Pressing ok checks each field in order and stops at the first
 * empty one; when none is empty it calls goAddAddress, which closes the screen when the result is
 * positive.
 */
package com.renlator.game;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;

/**
 * 兑换奖项  兑换收货地址
 */
public class NewAddress extends BaseActivity implements OnClickListener {

	private LinearLayout ll_default;
	private NewAddress TAG = this;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_mail;
	private ImageView back;
	private LinearLayout ll_address;
	private TextView tv;
	/**
	 * Stays null until all three region parts are set, and keeps its last value on later resumes.
	 */
	private String area = null;
	private EditText et_addressdetials;
	private ImageView ok;
	private String name,phone,mail,address;

	@Override
	protected void initView() {
		ll_default = (LinearLayout) findViewById(R.id.ll_default);
		ll_default.setVisibility(View.GONE);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_mail = (EditText) findViewById(R.id.et_email);
		et_addressdetials = (EditText) findViewById(R.id.et_addressdetails);

		ok = (ImageView) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		ll_address.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.tv_address);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_newaddress;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// For example, the parts A, B and C give A  B  C, with two spaces between parts.
		if (Utils.sheng != null &&  Utils.shi != null && Utils.qu!=null) {
			area = Utils.sheng + "  " + Utils.shi + "  " + Utils.qu;
		}
		
		name = Utils.name;
		phone = Utils.phone;
		mail = Utils.email;
		address = Utils.address;
		// Each field is filled only when its saved value is non-null, so a first visit keeps the
		// layout's defaults.
		if (area != null)
			tv.setText(area);
		
		if (name != null)
			et_name.setText(name);
		
		
		if (phone != null)
			et_phone.setText(phone);
		
		
		if (mail != null)
			et_mail.setText(mail);
		
		
		if (address != null)
			et_addressdetials.setText(address);
	}

	@Override
	protected void initData() {
	}

	private void goAddAddress() {

		showWaiting1();

		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					// Any result above 0 counts as success; 0 or a negative value keeps the form
					// open for another try.
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(TAG, "地址新建成功");
						finish();
					} else {
						ShowUtil.showToast(TAG, "地址新建失败");
					}

				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpnet = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();

				// The text fields are read only when callData runs, and the region comes from
				// Utils rather than from the label.
				values.put("input_userid", Utils.getUserId(TAG));
				values.put("input_address", et_addressdetials.getText());
				values.put("input_postcode", et_mail.getText());
				values.put("input_name", et_name.getText());
				values.put("input_telphone", et_phone.getText());
				values.put("input_province", Utils.sheng);
				values.put("input_city", Utils.shi);
				values.put("input_county", Utils.qu);

				return httpnet
						.connect(
								Path.add_address,
								values);
			}
		}, AllBean.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.ok:
			if (et_name.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请输入收货人姓名");
			} else if (et_phone.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请输入手机号码");
			} else if (et_mail.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请输入邮政编码");
			} else if (tv.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请选择省市");
			} else if (et_addressdetials.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, "请输入详细地址");
			} else {
				goAddAddress();
			}
			break;
		case R.id.ll_address:
			// The current input is stored in Utils before AddressItem opens, so onResume can
			// restore it afterwards.
			Intent intent1 = new Intent(TAG, AddressItem.class);
			Utils.name = et_name.getText().toString().trim();
			Utils.phone = et_phone.getText().toString().trim();
			Utils.email = et_mail.getText().toString().trim();
			Utils.address = et_addressdetials.getText().toString().trim();
			startActivity(intent1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg0 == 1) {
			ShowUtil.showToast(TAG, "++++");
		}
	}

}
