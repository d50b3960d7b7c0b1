/*
 * Confirmation screen that stores a chat message in MyLineSQL when tv_true is tapped, and closes
 * on either button. onCreate reads the message text, name and two image extras from the launching
 * Intent, then wires both buttons; the empty BaseActivity overrides leave all setup to onCreate.
 */
package com.renlator.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.ShowUtil;
import com.renlator.mine.mycollectframent.MyLineSQL;
import com.renlator.orchild1.R;

import util.Utils;
import util.allbean.MyLineBean;

public class MyConllectDiaLog extends BaseActivity{
	
	private MyConllectDiaLog TAG=this;
	
	private MyLineSQL lineSQL;
	
	private String content,name,touxiang,touxiang1;
	
	private  TextView tv_true,tv_false;
	
	@Override
	protected void initView() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mydialog;
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initData() {
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		lineSQL=new MyLineSQL(TAG);
		
		content=getIntent().getStringExtra("s");
		name=getIntent().getStringExtra("name");
		touxiang=getIntent().getStringExtra("touxiang");
		touxiang1=getIntent().getStringExtra("touxiang1");
		
		tv_true=(TextView) findViewById(R.id.tv_true);
		tv_false=(TextView) findViewById(R.id.tv_false);
		
		tv_true.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShowUtil.showToast(context, "已收藏");
				MyLineBean ms=new MyLineBean();
				ms.setContent(content);
				// A non-null touxiang selects the full record with name, image and the phone from
				// Utils.getPhone; otherwise only touxiang1 is stored with the content.
				if (touxiang!=null) {
					ms.setName(name);
					ms.setUsername(Utils.getPhone(TAG));
					ms.setTouxiang(touxiang);
				}else {
					ms.setTouxiang(touxiang1);
				}
				lineSQL.insertPoster(ms);
				// The screen closes only after the insert call returns.
				finish();
			}
		});
		
		tv_false.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

}
