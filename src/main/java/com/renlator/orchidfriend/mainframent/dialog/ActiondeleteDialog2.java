/*
 * Confirm-or-cancel screen for the comment reply passed as "info". Both buttons close it and send
 * the same item back, told apart by result code and extra key.
 */
package com.renlator.orchidfriend.mainframent.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.mine.mycollectframent.CollectSQL;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentreplyBean;
import com.renlator.orchild1.R;

public class ActiondeleteDialog2 extends Activity {

	private TextView qd;
	private TextView qx;
	private CommentreplyBean item;
	private CollectSQL collectSQL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_delete_dialog);
		qd=(TextView) findViewById(R.id.tv_true);
		qx=(TextView) findViewById(R.id.tv_false);
		collectSQL=new CollectSQL(this);
		item=(CommentreplyBean) getIntent().getSerializableExtra("info");
		qd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("daa", item);
				// Confirm returns result code 6 with the item under "daa".
				setResult(6,intent);
				finish();
			}
		});
		qx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("da", item);
				// Cancel returns result code 1 with the item under "da", so the caller gets the
				// item either way.
				setResult(1,intent);
				finish();
			}
		});
	}
	

}
