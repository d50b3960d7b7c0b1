/*
 * Runs a change-password form: a tap on submit checks the three inputs locally and only then sends
 * the new password to Path.URL_CHANGEPASS_STRING. The checks run in order: no field may be empty,
 * the new and repeated passwords must match, and the old password must equal Utils.getPassword.
 * Each failed check shows its own toast and stops the submit. On a positive server result the
 * stored "user" preferences are reset and the screen closes.
 */
package com.renlator.mine;

import util.Path;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

public class ChangePassDialog extends BaseActivity implements View.OnClickListener {

	private EditText oldPassEditText, newPass;
	private EditText replayPass;
	private String newpasw;
	private String oldpasw;
	private String replaypasw;
	private RelativeLayout submitInfoLayout;

	@Override
	protected void initView() {
		oldPassEditText = (EditText) findViewById(R.id.dialod_old_pass);
		newPass = (EditText) findViewById(R.id.dialog_new_pass);
		replayPass = (EditText) findViewById(R.id.dialog_repaly_pass);
		submitInfoLayout = (RelativeLayout) findViewById(R.id.rl_dialog_submit);
		submitInfoLayout.setOnClickListener(this);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_changpass;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_dialog_submit:
			newpasw = newPass.getText().toString().trim();
			oldpasw = oldPassEditText.getText().toString().trim();
			replaypasw = replayPass.getText().toString().trim();
			// Each field is trimmed first, so input made only of spaces counts as empty.
			if (newpasw.length() > 0 && oldpasw.length() > 0
					&& replayPass.getText().toString().trim().length() > 0) {
				if (newpasw.equals(replaypasw)) {
					// The old password is compared with the one stored on the device; this screen
					// sends no separate check of it to the server.
					if (oldpasw.equals(Utils.getPassword(this))) {
						changePassword();
					} else {
						ShowUtil.showToast(this, "以前密码错误，请重试");
					}

				} else {
					ShowUtil.showToast(this,
							R.string.dialog_repaly_error);
				}

			} else {
				ShowUtil.showToast(this, R.string.dialog_null);
			}
			break;

		default:
			break;
		}
	}

	private void changePassword() {

		new OptData<AllBean>(this).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				// A null response or missing data shows nothing, and the screen stays open.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(ChangePassDialog.this,
								R.string.dialog_change_success);
						SharedPreferences preferences = getSharedPreferences(
								"user", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						// Setting mid to 0 and password to an empty string in the "user"
						// preferences removes the saved sign-in values after the change.
						editor.putInt("mid", 0);
						editor.putString("password", "");
						editor.commit();
						finish();
					} else {
						ShowUtil.showToast(context, R.string.dialog_change_fail);
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", Utils.getUserId(ChangePassDialog.this));
				// replaypasw is sent because the check in onClick has already made it equal to
				// newpasw.
				values.put("input_password", replaypasw);
				return nc.connect(Path.URL_CHANGEPASS_STRING, values);
			}
		}, AllBean.class);

	}
}
