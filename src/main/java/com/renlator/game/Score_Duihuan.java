/*
 * Shows the user's total score from Path.Url_jifen and links onward to several screens. tv_duihuan
 * opens DuiHuan_item, rl_guize and rl_xuzhi open RegisterWebActivity with "cc" set to 3 and 4, and
 * rl_di opens MyCode. initView injects the xUtils-annotated view and sends one statistics hit to
 * Path.tongji with input_type 5. goInitScore runs on every onResume, so coming back from another
 * screen shows a fresh score.
 */
package com.renlator.game;

import util.Path;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.login.RegisterWebActivity;
import com.renlator.orchild1.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

/**
 * 我的积分
 */
public class Score_Duihuan extends BaseActivity implements OnClickListener {
	private ImageView back;
	private Score_Duihuan TAG=this;
	private TextView tv_duihuan,score;
	private RelativeLayout gz,xz;
	@ViewInject(R.id.rl_di)
	RelativeLayout rl_di;
	@OnClick(R.id.rl_di)
	public void rl(View v){
		Intent intent=new Intent(TAG,MyCode.class);
		startActivity(intent);
	}
	
	@Override
	protected void initView() {
		// Must run before rl_di is used; it also registers the annotated click handler.
		ViewUtils.inject(TAG);
		gz=(RelativeLayout)findViewById(R.id.rl_guize);
		gz.setOnClickListener(this);
		xz=(RelativeLayout)findViewById(R.id.rl_xuzhi);
		xz.setOnClickListener(this);
		
		score=(TextView)findViewById(R.id.score);
		back=(ImageView)findViewById(com.example.chatdemo.R.id.back);
		back.setOnClickListener(this);
		tv_duihuan=(TextView)findViewById(R.id.tv_duihuan);
		tv_duihuan.setOnClickListener(this);
		// Sent once when the view is created, not on each resume.
		recordModuleHit();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_myscore;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		goInitScore();
	}
	
	/**
	 * 上报模块点击统计
	 */
	public void recordModuleHit() {
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			public void showData(AllBean t) {
				// A missing body is ignored, and a result of 1 is only logged.
				if(t==null||t.getData()==null){
					return ;
				}
				if(t.getData().getResult()==1){
					System.out.println("统计数据88");
				}
				
			}
			public String callData() {
				HttpNetRequest nc=new HttpNetRequest();
				Map<String, Object> values=new HashMap<String, Object>();
				values.put("input_type", 5);
				return  nc.connect(Path.tongji, values);
			}
		},AllBean.class);
	}
	
	
	private void goInitScore() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
			public void showData(AllBean t) {
				// The dialog is hidden before the null checks, so it closes even when no data came
				// back.
				hideDialog();
				if(t==null||t.getData()==null){
					return ;
				}
				if(t.getData().getScore()!=null){
					// Concatenating with "" passes a String, so setText never takes a numeric
					// total as a resource id.
					score.setText(t.getData().getScore().getTotalscore()+"");
				}else{
					// A response without a score object shows 0.
					score.setText("0");
				}
			}
			public String callData() {
				Map<String, Object> values=new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				// The user id is read when the request is built, so it reflects the login state at
				// each resume.
				values.put("input_userid",Utils.getUserId(TAG));
				return httpNetRequest.connect(Path.Url_jifen,values);
			}
		},AllBean.class);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case com.example.chatdemo.R.id.back:
			finish();
			break;
		case R.id.tv_duihuan:
			 Intent intent=new Intent(TAG,DuiHuan_item.class);
			 startActivity(intent);
			 break;
		case R.id.rl_guize:
			Intent intent1=new Intent(TAG,RegisterWebActivity.class);
			// "cc" tells RegisterWebActivity which page to show: 3 from rl_guize and 4 from
			// rl_xuzhi.
			intent1.putExtra("cc", "3");
			startActivity(intent1);
			break;
		case R.id.rl_xuzhi:
			Intent intent2=new Intent(TAG,RegisterWebActivity.class);
			intent2.putExtra("cc", "4");
			startActivity(intent2);
			break;
		}
	}
}
