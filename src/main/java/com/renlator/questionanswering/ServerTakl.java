/*
 * Shows the device's chat conversations that hold at least one message, newest first, and opens
 * ChatActivity for the one tapped. initView fills conversationList, binds it to the adapter and
 * registers three priority-3 receivers for new, acknowledged and pass-through messages. Each
 * receiver, and onResume, calls refresh, which reloads the same list object in place so the
 * adapter sees the change. Tapping a single chat passes the nickname and stores the head image
 * taken from NearFragment.map in the "image2" preference before launching. The receivers
 * registered in initView are unregistered in onDestroy.
 */
package com.renlator.questionanswering;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.base.BaseActivity;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.renlator.chat.ChatActivity;
import com.renlator.chat.NotificaActivity;
import com.renlator.mine.adapter.ChatAllHistoryAdapter2;
import com.renlator.orchidfriend.mainframent.adapter.FriendAdapter;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.Fean;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.FrBean;
import com.renlator.orchidfriend.mainframent.fragment.NearFragment;
import com.example.chatdemo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import util.Utils;

public class ServerTakl extends BaseActivity{

	private ListView listView ;
	private ImageView back ;
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private ChatAllHistoryAdapter2 adapter;
	private NewMessageBroadcastReceiver msgReceiver;
	private SharedPreferences preferences;
	private ArrayList<Fean> friends; 
	private FriendAdapter<Fean> adapter2;
	private FrBean allData;
	private ArrayList<Fean> allFriends;
	private SharedPreferences locationPreferences;
	public static Map<Object, Object> map = new HashMap();
	private FrBean item;
	private int page = 1; // 默认等于一
	@Override
	protected void initView() {
		preferences=Utils.getSharedPreferences(this);
		listView = (ListView) findViewById(com.renlator.orchild1.R.id.listview);
		// Loaded before the adapter is built, so the first draw already shows the sorted
		// conversations.
		conversationList.addAll(loadConversationsWithRecentChat());
		locationPreferences=this.getSharedPreferences("dizhi1", Activity.MODE_PRIVATE);
		adapter = new ChatAllHistoryAdapter2(this, 1, conversationList);
		back = (ImageView) findViewById(R.id.back);
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Priority 3 sets where these receivers sit among other receivers of the same ordered
		// broadcast. abortBroadcast in the handlers then stops lower-priority receivers from
		// getting it.
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);
 
		//注册一个ack回执消息的BroadcastReceiver
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

		//注册一个透传消息的BroadcastReceiver
		IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
		cmdMessageIntentFilter.setPriority(3);
		registerReceiver(cmdMessageReceiver, cmdMessageIntentFilter);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The position indexes conversationList through the adapter, and that list is
				// sorted newest first.
				EMConversation conversation = adapter.getItem(arg2);
				String username = conversation.getUserName();
				Intent intent = new Intent(ServerTakl.this, ChatActivity.class);
				if (conversation.isGroup()) {
					// it is group chat
					intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
					intent.putExtra("groupId", username);
				} else {
					// 值的格式为 "昵称^头像地址"
					String nickAndImage = String.valueOf(NearFragment.map.get(username));
					if (nickAndImage != null && !nickAndImage.equals("null")) {
						// For "nick^a.png", i is 4, giving nickname "nick" and head image "a.png".
						// For "nick^", the length 5 is not greater than i + 1 = 5, so "image2" is
						// reset to an empty string.
						int i = nickAndImage.indexOf("^");
						String nickname = nickAndImage.substring(0, i);
						intent.putExtra("nictem", nickname);
						if (nickAndImage.length()  > i + 1) {
							String headImage = nickAndImage.substring(i + 1, nickAndImage.length());
							if (headImage != null) {
								SharedPreferences.Editor editors = preferences.edit();
								editors.putString("image2", headImage);
								editors.commit();
							}
						}else{
							SharedPreferences.Editor editors = preferences.edit();
							editors.putString("image2", "");
							editors.commit();
						}
					} 
					// When no entry was found, neither "nictem" nor "image2" is written, so any
					// earlier "image2" value stays in the preferences.
					intent.putExtra("userId", username);
				}
				startActivity(intent);
			}

			});
		
	}

	
	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.servertakl_layout;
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
	private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast is aborted before any check, so lower-priority receivers never get ack
			// broadcasts while this receiver is registered.
			abortBroadcast();
			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");
			EMConversation conversation = EMChatManager.getInstance().getConversation(from);
			if (conversation != null) {
				// 把message设为已读
				EMMessage msg = conversation.getMessage(msgid);
                // The list is reloaded even when the message id is not found in the conversation.
                refresh();
				if (msg != null) {
					Toast.makeText(context, "bbb", Toast.LENGTH_LONG).show();
					// With no chat screen open, the message is always marked acked. With one open,
					// it is left unmarked only for a single chat whose partner is the sender.
					if (ChatActivity.activityInstance == null ) {
						msg.isAcked = true;
					} else if (msg.getChatType() == EMMessage.ChatType.Chat && from.equals(ChatActivity.activityInstance.getToChatUsername())) {
						// 如果是单聊消息或者是正在和群聊天，则不提示
					} else {
						msg.isAcked = true;
					}
				}
			}
		}
	};
	
	
	
	
	/**
	 * 透传消息BroadcastReceiver
	 */
	private BroadcastReceiver cmdMessageReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast is aborted first, so pass-through messages stop here, and the visible
			// effect is the list refresh at the end.
			abortBroadcast();
			
			String msgid = intent.getStringExtra("msgid");
			EMMessage message = intent.getParcelableExtra("message");
			
			CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
			String action = cmdMsgBody.action;
			String str1 = getResources().getString(R.string.receive_the_passthrough);
			

			refresh();
		}
	};
	
	/**
	 * 刷新页面
	 */
	public void refresh() {
		// The list is cleared and refilled rather than replaced because the adapter holds this
		// same list instance. Assigning a new list would leave the adapter showing the old one.
		conversationList.clear();
		conversationList.addAll(loadConversationsWithRecentChat());
		// Guards against calls that arrive before initView has created the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 发消息的人的username(userid)
			String from = intent.getStringExtra("from");
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			// Returning without abortBroadcast lets the broadcast go on to lower-priority
			// receivers when the open chat screen already shows this conversation. A group message
			// matches on its target group id, and a single chat matches on its sender.
			if (ChatActivity.activityInstance != null) {
				// 如果聊天页面在最前面，则不进行通知
				if (message.getChatType() == EMMessage.ChatType.GroupChat) {
					if (message.getTo().equals(ChatActivity.activityInstance.getToChatUsername())) {
						return;
					} 
				} else {
					if (from.equals(ChatActivity.activityInstance.getToChatUsername())) {
						return;
					}
				}
			}
			// 注销广播接收者，否则在ChatActivity中会收到这个广播
			abortBroadcast();
			// 消息框通知
			NotificaActivity.notifyNewMessage(message, context);
			// Runs only for messages not shown in the open chat, after the notification has been
			// posted.
			refresh();
			
		}
	}

	/**
	 * 获取所有的回话记录 ,并删除没有消息的空会话
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// Conversations with no messages are dropped, so the comparator below only sees
		// conversations that have messages.
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getAllMessages().size() != 0) {
				list.add(conversation);
			}
		}
		sortConversationByLastChatTime(list);
		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(List<EMConversation> conversationList) {
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(final EMConversation con1, final EMConversation con2) {

				EMMessage con2LastMessage = con2.getLastMessage();
				EMMessage con1LastMessage = con1.getLastMessage();
				// Sorts by descending time: if con1's last message is at 100 and con2's is at 200,
				// this returns 1, so con2 is placed first. Equal times keep their relative order
				// because Collections.sort is stable.
				if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime()) {
					return 0;
				} else if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the screen is shown again, so changes made while the activity was in
		// the background appear.
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the three receivers registered in initView. unregisterReceiver throws for a
		// receiver that was never registered, so this relies on initView having run.
		unregisterReceiver(msgReceiver);
		unregisterReceiver(ackMessageReceiver);
		unregisterReceiver(cmdMessageReceiver);
	}
	
	
}
