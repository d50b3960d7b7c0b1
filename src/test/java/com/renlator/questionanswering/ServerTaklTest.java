/*
 * Robolectric tests of ServerTakl, the list of chat conversations. They check that the
 * home_servertakl button on MainActivity opens it, that a received text message appears as a row
 * which opens a chat with the sender's id as "userId", and that each received message posts
 * notification 11. The receive helper puts the sender's display entry into NearFragment.map,
 * delivers the message through EMChatManager and then calls idle, so the checks after it see the
 * delivery's outcome.
 */
package com.renlator.questionanswering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
		// The message is delivered before ServerTakl starts, so the list is built with one
		// conversation already stored.
		EMChatManager.deliver(msg, app());
		ServerTakl talk = start(ServerTakl.class);
		ListView list = (ListView) talk.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		// The row is clicked with a null view and position 0; the intent started next must carry
		// the peer's id.
		list.performItemClick(null, 0, 0);
		assertEquals(peer, next(talk).getStringExtra("userId"));
	}

	private static void receive(String peer, String name, Context context) {
		// Entries take the form name, then "^", then an image path; the notification title checked
		// below is only the name part, so "兰友甲^upload/a.jpg" gives the title "兰友甲".
		NearFragment.map.put(peer, name + "^upload/a.jpg");
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		msg.setFrom(peer);
		msg.addBody(new TextMessageBody("你好"));
		EMChatManager.deliver(msg, context);
		idle();
	}

	@Test
	public void newMessageFromAKnownSenderIsNotified() {
		EMChatManager.getInstance().login(freshPhone(), "pw", null);
		ActivityController<ServerTakl> controller = Robolectric.buildActivity(ServerTakl.class).setup();
		ServerTakl talk = controller.get();
		// The process list holds one foreground entry for this app's package, so the deliveries
		// that follow run in that state.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		receive(freshPhone(), "兰友甲", talk);
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("兰友甲", shadowOf(manager).getNotification(11).extras.getString("android.title"));
		String second = freshPhone();
		receive(second, "兰友乙", talk);
		// The second message reuses id 11, so the same slot now opens a chat with the second
		// sender.
		PendingIntent tap = shadowOf(manager).getNotification(11).contentIntent;
		assertEquals(second, shadowOf(tap).getSavedIntent().getStringExtra("userId"));

		// After the screen is destroyed and earlier notifications are cleared, a message delivered
		// with the application context must post nothing under id 11.
		controller.pause().stop().destroy();
		manager.cancelAll();
		receive(freshPhone(), "兰友丙", app());
		assertNull(shadowOf(manager).getNotification(11));
	}
}
