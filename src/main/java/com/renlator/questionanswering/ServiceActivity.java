/*
 * Service menu screen: creating it sends one statistics request, and its two rows open the
 * online-service list and the message-board form. recordModuleHit gives OptData a callData that
 * posts input_type 8 to Path.tongji. It also gives a showData that only prints a log line when the
 * parsed result equals 1.
 */
package com.renlator.questionanswering;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.example.chatdemo.R;

import java.util.HashMap;
import java.util.Map;

import util.allbean.AllBean;

public class ServiceActivity extends BaseActivity {
	/**
	 * Holds the activity itself and is passed to OptData as its context.
	 */
	private ServiceActivity TAG = this;
	private RelativeLayout rl_message_board, rl_online_service;
	ImageView back;

	@Override
	protected void initView() {
		// Called from initView, so one statistics hit is sent each time the activity is created.
		recordModuleHit();
		back = (ImageView) findViewById(R.id.back);
		rl_online_service = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_online_service);
		rl_message_board = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_message_board);
	}

	@Override
	protected int getLayoutId() {

		return com.renlator.orchild1.R.layout.activity_service;
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		rl_online_service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceActivity.this,onlineServiceActivity.class);
				startActivity(intent);
			}
		});
		
		rl_message_board.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceActivity.this,MessageBoardActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initData() {
	}


	public void recordModuleHit() {
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				// A null response, missing data or a result other than 1 is ignored, so the screen
				// behaves the same whether or not the hit was recorded.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() == 1) {
						System.out.println("统计数据88");
					}
				}
			}

			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_type", 8);
				return nc.connect(Path.tongji, values);
			}
		}, AllBean.class);
	}
}
