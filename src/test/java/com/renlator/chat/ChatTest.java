/*
 * Drives one chat end to end. It logs into the chat manager, opens ChatActivity for a fresh peer
 * with a nickname extra, and sends a typed message. It then delivers an incoming text message from
 * that peer, long-presses it to open the save dialog, and checks that confirming writes the
 * message and nickname through MyLineSQL. Each step builds on the one before, since list rows 0
 * and 1 are the sent and received messages in that order.
 */
package com.renlator.chat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renlator.AppTestBase;
import com.renlator.mine.mycollectframent.MyLineSQL;
import com.renlator.orchild1.R;

import util.allbean.MyLineBean;

public class ChatTest extends AppTestBase {

	@Test
	public void sendsReceivesAndSavesAMessage() {
		String peer = freshPhone();
		EMChatManager.getInstance().login(freshPhone(), "pw", null);
		ChatActivity chat = start(ChatActivity.class, new Intent(app(), ChatActivity.class)
				.putExtra("userId", peer).putExtra("nictem", "兰友甲"));
		assertEquals("兰友甲", text(chat, R.id.tv_chat_title));
		assertEquals(peer, ChatActivity.activityInstance.getToChatUsername());
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好[e1]");
		chat.findViewById(R.id.btn_send).performClick();
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("你好[e1]", text(list, 0, R.id.tv_chatcontent));

		// The incoming message is set as coming from the same peer the screen was opened for.
		// idle() is called before counting so the delivery can reach the list.
		EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		in.setFrom(peer);
		in.addBody(new TextMessageBody("兰花开了"));
		EMChatManager.deliver(in, app());
		idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("兰花开了", text(list, 1, R.id.tv_chatcontent));

		// Position 1 is the received message. The long press is expected to carry its text and the
		// chat's nickname into the intent for the save dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		Intent save = next(chat);
		assertEquals(MyConllectDiaLog.class.getName(), save.getComponent().getClassName());
		assertEquals("兰花开了", save.getStringExtra("s"));
		assertEquals("兰友甲", save.getStringExtra("name"));
		MyConllectDiaLog dialog = start(MyConllectDiaLog.class, save);
		dialog.findViewById(R.id.tv_true).performClick();
		// getdatas(0, 10, null) is expected to return the row just saved as its first entry.
		MyLineBean saved = new MyLineSQL(app()).getdatas(0, 10, null).get(0);
		assertEquals("兰花开了", saved.getContent());
		assertEquals("兰友甲", saved.getName());
	}
}
