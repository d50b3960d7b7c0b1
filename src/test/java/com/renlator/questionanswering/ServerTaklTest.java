package com.renlator.questionanswering;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renlator.AppTestBase;
import com.renlator.main.MainActivity;
import com.renlator.orchild1.R;

public class ServerTaklTest extends AppTestBase {

	@Test
	public void messagesEntryListsChatsAndOpensOne() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.home_servertakl).performClick();
		assertEquals(ServerTakl.class.getName(), next(main).getComponent().getClassName());
		EMChatManager.getInstance().login(freshPhone(), "pw", null);
		String peer = freshPhone();
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		msg.setFrom(peer);
		msg.addBody(new TextMessageBody("在吗"));
		EMChatManager.deliver(msg, app());
		ServerTakl talk = start(ServerTakl.class);
		ListView list = (ListView) talk.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(peer, next(talk).getStringExtra("userId"));
	}
}
