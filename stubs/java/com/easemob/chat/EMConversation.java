// Stand-in for the EaseMob chat SDK's EMConversation: the messages exchanged with one user (or in
// one group), oldest first, with the count of received messages not yet read.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final boolean group;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	/** The other user's name, or the group id. */
	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	/** The newest message, or null when there is none. */
	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** The message with this id, which counts as read from now on; null when there is none. */
	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId)) {
				message.unread = false;
				return message;
			}
		}
		return null;
	}

	public synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}

	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.unread) {
				count++;
			}
		}
		return count;
	}

	/** Marks every message read. */
	public synchronized void resetUnreadMsgCount() {
		for (EMMessage message : messages) {
			message.unread = false;
		}
	}

	/** The message with this id, without changing its read state. */
	synchronized EMMessage findMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}
}
