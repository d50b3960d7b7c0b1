/*
 * Lists support agents fetched from the server and opens a chat with the one tapped. initData
 * calls loadServices, which shows a waiting dialog and requests Path.serviceTalk. On a response
 * with a service list, it stores the list in services, refills the adapter and attaches it to the
 * list view. Tapping a row writes that agent's head image URL to the "image2" preference. If the
 * chat SDK reports a login, it then starts ChatActivity with the agent's phone number as userId
 * and nickname as nictem.
 */
package com.renlator.questionanswering;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMConversation;
import com.renlator.chat.ChatActivity;
import com.example.chatdemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.serverbean;

public class onlineServiceActivity extends BaseActivity {

	private onlineServiceActivity TAG=this;
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	/**
	 * Created in initView but attached to the list only after the first successful load, so rows,
	 * and therefore clicks, exist only once services is set.
	 */
	private ServerAdapeter<serverbean> adapter;
	private ArrayList<serverbean>services;
	private ListView listView;
	private ImageView back;
	private SharedPreferences preferences;

	@Override
	protected void initView() {
		back=(ImageView) findViewById(R.id.back);
		listView =(ListView) findViewById(com.renlator.orchild1.R.id.listview);
		adapter =new ServerAdapeter<serverbean>(TAG);
		preferences = Utils.getSharedPreferences(TAG);
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.activity_onlineservice;
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				SharedPreferences.Editor  editor= preferences.edit();
				// Built from Path.URL_Url, a slash and the agent's head image path. It is saved
				// even when the chat cannot be opened.
				editor.putString("image2", Path.URL_Url+"/"+services.get(arg2).getHeadimage());
				editor.commit();
				if(EMChat.getInstance().isLoggedIn()){
				startActivity(new Intent(TAG,ChatActivity.class).putExtra("userId", services.get(arg2).getTelphone()).putExtra("nictem",services.get(arg2).getNickname()));
				}else{
					ShowUtil.showToast(TAG, "聊天服务器登录失败，请重启app");
				}
		}});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		loadServices();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws existing rows on return. Before the first load the adapter is not yet attached,
		// so nothing is shown.
		adapter.notifyDataSetChanged();
	}
	
	@SuppressLint("NewApi") private void loadServices() {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				hideDialog();
				// A response without data or without a service list only hides the dialog and
				// leaves the list as it was.
				if (t != null && t.getData() != null && t.getData().getService() != null) {
					services = t.getData().getService();
					// Cleared before setting, so a repeated load replaces the rows instead of
					// appending. services and the adapter are both set from the same response
					// list, which lets the click position index services.
					adapter.clearData();
					adapter.setData(t.getData().getService());
					listView.setAdapter(adapter);
				}
			}

			@Override
			public String callData() {
				Map<String, Object>values=new HashMap<String, Object>();
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				values.put("","");
				return httpNetRequest.connect(Path.serviceTalk, values);
			}
		}, AllBean.class);
	
	}
}
