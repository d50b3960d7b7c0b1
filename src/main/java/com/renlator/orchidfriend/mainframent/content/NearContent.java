/*
 * Shows another user's profile and lets the viewer send a friend request or, once they are
 * friends, chat with them or open their activity page. initView binds the views and calls intdata,
 * which posts the target id from the "info" extra plus the current user's id and fills the page
 * from the reply. The isfriends and profile fields set by that reply decide what the add button
 * and the profile area do when tapped. addFriend reloads the page through intdata after every
 * server answer, so those fields follow the new state.
 */
package com.renlator.orchidfriend.mainframent.content;

import util.Path;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.easemob.chat.EMChat;
import com.renlator.chat.ChatActivity;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.Fean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.AddFriendBean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.NeBean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.NearcontenBean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.NecBean;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import util.Utils;

public class NearContent extends BaseActivity {
	/**
	 * The activity itself, passed wherever a Context is needed.
	 */
	private NearContent TAG = this;
	private NecBean detail;
	private AbImageLoader abImageLoader;
	private TextView name;
	private TextView sex;
	private TextView address;
	private ImageView back,touxiang,add;
	private TextView button_txt;
	private TextView level;
	private TextView title;
	private TextView like;
	private TextView xue;
	private TextView xingzuo;
	private NeBean profile;
	/**
	 * Friendship flag from the server; 0 means not friends. It stays 0 until intdata's reply
	 * arrives, so tapping the add button before then sends a friend request.
	 */
	private int isfriends=0;
	private RelativeLayout layout;
	private Fean info;
	private SharedPreferences preferences;
	ImageLoader imageLoader = null;
	@Override
	protected void initView() {
		abImageLoader=AbImageLoader.newInstance(this);
		preferences = Utils.getSharedPreferences(TAG);
		// The caller must pass this extra, since both callData methods read its flowerfriendid
		// directly.
		info=(Fean) getIntent().getSerializableExtra("info");
		add=(ImageView) findViewById(R.id.add);
		name=(TextView) findViewById(R.id.name);
		back=(ImageView) findViewById(com.example.chatdemo.R.id.back);
		sex=(TextView) findViewById(R.id.sex);
		address=(TextView) findViewById(R.id.address);
		touxiang=(ImageView) findViewById(R.id.touxiang);
		level=(TextView) findViewById(R.id.level);
		like=(TextView) findViewById(R.id.like);
		layout=(RelativeLayout) findViewById(R.id.look);
		xue=(TextView) findViewById(R.id.xue);
		xingzuo=(TextView) findViewById(R.id.xingzuo);
		button_txt=(TextView) findViewById(R.id.button_txt);
		title=(TextView) findViewById(R.id.title);
	// Loading starts only after every view is bound, because showData writes into these fields.
	intdata();
	}

	@Override
	protected int getLayoutId() {
		
		return R.layout.nearframent_content;
	}

	@Override
	protected void setListener() {
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// For a friend, the full head image URL is stored under "image2" before the chat
				// opens. The chat opens only if the chat client reports a login; otherwise a toast
				// asks the user to log in to the app again.
				if(isfriends==0){
					addFriend();
				}else{
					
					SharedPreferences.Editor editor =preferences.edit();
					editor.putString("image2", Path.URL_Url+"/"+profile.getHeadimage());
					editor.commit();
					if(EMChat.getInstance().isLoggedIn()){
						startActivity(new Intent(TAG, ChatActivity.class).putExtra("userId",profile.getTelphone()).putExtra("nictem", profile.getNickname()));
					}else{
						ShowUtil.showToast(TAG, "聊天服务器登录失败，请重新登录app");					
					}
				}
			}
		});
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
	private void intdata(){
		showWaiting1();

		new OptData<NearcontenBean>(TAG).readData(new QueryData<NearcontenBean>() {
			
			@Override
			public void showData(NearcontenBean t) {
				hideDialog();
				// hideDialog runs before the checks, so the waiting dialog closes even when the
				// reply or its data is null; the page then keeps its current content.
				if(t!=null&&t.getData()!=null){
				
					detail=t.getData();
					if(detail!=null){
						profile=detail.getFlowerfriend(); 	
						isfriends=detail.getIsFriends();
						if(profile!=null){
							// A friend gets the message icon, a new button label and title; a
							// non-friend keeps the layout's defaults.
							if(isfriends!=0){
								add.setImageResource(R.drawable.senfmessage);
								button_txt.setText("查看动态");
								title.setText("好友详情");
							}

							name.setText(profile.getNickname());
							// Sex 0 and 1 map to the two labels; any other value leaves the text
							// view unchanged.
							if(profile.getSex()==0||profile.getSex()==1){
								if(profile.getSex()==0){
									sex.setText("男");
								}else{
									sex.setText("女");
								}
							}	
							address.setText(profile.getArea());
							// The grade is turned into text first, because an int passed straight
							// to setText would be read as a string resource id.
							level.setText(new StringBuilder().append(detail.getGrade()).toString());
							like.setText(profile.getHobby());
							xue.setText(profile.getBloodtype());
							xingzuo.setText(profile.getConstellation());
						if (profile.getHeadimage() != null) {
							imageLoader = ImageLoader.getInstance();
							imageLoader.displayImage(Path.URL_Url+"/"+profile.getHeadimage(), touxiang);
						}	
						// The profile area opens a chat for a non-friend and ActionContent with
						// the profile id for a friend. The listener is set again on each reload,
						// so it follows the latest isfriends.
						if(isfriends==0){
						layout.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								SharedPreferences.Editor editor =preferences.edit();
								editor.putString("image2", Path.URL_Url+"/"+profile.getHeadimage());
								editor.commit();
								if(EMChat.getInstance().isLoggedIn()){
									startActivity(new Intent(TAG, ChatActivity.class).putExtra("userId",profile.getTelphone()).putExtra("nictem", profile.getNickname()));
								}else{
									ShowUtil.showToast(TAG, "聊天服务器登录失败，请重新登录app");					
								}
							}
						});	
						}else{
							layout.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									Intent intent=new Intent(TAG, ActionContent.class);
									if(profile!=null){
										intent.putExtra("id", profile.getId());
									}
									startActivity(intent);							
								}
							});
						}
						}
					}
				}
			}
			
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpnew=new HttpNetRequest();
				// The response string goes back to OptData, which was given NearcontenBean.class
				// as the type handed to showData.
				values.put("input_flowerfriendid",info.getFlowerfriendid());
				values.put("input_userid", Utils.getUserId(TAG));
				return httpnew.connect(Path.URL_friecontent, values);
			}
		}, NearcontenBean.class);
}
	@SuppressLint("NewApi")
	private void addFriend(){
		showWaiting1();

		new OptData<AddFriendBean>(TAG).readData(new QueryData<AddFriendBean>() {
			
			@Override
			public void showData(AddFriendBean t) {
				hideDialog();
				if(t!=null&&t.getData()!=null){
					// Result above 0 or equal to -2 shows the waiting-for-approval toast, -1 the
					// already-friends toast, and anything else a failure toast. Every branch
					// reloads through intdata; a null reply only closes the dialog.
					if(t.getData().getResult()>0){
						ShowUtil.showToast(TAG, "正在等待对方同意");	
						intdata();
						
					}else if(t.getData().getResult()==-2){
						ShowUtil.showToast(TAG, "正在等待对方同意");	
						intdata();
					}else if(t.getData().getResult()==-1){
						ShowUtil.showToast(TAG, "已是好友");
						intdata();
					}else{
						ShowUtil.showToast(TAG, "请求发送失败");
						intdata();
					}
			
				}
			}
			
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpnew=new HttpNetRequest();
       values.put("input_friendid",info.getFlowerfriendid());
				values.put("input_userid", Utils.getUserId(TAG));
				return httpnew.connect(Path.askfriends, values);
			}
		}, AddFriendBean.class);
}
}
