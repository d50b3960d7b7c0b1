/*
 * Two-button screen for an ABean passed as "info". Confirm hands the item to
 * CollectSQL.insertPoster, and cancel returns it to the caller with the arg2 value it was given.
 */
package com.renlator.orchidfriend.mainframent.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.mine.mycollectframent.CollectSQL;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchild1.R;

public class MyCoolectdeletedialog extends Activity {

	private TextView qd;
	private TextView qx;
	private ABean item;
	private CollectSQL collectSQL;
	private int arg2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The value is read from the "arg2" extra, 0 if absent; the cancel listener uses this
		// local, not the field of the same name.
		int arg2=getIntent().getIntExtra("arg2", 0);
		setContentView(R.layout.mycoolect_delete_layout);
		qd=(TextView) findViewById(R.id.tv_true);
		qx=(TextView) findViewById(R.id.tv_false);
		collectSQL=new CollectSQL(this);
		item=(ABean) getIntent().getSerializableExtra("info");
		qd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Nothing is stored when no item was passed; result code 0 carries no data.
				if(item!=null){
					collectSQL.insertPoster(item);
				}
				setResult(0);
				finish();
			}
		});
		qx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("da", item);
				// The arg2 value goes back unchanged next to the item, with result code 1.
				intent.putExtra("arg2",arg2);
				setResult(1,intent);
				finish();
			}
		});
	}
	

}
