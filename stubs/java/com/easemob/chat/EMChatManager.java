// Stand-in for the EaseMob chat SDK's EMChatManager: keeps, in memory, the logged-in chat user
// and that user's conversations and messages. login records the user and reports success; logout
// forgets the user and the conversations; sendMessage adds the message to the conversation with
// its receiver. The chat server's side is deliver(message, context): it stores a message from
// another account in the logged-in user's conversation with that account and sends the
// new-message broadcast (extras "msgid", "from", "type") as the SDK does when one arrives; a
// command message goes out on the command broadcast (extras "msgid", "message") instead.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

import java.util.Hashtable;

public class EMChatManager {
	private static final String NEW_MESSAGE_ACTION = "com.easemob.chat.NEW_MESSAGE";
	private static final String ACK_MESSAGE_ACTION = "com.easemob.chat.ACK_MESSAGE";
	private static final String CMD_MESSAGE_ACTION = "com.easemob.chat.CMD_MESSAGE";
	private static final EMChatManager instance = new EMChatManager();

	private String currentUser;
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private EMChatOptions chatOptions = new EMChatOptions();

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void login(String username, String password, EMCallBack callback) {
		if (!username.equals(currentUser)) {
			conversations.clear();
		}
		currentUser = username;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public synchronized void logout() {
		currentUser = null;
		conversations.clear();
	}

	public void logout(EMCallBack callback) {
		logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** The logged-in user's name, or null. */
	public synchronized String getCurrentUser() {
		return currentUser;
	}

	/** The conversations live in memory for the session, so there is nothing to load. */
	public void loadAllConversations() {
	}

	public String getNewMessageBroadcastAction() {
		return NEW_MESSAGE_ACTION;
	}

	public String getAckMessageBroadcastAction() {
		return ACK_MESSAGE_ACTION;
	}

	public String getCmdMessageBroadcastAction() {
		return CMD_MESSAGE_ACTION;
	}

	/** The conversation with this user, made empty when there is none yet. */
	public EMConversation getConversation(String username) {
		return getConversation(username, false);
	}

	private EMConversation getConversation(String username, boolean group) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(username);
			if (conversation == null) {
				conversation = new EMConversation(username, group);
				conversations.put(username, conversation);
			}
			return conversation;
		}
	}

	/** The message with this id in any conversation, or null. */
	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : getAllConversations().values()) {
			EMMessage message = conversation.findMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	/** The conversations by user name (or group id); a copy, safe to walk. */
	public Hashtable<String, EMConversation> getAllConversations() {
		synchronized (conversations) {
			return new Hashtable<String, EMConversation>(conversations);
		}
	}

	/** Sends as the logged-in user: the message joins the conversation with its receiver. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String user = getCurrentUser();
		if (user == null) {
			if (callback != null) {
				callback.onError(1, "not logged in");
			}
			return;
		}
		message.setFrom(user);
		message.direct = EMMessage.Direct.SEND;
		getConversation(message.getTo(), message.getChatType() == EMMessage.ChatType.GroupChat).addMessage(message);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions chatOptions) {
		this.chatOptions = chatOptions;
	}

	/**
	 * A message from another account (its sender set with setFrom) reaches the logged-in user:
	 * stored unread in the conversation with the sender (with the group, for a group message) and
	 * announced by the new-message broadcast, an ordered broadcast within the app. A command
	 * message is not stored; it goes out on the command broadcast.
	 */
	public static void deliver(EMMessage message, Context context) {
		String user = instance.getCurrentUser();
		if (user == null) {
			throw new IllegalStateException("no chat user is logged in");
		}
		message.direct = EMMessage.Direct.RECEIVE;
		boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
		if (!group) {
			message.setReceipt(user);
		}
		Intent intent;
		if (message.getType() == EMMessage.Type.CMD) {
			intent = new Intent(instance.getCmdMessageBroadcastAction());
			intent.putExtra("msgid", message.getMsgId());
			intent.putExtra("message", message);
		} else {
			message.unread = true;
			instance.getConversation(group ? message.getTo() : message.getFrom(), group).addMessage(message);
			intent = new Intent(instance.getNewMessageBroadcastAction());
			intent.putExtra("msgid", message.getMsgId());
			intent.putExtra("from", message.getFrom());
			intent.putExtra("type", message.getType().ordinal());
		}
		intent.setPackage(context.getPackageName());
		context.sendOrderedBroadcast(intent, null);
	}
}
