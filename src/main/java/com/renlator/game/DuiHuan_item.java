/*
 * Menu screen with three text views that open ScoreActivity, LiBaoActivity and DaiJinJuanItem,
 * plus a back button that finishes it. It registers itself with LocationApplication so it is
 * tracked alongside Address.
 */
package com.renlator.game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.renlator.main.LocationApplication;
import com.renlator.orchild1.R;

public class DuiHuan_item extends BaseActivity implements OnClickListener {
	private DuiHuan_item TAG = this;
	TextView tv_lanhua;
	TextView tv_libao;
	TextView tv_daijin;
	private ImageView back;
	private ListView lv;

	@Override
	protected void initView() {
		tv_lanhua = (TextView) findViewById(R.id.tv_lanhua);
		tv_libao = (TextView) findViewById(R.id.tv_liebao);
		tv_daijin = (TextView) findViewById(R.id.tv_daijian);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DuiHuan_item.this.finish();
			}
		});
		// The same registration Address makes, ahead of LocationApplication's exit() call after a
		// successful order.
		LocationApplication.getInstance().addActivity(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_duihuan;
	}

	@Override
	protected void setListener() {
		// Each entry starts its screen without extras and leaves this menu on the back stack.
		tv_lanhua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ScoreActivity.class);
				startActivity(intent);
			}
		});
		tv_libao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, LiBaoActivity.class);
				startActivity(intent);

			}
		});
		tv_daijin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, DaiJinJuanItem.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * Empty, because the anonymous listeners set in initView and setListener handle every click.
	 */
	@Override
	public void onClick(View v) {
		
	}

}
