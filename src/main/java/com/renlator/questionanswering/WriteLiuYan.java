/*
 * Message-board form with title, content and email fields. The submit row checks that title and
 * content are not blank after trimming, showing a toast for the first one that is. Only then does
 * it call getBoard, which shows a waiting dialog and posts the user id and the three trimmed
 * fields to Path.URL_messageBorad. The screen closes when the server reports a positive result.
 */
package com.renlator.questionanswering;

import util.Path;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.example.chatdemo.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.Utils;
import util.allbean.AllBean;

public class WriteLiuYan extends BaseActivity{
	private WriteLiuYan TAG = this;

	private RelativeLayout rl_dialog_submit;
	private EditText et_submit, et_title, et_mail;
	private ImageView backImageView;

	@Override
	protected void initView() {
		backImageView = (ImageView) findViewById(R.id.back);
		rl_dialog_submit = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_dialog_submit);
		et_submit = (EditText) findViewById(com.renlator.orchild1.R.id.et_submit);
		et_title = (EditText) findViewById(com.renlator.orchild1.R.id.et_title);
		et_mail = (EditText) findViewById(com.renlator.orchild1.R.id.et_mail);

	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.liuyan;
	}

	@Override
	protected void setListener() {
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		rl_dialog_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 校验后提交留言
				if (et_title.getText().toString().trim().length() == 0) {
					ShowUtil.showToast(TAG, "标题内容不能为空");
 				} else if (et_submit.getText().toString().trim().length() == 0) {
					ShowUtil.showToast(TAG, "反馈内容不能为空");
				} else {
					getBoard();
				}
			}
		});
	}

	public static boolean isEmail(String email) {

		String regex = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		return m.matches();

	}

	@Override
	protected void initData() {
	}

	protected void getBoard() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				// The dialog is hidden on every response. A null response, or one without data,
				// leaves the form open with no toast.
				hideDialog();
				if (t != null && t.getData() != null) {
					// Any positive result counts as success, while zero or a negative value keeps
					// the form open for another try.
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(TAG, "提交成功");
						finish();
					} else {
						ShowUtil.showToast(TAG, "提交失败，请重试");
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_userid", Utils.getUserId(TAG));
				values.put("input_content", et_submit.getText().toString().trim());
				values.put("input_title", et_title.getText().toString().trim());
				// The email is sent as typed, possibly empty, since only title and content are
				// required by the submit handler.
				values.put("input_email", et_mail.getText().toString().trim());
				return nc.connect(Path.URL_messageBorad, values);
			}
		}, AllBean.class);
	}




}
