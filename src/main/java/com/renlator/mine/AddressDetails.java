/*
 * Lets the user edit one saved delivery address, passed in as the serializable "dx" extra, and
 * then submits the whole form to Path.update_address. Static fields on Utils are state shared with
 * the AddressItem screen. initView clears them and seeds the province, city and county from the
 * address. A tap on ll_address stores the typed text there before starting AddressItem, and
 * onRestart copies the non-null values back into the form. The default-address choice lives in
 * def, which updateAddress sends along with the Utils region values.
 */
package com.renlator.mine;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.game.AddressItem;
import com.renlator.orchild1.R;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Choice_Address;

public class AddressDetails extends BaseActivity implements View.OnClickListener {

	/**
	 * Reference to this activity, used as the Context for intents, toasts and network helpers
	 * inside the anonymous classes.
	 */
	private AddressDetails TAG = this;
	private ImageView img_def, back;
	private ImageView img_undef;
	private LinearLayout ll_address;
	private TextView tv;
	private String region, name, phone, postcode, dizhi;
	private EditText et_name, et_phone, et_postcode, et_addressdetials;
	/**
	 * Sent as input_type: 1 when the loaded address has type 1 or the first check image is tapped,
	 * 0 otherwise.
	 */
	private int def; // 是否为默认地址
	private Choice_Address address;
	private TextView tv_update;
	private ImageView img_ok;
	private int c;

	@Override
	protected void initView() {
		// Clearing every shared Utils field first keeps values left by an earlier screen out of
		// this form and out of onRestart.
		Utils.sheng = null;
		Utils.shi = null;
		Utils.qu = null;
		Utils.name = null;
		Utils.phone = null;
		Utils.email = null;
		Utils.address = null;
		img_def = (ImageView) findViewById(R.id.iv_true);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
		img_undef = (ImageView) findViewById(R.id.iv_false);
		img_ok = (ImageView) findViewById(R.id.ok);
		img_ok.setOnClickListener(this);
		tv_update = (TextView) findViewById(R.id.tv_update);
		tv_update.setText("修改收货地址");
		address = (Choice_Address) getIntent().getSerializableExtra("dx");
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_postcode = (EditText) findViewById(R.id.et_email);
		tv = (TextView) findViewById(R.id.tv_address);
		et_addressdetials = (EditText) findViewById(R.id.et_addressdetails);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		ll_address.setOnClickListener(this);
		if (address != null) {
			et_name.setText(address.getName());
			et_phone.setText(address.getTelphone());
			et_postcode.setText(address.getPostcode());
			et_addressdetials.setText(address.getAddress());
			tv.setText(address.getProvince() + " " + address.getCity() + " "
					+ address.getCounty());
			// Only type 1 counts as the default address, so def is always either 0 or 1 and the
			// two check images switch as a pair.
			if (address.getType() == 1) {
				def = 1;
				img_def.setImageResource(R.drawable.btn_check);
				img_undef.setImageResource(R.drawable.btn_checkok);
			} else {
				def = 0;
				img_def.setImageResource(R.drawable.btn_checkok);
				img_undef.setImageResource(R.drawable.btn_check);
			}
			// Seeding the region here keeps the original province, city and county in the request
			// if the user never opens the region screen.
			Utils.sheng = address.getProvince();
			Utils.shi = address.getCity();
			Utils.qu = address.getCounty();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The region label is rebuilt only when all three parts are set, joined by two spaces
		// each. Because region is a field, once built it is shown again on later restarts.
		if (Utils.sheng != null && Utils.shi != null && Utils.qu != null) {
			region = Utils.sheng + "  " + Utils.shi + "  " + Utils.qu;
		}
		// Text fields are refilled only from non-null Utils values, which are set just before
		// AddressItem starts. A restart before any such trip finds them null, because initView
		// cleared them, and leaves the form as typed.
		name = Utils.name;
		phone = Utils.phone;
		postcode = Utils.email;
		dizhi = Utils.address;
		if (region != null) {
			tv.setText(region);
		}
		if (name != null) {
			et_name.setText(name);
		}
		if (phone != null) {
			et_phone.setText(phone);
		}
		if (postcode != null) {
			et_postcode.setText(postcode);
		}
		if (dizhi != null) {
			et_addressdetials.setText(dizhi);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_newaddress;
	}

	@Override
	protected void setListener() {
		img_def.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				def = 1;
				img_def.setImageResource(R.drawable.btn_check);
				img_undef.setImageResource(R.drawable.btn_checkok);

			}
		});
		img_undef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				def = 0;
				img_def.setImageResource(R.drawable.btn_checkok);
				img_undef.setImageResource(R.drawable.btn_check);

			}
		});
	}

	@Override
	protected void initData() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.ok:
			updateAddress();
			break;
		case R.id.ll_address:
			// Saving the typed text to Utils before leaving is what lets onRestart put it back
			// when this activity restarts.
			Intent intent = new Intent(TAG, AddressItem.class);
			Utils.name = et_name.getText().toString().trim();
			Utils.phone = et_phone.getText().toString().trim();
			Utils.email = et_postcode.getText().toString().trim();
			Utils.address = et_addressdetials.getText().toString().trim();
			startActivity(intent);
			break;
		}

	}

	/**
	 * callData builds the request from the current form text, def and the Utils region. showData
	 * hides the waiting dialog opened here and reacts to the AllBean result.
	 */
	private void updateAddress() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			public void showData(AllBean t) {
				hideDialog();
				// A null response or missing data only dismisses the dialog, with no message. A
				// result above 0 counts as success and closes the screen; 0 or below shows the
				// failure toast.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(TAG, "修改成功");
						finish();
					} else
						ShowUtil.showToast(TAG, "修改失败");
				}

			}

			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest(TAG);
				HashMap<String, Object> values = new HashMap<String, Object>();
				// address.getId() picks the record to update, so this path relies on the activity
				// having been started with a "dx" extra.
				values.put("input_id", address.getId());
				values.put("input_userid", Utils.getUserId(TAG));
				values.put("input_address", et_addressdetials.getText()
						.toString().trim());
				values.put("input_type", def);
				values.put("input_name", et_name.getText().toString().trim());
				values.put("input_telphone", et_phone.getText().toString()
						.trim());
				values.put("input_postcode", et_postcode.getText().toString()
						.trim());// 邮编
				// Province, city and county come from Utils rather than from the tv_address label,
				// so the values last left in Utils are the ones saved.
				values.put("input_province", Utils.sheng);
				values.put("input_city", Utils.shi);
				values.put("input_county", Utils.qu);
				return httpNetRequest
						.connect(
								Path.update_address,
								values);
			}
		}, AllBean.class);
	}

}
