package com.renlator.questionanswering;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.junit.Test;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renlator.AppTestBase;
import com.renlator.main.MainActivity;
import com.renlator.orchidfriend.mainframent.fragment.NearFragment;
import com.renlator.orchild1.R;

public class ServerTaklTest extends AppTestBase {

	@Test
	public void messagesEntryListsChatsAndOpensOne() {
		loggedInUser(freshPhone(), "pw");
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

	@Test
	public void newMessageFromAKnownSenderIsNotified() {
		EMChatManager.getInstance().login(freshPhone(), "pw", null);
		ServerTakl talk = start(ServerTakl.class);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		String peer = freshPhone();
		NearFragment.map.put(peer, "兰友甲^upload/a.jpg");
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		msg.setFrom(peer);
		msg.addBody(new TextMessageBody("你好"));
		EMChatManager.deliver(msg, talk);
		idle();
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("兰友甲", shadowOf(manager).getNotification(11).extras.getString("android.title"));
	}
}
