/*
 * Asks for confirmation in a small activity. The confirm button hands the received comment and its
 * list position back as the result and closes. The cancel button closes without setting a result.
 */
package com.renlator.orchidfriend.mainframent.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentBean;
import com.renlator.orchild1.R;

/**
 * 删除自己的评论：确定时返回结果0，带上评论"da"和它在列表中的位置"arg2"
 */
public class ActiondeleteDialog extends Activity {

	private TextView qd;
	private TextView qx;
	private CommentBean item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the caller sends no position, which would point at the first entry.
		final int arg2 = getIntent().getIntExtra("arg2", 0);
		setContentView(R.layout.action_delete_dialog);
		qd = (TextView) findViewById(R.id.tv_true);
		qx = (TextView) findViewById(R.id.tv_false);
		// Null if the caller sent no "info" extra, and then it is passed back as null.
		item = (CommentBean) getIntent().getSerializableExtra("info");
		qd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("da", item);
				intent.putExtra("arg2", arg2);
				// Result code 0 equals RESULT_CANCELED, so a cancel also arrives with code 0. The
				// caller tells them apart because only a confirm returns non-null data.
				setResult(0, intent);
				finish();
			}
		});
		qx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
