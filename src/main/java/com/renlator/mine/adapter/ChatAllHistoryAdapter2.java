/*
 * Reuses the conversation rows of ChatAllHistoryAdapter unchanged; the constructor only forwards
 * its arguments, so any change to the parent's rows shows here too.
 */
package com.renlator.mine.adapter;

import java.util.List;

import android.content.Context;

import com.easemob.chat.EMConversation;
import com.renlator.orchidfriend.mainframent.adapter.ChatAllHistoryAdapter;

/**
 * 消息（客服会话）列表的条目，与兰友会话列表相同
 */
public class ChatAllHistoryAdapter2 extends ChatAllHistoryAdapter {

	public ChatAllHistoryAdapter2(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
	}
}
