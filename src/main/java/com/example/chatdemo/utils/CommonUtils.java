/*
 * Turns a message into one line of text: a text message gives its body text, and every other type
 * gives the chat_other_message string.
 */
package com.example.chatdemo.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.example.chatdemo.R;

/**
 * 消息摘要：通知栏和会话列表里显示的一行字
 */
public class CommonUtils {

	public static String getMessageDigest(EMMessage message, Context context) {
		if (message.getType() == EMMessage.Type.TXT) {
			return ((TextMessageBody) message.getBody()).getMessage();
		}
		return context.getString(R.string.chat_other_message);
	}
}
