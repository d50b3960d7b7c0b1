/*
 * Fetches the list the askfriendsall endpoint returns for the current user and shows it through an
 * AskfrendsAdapter. initView builds the adapter, starts the first load, then stores the activity
 * in the static instance field. loadRequests is public, so the list can be reloaded through that
 * field.
 */
package com.renlator.orchidfriend.mainframent.dialog;

import util.Path;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.renlator.orchidfriend.mainframent.adapter.AskfrendsAdapter;
import com.example.chatdemo.R;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.ShowaskFriendsBean;

/**
 * 获取消息
 * */
public class TuiSongDialog extends BaseActivity {
private TuiSongDialog TAG=this;
private ListView listView;
private AskfrendsAdapter<ShowaskFriendsBean> adapter;
private ImageView back;
/**
 * Last created instance of this screen, assigned at the end of initView.
 */
public static TuiSongDialog instance=null;
@Override
protected void initView() {
	back=(ImageView) findViewById(R.id.back);
	listView=(ListView) findViewById(com.renlator.orchild1.R.id.listview);
	adapter=new AskfrendsAdapter<ShowaskFriendsBean>(TAG);
	loadRequests();
	instance=TuiSongDialog.this;
}

@Override
protected int getLayoutId() {	
	return com.renlator.orchild1.R.layout.askfriends_layout;
}

@Override
protected void setListener() {
	back.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			finish();
		}
	});
}

@Override
protected void initData() {
	
}	
@SuppressLint("NewApi")
public void loadRequests(){
	showWaiting1();
	new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
		
		@SuppressLint("NewApi")
		@Override
		public void showData(AllBean t) {
		// The dialog closes before the checks, so it closes even on a null reply or missing list;
		// the ListView then keeps what it showed.
		hideDialog();
			
			if(t!=null&&t.getData()!=null){
			
				if(t.getData().getFriends()!=null){
				
					// Old rows are cleared before the new list is set, and the adapter is attached
					// again on each load.
					adapter.clearData();
					adapter.setData(t.getData().getFriends());
					listView.setAdapter(adapter);
					System.out.println("页面到达");
				}
			}
		}
		
		@Override
		public String callData() {
			Map<String, Object> values = new HashMap<String, Object>();
			HttpNetRequest httpnew=new HttpNetRequest();
			// The current user's id is sent under input_friendid.
			values.put("input_friendid", Utils.getUserId(TAG));
			return httpnew.connect(Path.askfriendsall, values);
		}
	}, AllBean.class);
}
	}
