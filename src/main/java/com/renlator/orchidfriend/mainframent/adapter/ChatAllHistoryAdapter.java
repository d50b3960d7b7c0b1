/*
 * Builds one list row for each chat conversation object. For each row it looks up the peer's user
 * name in the shared MainActivity.map. A value holding a caret supplies the display name before
 * the caret and an avatar address after it, which is loaded through the single AbImageLoader this
 * adapter creates. Otherwise the raw user name is shown. The last message becomes digest text and
 * a time string, and the unread badge is hidden when the count is zero.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.example.chatdemo.utils.CommonUtils;
import com.example.chatdemo.utils.SmileUtils;
import com.renlator.main.MainActivity;
import com.renlator.orchild1.R;

import util.Utils;

/**
 * 会话列表的条目：对方、最后一条消息、时间、未读数
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
	private AbImageLoader abImageLoader;

	public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
		abImageLoader = AbImageLoader.newInstance(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and the views are looked up again on each call
		// because no holder is kept.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, null);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView message = (TextView) convertView.findViewById(R.id.message);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);

		EMConversation conversation = getItem(position);
		String username = conversation.getUserName();
		// 值的格式为 "昵称^头像地址"
		String nickAndImage = String.valueOf(MainActivity.map.get(username));
		// String.valueOf turns a missing entry into the text "null", which this test rejects. For
		// "nick^img/1.png" the name is "nick" and the loader gets "img/1.png"; only the first
		// caret splits, so any later carets stay in the image part.
		if (!nickAndImage.equals("null") && nickAndImage.indexOf("^") >= 0) {
			name.setText(nickAndImage.substring(0, nickAndImage.indexOf("^")));
			abImageLoader.display(avatar, nickAndImage.substring(nickAndImage.indexOf("^") + 1));
		} else {
			name.setText(username);
		}
		EMMessage lastMessage = conversation.getLastMessage();
		// The row reads the conversation's last message directly; its digest and its send time
		// fill the message and time views.
		message.setText(SmileUtils.getSmiledText(getContext(), CommonUtils.getMessageDigest(lastMessage, getContext())));
		time.setText(Utils.getStrTime(lastMessage.getMsgTime()));
		int count = conversation.getUnreadMsgCount();
		unread.setText(String.valueOf(count));
		// GONE rather than INVISIBLE, so a row without unread messages leaves no space for the
		// badge; the text is still set when the count is 0.
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
