/*
 * Collects reply text for the comment passed as "info" and returns both to the calling activity.
 */
package com.renlator.orchidfriend.mainframent.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.ShowUtil;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentBean;
import com.renlator.orchild1.R;

public class HuifuDialog extends Activity {
	
	private TextView qd;
private EditText content;
private CommentBean item;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huifu_dialog);
		qd=(TextView) findViewById(R.id.tv_send);
		content=(EditText) findViewById(R.id.tv_details_talk);
		item=(CommentBean)getIntent().getSerializableExtra("info");
		qd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The text is trimmed, so whitespace-only input counts as empty: a toast is shown
				// and the dialog stays open. Otherwise result code 4 carries the text under
				// "infoss" and the comment back under "info".
				String text=content.getText().toString().trim();
				if(!text.equals("")){
					Intent intent=new Intent();
					intent.putExtra("infoss", text);
					intent.putExtra("info", item);
					setResult(4,intent);
					finish();
				}else{
					ShowUtil.showToast(HuifuDialog.this, "请输入回复内容");
				}
					
			}
		});	
	}
	

}
