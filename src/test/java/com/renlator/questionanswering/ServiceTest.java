/*
 * Robolectric tests of the customer-service screens. The home_service button on MainActivity leads
 * to ServiceActivity, which opens the online agent list (onlineServiceActivity) and the message
 * board (MessageBoardActivity). A row in the agent list opens ChatActivity, but only while a chat
 * user is logged in; otherwise a toast asks the user to restart the app. A message written in
 * WriteLiuYan is checked twice: through the server's "showMessage" call and in a freshly started
 * board. The last tests cover the required title and the LogActivity login button, which leads to
 * MainActivity.
 */
package com.renlator.questionanswering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.example.chatdemo.LogActivity;
import com.renlator.AppTestBase;
import com.renlator.chat.ChatActivity;
import com.renlator.main.MainActivity;
import com.renlator.orchild1.R;

import util.Utils;

public class ServiceTest extends AppTestBase {

	@Test
	public void homeOpensServiceAndAnAgentOpensTheChat() {
		loggedInUser(freshPhone(), "pw");
		MainActivity home = start(MainActivity.class);
		home.findViewById(R.id.home_service).performClick();
		assertEquals(ServiceActivity.class.getName(), next(home).getComponent().getClassName());
		ServiceActivity service = start(ServiceActivity.class);
		service.findViewById(R.id.rl_online_service).performClick();
		assertEquals(onlineServiceActivity.class.getName(), next(service).getComponent().getClassName());
		// Each click is checked right away against the intent it starts, before the next click.
		service.findViewById(R.id.rl_message_board).performClick();
		assertEquals(MessageBoardActivity.class.getName(), next(service).getComponent().getClassName());

		// The agent list needs a chat login before a row is clicked; agentNeedsChatLogin logs out
		// instead and expects the failure toast.
		EMChatManager.getInstance().login(freshPhone(), "pw", null);
		onlineServiceActivity online = start(onlineServiceActivity.class);
		ListView list = (ListView) online.findViewById(R.id.listview);
		// The adapter may still be unset when this first runs, so the null check comes before the
		// count; exactly two agents are expected.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		Intent chat = next(online);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The first agent's id and nickname travel as extras, and its avatar path is saved under
		// "image2" in shared preferences.
		assertEquals("13800000001", chat.getStringExtra("userId"));
		assertEquals("兰花客服小兰", chat.getStringExtra("nictem"));
		assertTrue(Utils.getSharedPreferences(online).getString("image2", "").endsWith("/img/service/1.png"));
	}

	@Test
	public void agentNeedsChatLogin() {
		EMChatManager.getInstance().logout();
		onlineServiceActivity online = start(onlineServiceActivity.class);
		ListView list = (ListView) online.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Row 1, the second agent, is clicked while no chat user is logged in.
		list.performItemClick(null, 1, 1);
		assertEquals("聊天服务器登录失败，请重启app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void writtenMessageIsListedOnTheBoard() {
		// The new user's id is kept so the server query below can fetch that user's messages.
		int id = loggedInUser(freshPhone(), "pw");
		MessageBoardActivity board = start(MessageBoardActivity.class);
		board.findViewById(R.id.tv_write).performClick();
		assertEquals(WriteLiuYan.class.getName(), next(board).getComponent().getClassName());
		WriteLiuYan write = start(WriteLiuYan.class);
		((EditText) write.findViewById(R.id.et_title)).setText("叶子发黄");
		((EditText) write.findViewById(R.id.et_submit)).setText("浇水太多了吗");
		((EditText) write.findViewById(R.id.et_mail)).setText("lan@example.com");
		write.findViewById(R.id.rl_dialog_submit).performClick();
		// WriteLiuYan closes itself after a successful submit; only then is the success toast
		// checked.
		waitFor(() -> write.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Index 0 is safe because this fresh user has written exactly one message.
		assertEquals("lan@example.com", call("showMessage", params("input_userid", id)).getAsJsonArray("message")
				.get(0).getAsJsonObject().get("email").getAsString());
		// A new board instance loads the list after the submit, so the written title must show in
		// row 0.
		MessageBoardActivity again = start(MessageBoardActivity.class);
		ListView list = (ListView) again.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
		assertEquals("叶子发黄", title.getText().toString());
	}

	@Test
	public void messageNeedsATitle() {
		// Only the content is filled and the title stays empty, so submitting must stop with the
		// validation toast.
		WriteLiuYan write = start(WriteLiuYan.class);
		((EditText) write.findViewById(R.id.et_submit)).setText("内容");
		write.findViewById(R.id.rl_dialog_submit).performClick();
		assertEquals("标题内容不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chatLoginOpensHome() {
		// With no chat user logged in, button1 must log one in, close LogActivity and open
		// MainActivity.
		EMChatManager.getInstance().logout();
		LogActivity log = start(LogActivity.class);
		log.findViewById(com.example.chatdemo.R.id.button1).performClick();
		assertTrue(log.isFinishing());
		assertEquals(MainActivity.class.getName(), next(log).getComponent().getClassName());
		assertTrue(EMChatManager.getInstance().getCurrentUser() != null);
	}
}
