/*
 * About screen whose only behaviour is closing when the back image is tapped.
 */
package com.renlator.main;

import android.view.View;
import android.widget.ImageView;

import com.ab.base.BaseActivity;
import com.renlator.orchild1.R;

public class settingsAboutActivity extends BaseActivity {
	private ImageView back;
	@Override
	protected void initView() {
		back=(ImageView) findViewById(R.id.backabout);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void setListener() {
		// Relies on initView having assigned back before setListener runs; otherwise this call
		// reaches a null field.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		
	}

}
