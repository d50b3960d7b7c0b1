/*
 * Shows and sends the text messages of one chat conversation. initView reads the peer or group id
 * and the nickname from the intent and the two avatars from shared preferences, then opens the
 * conversation, binds the message list and registers a receiver for new-message broadcasts.
 * refresh reloads the whole conversation into the shared messages list after each send and after
 * each broadcast for this conversation. Sending builds a text message, marks it as a group chat
 * when needed and hands it to the chat manager. A long press opens the collect dialog with that
 * message's digest and an avatar.
 */
package com.renlator.chat;

import java.util.ArrayList;
import java.util.List;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.image.AbImageLoader;
import com.ab.util.ShowUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.example.chatdemo.utils.CommonUtils;
import com.example.chatdemo.utils.SmileUtils;
import com.renlator.orchild1.R;

import util.Utils;

/**
 * 聊天界面：与一个用户（"userId"，昵称"nictem"）或一个群（"chatType"=2，"groupId"）的消息，
 * 对方头像取自 user 的 "image2"；长按一条消息可收藏
 */
public class ChatActivity extends BaseActivity {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/** 正在前台的聊天界面 */
	public static ChatActivity activityInstance = null;

	private ImageView back;
	private TextView title;
	private ListView listView;
	private EditText et_sendmessage;
	private TextView btn_send;

	private int chatType;
	private String toChatUsername;
	private String nickname;
	private String toChatImage;
	private String myImage;
	private EMConversation conversation;
	/**
	 * This is also the backing list of MessageAdapter, so clearing and refilling it here changes
	 * what the list shows once notifyDataSetChanged runs.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	private AbImageLoader abImageLoader;
	private NewMessageBroadcastReceiver receiver;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat;
	}

	@Override
	protected void initView() {
		// Set here and cleared in onDestroy, so it is non-null only between those two calls.
		activityInstance = this;
		abImageLoader = AbImageLoader.newInstance(this);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		title = (TextView) findViewById(R.id.tv_chat_title);
		listView = (ListView) findViewById(R.id.chat_list);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		btn_send = (TextView) findViewById(R.id.btn_send);

		// A missing chatType means single chat; any other value than 1 reads the id from
		// "groupId".
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = getIntent().getStringExtra("userId");
		} else {
			toChatUsername = getIntent().getStringExtra("groupId");
		}
		nickname = getIntent().getStringExtra("nictem");
		title.setText(nickname != null ? nickname : toChatUsername);
		SharedPreferences preferences = Utils.getSharedPreferences(this);
		toChatImage = preferences.getString("image2", "");
		myImage = preferences.getString(Utils.image, "");

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);

		receiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Priority 2 runs this receiver ahead of lower-priority ones, and abortBroadcast in
		// onReceive keeps them from seeing messages for this conversation.
		intentFilter.setPriority(2);
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = et_sendmessage.getText().toString();
				// Empty input is ignored; text made only of spaces is still sent.
				if (content.length() > 0) {
					sendText(content);
				}
			}
		});
		// 长按收藏这条消息
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				EMMessage message = messages.get(position);
				Intent intent = new Intent(ChatActivity.this, MyConllectDiaLog.class);
				intent.putExtra("s", CommonUtils.getMessageDigest(message, ChatActivity.this));
				// A received message passes the peer's name (the nickname, or the sender id) and
				// avatar as "name" and "touxiang"; a sent one passes only the user's own avatar as
				// "touxiang1".
				if (message.direct == EMMessage.Direct.RECEIVE) {
					intent.putExtra("name", nickname != null ? nickname : message.getFrom());
					intent.putExtra("touxiang", toChatImage);
				} else {
					intent.putExtra("touxiang1", myImage);
				}
				startActivity(intent);
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		refresh();
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// A single chat keeps the message's default chat type; only a group chat sets it.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
				ShowUtil.showToast(ChatActivity.this, "发送失败");
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		// The input is cleared and the list reloaded right after the message is handed over,
		// without waiting for the callback; a failure only shows a toast.
		et_sendmessage.setText("");
		refresh();
	}

	/** 重新读出会话的消息，并标为已读 */
	private void refresh() {
		// Reloads every message rather than appending, so the list mirrors the conversation; then
		// marks them read and scrolls to the last row, or to -1 when empty.
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		conversation.resetUnreadMsgCount();
		adapter.notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
		// Pairs with registerReceiver in initView.
		unregisterReceiver(receiver);
	}

	/** 收到这个会话的新消息时刷新 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
			// Group messages are keyed by their target group id and single ones by the "from"
			// extra, so both compare against toChatUsername.
			String username = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo()
					: intent.getStringExtra("from");
			// Broadcasts for other conversations pass on untouched to other receivers.
			if (username.equals(toChatUsername)) {
				abortBroadcast();
				refresh();
			}
		}
	}

	/** 消息条目：对方的靠左，自己的靠右 */
	private class MessageAdapter extends ArrayAdapter<EMMessage> {

		MessageAdapter(Context context) {
			super(context, 0, messages);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_message, null);
			}
			LinearLayout row = (LinearLayout) convertView;
			ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
			TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			EMMessage message = getItem(position);
			boolean received = message.direct == EMMessage.Direct.RECEIVE;
			// Removing and reinserting the avatar puts it first for received messages and at index
			// 1 for sent ones, so a recycled row switches sides correctly whichever side it showed
			// before.
			row.removeView(avatar);
			row.addView(avatar, received ? 0 : 1);
			row.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
			abImageLoader.display(avatar, received ? toChatImage : myImage);
			content.setText(SmileUtils.getSmiledText(getContext(), CommonUtils.getMessageDigest(message, getContext())));
			return convertView;
		}
	}
}
