/*
 * Confirmation screen for collecting the ABean passed in the "info" extra. The confirm text marks
 * the item collected, stamps it with the user's phone as username and stores it through
 * CollectSQL.insertPoster. The cancel text only closes the screen, and both choices finish the
 * activity.
 */
package com.renlator.mine.mycollectframent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchild1.R;

import util.Utils;

public class MyCoolectDialog extends Activity {
	private TextView qd;
	private TextView qx;
	private CollectSQL collectSQL;
	private ABean item;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
		qd=(TextView) findViewById(R.id.tv_true);
		qx=(TextView) findViewById(R.id.tv_false);
		collectSQL=new CollectSQL(this);
		 // The extra may be absent, leaving item null; confirming then closes the screen without
		 // storing anything.
		 item=(ABean) getIntent().getSerializableExtra("info");
		qd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(item!=null){
					item.setIsCollect("iscollect");
					item.setUsername(Utils.getPhone(MyCoolectDialog.this));
					// The boolean result is ignored, so a failed insert still finishes the screen,
					// just without the toast from insertPoster.
					collectSQL.insertPoster(item);
				}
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
