/*
 * Covers the orchid-friend section: the tab host and its conversation list, friends with distance
 * and deletion, and asking a nearby grower to be a friend. It also covers a friend's dynamics,
 * posting with a picture, likes, comments and replies with paging, and deleting one's own reply
 * and comment. Users, friendships, dynamics and comments are seeded through server calls, and chat
 * messages are delivered through the chat manager. The user's position is written to the
 * preferences the location listener uses. Helpers find the visible fragment of a type, test the
 * latest toast and build detail intents that carry an id extra.
 */
package com.renlator.orchidfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renlator.AppTestBase;
import com.renlator.main.MainActivity;
import com.renlator.orchidfriend.mainframent.OrchidfriendFrament;
import com.renlator.orchidfriend.mainframent.adapter.ActionFragmentAdapter;
import com.renlator.orchidfriend.mainframent.adapter.ActioncontAdapter1;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.content.ActionContent;
import com.renlator.orchidfriend.mainframent.content.Action_content_content;
import com.renlator.orchidfriend.mainframent.content.FragmentContent;
import com.renlator.orchidfriend.mainframent.content.NearContent;
import com.renlator.orchidfriend.mainframent.dialog.ActiondeleteDialog;
import com.renlator.orchidfriend.mainframent.fragment.AddAction;
import com.renlator.orchidfriend.mainframent.fragment.ConversationFragment;
import com.renlator.orchidfriend.mainframent.fragment.FriendFragment;
import com.renlator.orchidfriend.mainframent.fragment.NearFragment;
import com.renlator.orchild1.R;

public class OrchidFriendTest extends AppTestBase {

	/**
	 * Compares the given text with the latest toast. A missing toast gives false and not an
	 * exception, because equals is called on the given text.
	 */
	static boolean toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the root view of the first shown fragment of the type. It returns null when every
	 * match is hidden or none exists, so a null check tells which tab is visible.
	 */
	static View tab(Activity host, Class<?> type) {
		for (Fragment f : host.getFragmentManager().getFragments()) {
			if (type.isInstance(f) && !f.isHidden()) {
				return f.getView();
			}
		}
		return null;
	}

	/**
	 * Posts a dynamic for the user and returns the result field, which the tests use as the
	 * dynamic's id.
	 */
	static int post(int user, String text) {
		return call("adddynamic", params("input_userid", user, "input_description", text)).get("result").getAsInt();
	}

	/** The user's place as the location listener saves it. */
	static void here(double latitude, double longitude) {
		// Coordinates are stored as decimal strings in the "dizhi1" preferences. commit writes
		// them before the screen under test starts.
		app().getSharedPreferences("dizhi1", Context.MODE_PRIVATE).edit().putString("Latitude", "" + latitude)
				.putString("Longitude", "" + longitude).commit();
	}

	static Intent detail(Class<?> type, int id) {
		return new Intent(app(), type).putExtra("id", id);
	}

	@Test
	public void homeOpensTabsAndConversationsLeaveOutServiceAccounts() {
		loggedInUser(freshPhone(), "pw");
		// The list is emptied so the wait below ends only once the home screen has filled
		// itemserver.
		MainActivity.itemserver.clear();
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.home_orchidfriend).performClick();
		assertEquals(OrchidfriendFrament.class.getName(), next(main).getComponent().getClassName());
		waitFor(() -> !MainActivity.itemserver.isEmpty());
		EMChatManager.getInstance().login(freshPhone(), "pw", null);
		String peer = freshPhone();
		// One message comes from an ordinary peer and one from the first itemserver entry's phone.
		// The conversation list must show only the peer.
		for (String from : new String[] { peer, MainActivity.itemserver.get(0).getTelphone() }) {
			EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			msg.setFrom(from);
			msg.addBody(new TextMessageBody("你好"));
			EMChatManager.deliver(msg, app());
		}
		OrchidfriendFrament home = start(OrchidfriendFrament.class);
		assertTrue(tab(home, FriendFragment.class) != null);
		home.findViewById(R.id.tv_near).performClick();
		idle();
		// Switching to the near tab hides the friend tab, and tab then reports that tab as null.
		assertTrue(tab(home, NearFragment.class) != null && tab(home, FriendFragment.class) == null);
		home.findViewById(R.id.tv_conversation).performClick();
		idle();
		ListView list = (ListView) tab(home, ConversationFragment.class).findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(peer, next(home).getStringExtra("userId"));
	}

	@Test
	public void friendIsListedOpenedAndDeleted() {
		String friendPhone = freshPhone();
		int friend = loggedInUser(friendPhone, "pw");
		// The friend is placed at 30.0, 120.0 and the user at 30.01, 120.0. A gap of 0.01 degree
		// of latitude is about 1.1 km, which shows as "1km".
		call("flowerfriends", params("input_userid", friend, "input_latitude", 30.0, "input_longitude", 120.0));
		String myPhone = freshPhone();
		int me = loggedInUser(myPhone, "pw");
		// Friendship takes two calls: the ask returns an id, and joinfriends accepts it with type
		// 1.
		int ask = call("askJoinfriends", params("input_userid", friend, "input_friendid", me)).get("result").getAsInt();
		call("joinfriends", params("input_id", ask, "input_utelphone", myPhone, "input_ftelphone", friendPhone, "input_type", 1));
		here(30.01, 120.0);
		OrchidfriendFrament home = start(OrchidfriendFrament.class);
		ListView lv = (ListView) home.findViewById(com.example.chatdemo.R.id.lv);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		// The list is measured and laid out at 480 by 800 so that row 0 exists as a child.
		lv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		ViewGroup row = (ViewGroup) lv.getChildAt(0);
		assertEquals("n" + friendPhone, text(row, R.id.name));
		assertEquals("1km", text(row, R.id.juli));
		// Child 1 of the row opens the friend's profile; the same row's delete button is used
		// later.
		row.getChildAt(1).performClick();
		FragmentContent profile = start(FragmentContent.class, next(home));
		waitFor(() -> ("n" + friendPhone).equals(text(profile, R.id.name)));
		profile.findViewById(R.id.look).performClick();
		assertEquals(friend, next(profile).getIntExtra("id", 0));
		// Chat must be logged in as this user before send message starts a chat with the friend's
		// phone.
		EMChatManager.getInstance().login(myPhone, "pw", null);
		profile.findViewById(R.id.sendmessage).performClick();
		assertEquals(friendPhone, next(profile).getStringExtra("userId"));
		row.findViewById(R.id.delete).performClick();
		waitFor(() -> toast("删除成功"));
		assertEquals(0, lv.getAdapter().getCount());
		// The server drops the friendship as well.
		assertEquals(0, call("friends", params("input_userid", me)).getAsJsonArray("friends").size());
	}

	@Test
	public void nearbyGrowerIsAskedToBeFriend() {
		String phone = freshPhone();
		int grower = loggedInUser(phone, "pw");
		// The grower is 0.001 degree of latitude from the user, about 111 m, which shows as
		// "111m".
		call("flowerfriends", params("input_userid", grower, "input_latitude", 40.0, "input_longitude", 100.0));
		loggedInUser(freshPhone(), "pw");
		here(40.001, 100.0);
		OrchidfriendFrament home = start(OrchidfriendFrament.class);
		home.findViewById(R.id.tv_near).performClick();
		idle();
		ListView list = (ListView) tab(home, NearFragment.class).findViewById(R.id.listview);
		// Also waits until MainActivity.map holds the grower's phone before the row is read.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && MainActivity.map.containsKey(phone));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("n" + phone, text(row, R.id.name));
		assertEquals("111m", text(row, R.id.juli));
		list.performItemClick(row, 0, 0);
		NearContent near = start(NearContent.class, next(home));
		waitFor(() -> ("n" + phone).equals(text(near, R.id.name)));
		near.findViewById(R.id.add).performClick();
		waitFor(() -> toast("正在等待对方同意"));
		// The request stays pending on the server as one entry in the grower's join list.
		assertEquals(1, call("showJoinFriendsLists", params("input_friendid", grower)).getAsJsonArray("friends").size());
	}

	@Test
	public void friendDynamicsOpenDetailAndPosting() {
		String phone = freshPhone();
		int friend = loggedInUser(phone, "pw");
		post(friend, "第一条");
		int second = post(friend, "第二条");
		loggedInUser(freshPhone(), "pw");
		ActionContent page = start(ActionContent.class, detail(ActionContent.class, friend));
		ListView list = (ListView) page.findViewById(R.id.listview);
		// Row 0 is the later post, "第二条", and tapping it passes that post's id on.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("n" + phone, text(page, R.id.title));
		assertEquals("第二条", text(list, 0, R.id.content));
		list.performItemClick(null, 0, 0);
		assertEquals(second, next(page).getIntExtra("id", 0));
		page.findViewById(R.id.sendmessage).performClick();
		assertEquals(AddAction.class.getName(), next(page).getComponent().getClassName());
	}

	@Test
	public void postedDynamicShowsWithItsPicture() throws Exception {
		int me = loggedInUser(freshPhone(), "pw");
		post(me, "无图");
		File picture = new File(app().getCacheDir(), "orchid.png");
		// A 20 by 20 PNG on disk serves as the picked picture, and its file URI is the result
		// data.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AddAction add = start(AddAction.class);
		AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.gv_photo);
		grid.performItemClick(null, 0, 0);
		Intent pick = next(add);
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// One picture plus the add tile makes 2 slots.
		assertEquals(2, grid.getAdapter().getCount());
		((EditText) add.findViewById(R.id.et_content)).setText("新芽");
		add.findViewById(R.id.tv_send).performClick();
		waitFor(add::isFinishing);
		ActionContent mine = start(ActionContent.class, detail(ActionContent.class, me));
		ListView list = (ListView) mine.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Row 1's view is passed as convertView to build row 0, so a recycled view must be
		// refilled; row 0 must still show its one picture.
		View row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals("新芽", text(row, R.id.content));
		assertEquals(View.VISIBLE, row.findViewById(R.id.holistview).getVisibility());
		assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.holistview)).getAdapter().getCount());
		ABean withPicture = (ABean) list.getAdapter().getItem(0), without = (ABean) list.getAdapter().getItem(1);
		// A second adapter over the same two beans checks the opposite case: building the row
		// without a picture from the picture row's view must leave that row's grid without an
		// adapter.
		ActioncontAdapter1<ABean> rows = new ActioncontAdapter1<ABean>(mine);
		rows.setData(Arrays.asList(withPicture, without));
		assertEquals(null, ((AdapterView<?>) rows.getView(1, rows.getView(0, null, list), list).findViewById(R.id.holistview)).getAdapter());
		((AdapterView<?>) rows.getView(0, null, list).findViewById(R.id.holistview)).performItemClick(null, 0, 0);
		assertEquals(withPicture.getId(), next(mine).getIntExtra("id", 0));
		// With the image field null, the feed adapter hides its gv grid.
		without.setImage(null);
		ActionFragmentAdapter<ABean> feed = new ActionFragmentAdapter<ABean>(mine);
		feed.setData(Arrays.asList(without));
		assertEquals(View.GONE, feed.getView(0, null, list).findViewById(R.id.gv).getVisibility());
		list.performItemClick(null, 0, 0);
		Action_content_content dynamic = start(Action_content_content.class, next(mine));
		AdapterView<?> pictures = (AdapterView<?>) dynamic.findViewById(R.id.holistview);
		waitFor(() -> pictures.getAdapter() != null);
		pictures.performItemClick(null, 0, 0);
		// Tapping a picture passes its server path, under upload/dynamic/, as the imag extra.
		assertTrue(next(dynamic).getStringExtra("imag").startsWith("upload/dynamic/"));
	}

	@Test
	public void dynamicIsLikedCommentedAndRepliedTo() {
		String phone = freshPhone();
		int poster = loggedInUser(phone, "pw");
		int dyn = post(poster, "花开了");
		loggedInUser(freshPhone(), "pw");
		Action_content_content page;
		synchronized (SERVER.state()) { // the server answers once the state is let go: a pull before the detail
			page = start(Action_content_content.class, detail(Action_content_content.class, dyn));
			((AbPullToRefreshView) page.findViewById(R.id.mAbpulltorefeshView)).footerLoading();
		}
		assertTrue(toast("已经是最后一页"));
		waitFor(() -> ("n" + phone).equals(text(page, R.id.name)));
		assertEquals("花开了", text(page, R.id.content));
		// The like button toggles: the first tap likes the dynamic (countSupport 1 on the server)
		// and the next tap cancels the like.
		page.findViewById(R.id.iv_choicelike).performClick();
		waitFor(() -> toast("点赞成功"));
		assertEquals(1, call("showfrienddynamic", params("input_friendid", poster)).getAsJsonArray("dynamic").get(0)
				.getAsJsonObject().get("countSupport").getAsInt());
		page.findViewById(R.id.iv_choicelike).performClick();
		waitFor(() -> toast("取消点赞成功"));
		page.findViewById(R.id.tv_fabiao).performClick();
		// Sending an empty comment is refused with a toast.
		page.findViewById(R.id.tv_send).performClick();
		assertTrue(toast("请输入评论内容"));
		EditText talk = (EditText) page.findViewById(R.id.tv_details_talk);
		talk.setText("好看");
		page.findViewById(R.id.iv_emoticons_checked).performClick();
		idle();
		((AdapterView<?>) page.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		page.findViewById(R.id.tv_send).performClick();
		ListView comments = (ListView) page.findViewById(R.id.listview2);
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
		assertEquals("好看[e1]", call("dynamicDetail", params("input_id", dyn)).getAsJsonArray("comment").get(0)
				.getAsJsonObject().get("content").getAsString());
		// Tapping a comment turns the next send into a reply to that comment. Each reply lands in
		// the nested list of comment 0.
		comments.performItemClick(null, 0, 0);
		talk.setText("谢谢");
		page.findViewById(R.id.tv_send).performClick();
		waitFor(() -> toast("回复成功") && replies(comments).getAdapter() != null);
		assertEquals("谢谢", text(replies(comments).getAdapter().getView(0, null, null), R.id.content));
		comments.performItemClick(null, 0, 0);
		talk.setText("再谢");
		page.findViewById(R.id.tv_send).performClick();
		waitFor(() -> count(replies(comments)) == 2);
		View row = comments.getAdapter().getView(0, null, comments);
		// The row is measured with height unspecified and then laid out, so its nested reply list
		// has both replies as children.
		row.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, 480, row.getMeasuredHeight());
		assertEquals(2, ((ListView) row.findViewById(R.id.listview)).getChildCount());
		// The fabiao button turns send back into a new comment, which brings the count to two
		// comments.
		page.findViewById(R.id.tv_fabiao).performClick();
		talk.setText("又一条");
		page.findViewById(R.id.tv_send).performClick();
		waitFor(() -> comments.getAdapter().getCount() == 2);
	}

	@Test
	public void commentAfterTheSecondPageReloadsTheFirst() {
		int dyn = post(loggedInUser(freshPhone(), "pw"), "兰");
		int me = loggedInUser(freshPhone(), "pw");
		// Eleven comments are seeded: the first page shows 10 and a pull-up adds the 11th.
		for (int i = 0; i < 11; i++) {
			call("comment", params("input_friendid", me, "input_dynamicid", dyn, "input_content", "评" + i));
		}
		Action_content_content page = start(Action_content_content.class, detail(Action_content_content.class, dyn));
		ListView comments = (ListView) page.findViewById(R.id.listview2);
		waitFor(() -> count(comments) == 10);
		((AbPullToRefreshView) page.findViewById(R.id.mAbpulltorefeshView)).footerLoading();
		waitFor(() -> count(comments) == 11);
		page.findViewById(R.id.tv_fabiao).performClick();
		((EditText) page.findViewById(R.id.tv_details_talk)).setText("又一条");
		page.findViewById(R.id.tv_send).performClick();
		waitFor(() -> toast("发表成功"));
		// After a new comment the list reloads from page one, so it drops back to 10 rows although
		// 12 comments exist.
		waitFor(() -> count(comments) == 10);
	}

	/**
	 * Builds a fresh view of comment row 0 and returns its nested reply list. Each call makes a
	 * new view.
	 */
	static ListView replies(ListView comments) {
		return (ListView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.listview);
	}

	@Test
	public void ownReplyAndCommentAreDeleted() {
		int dyn = post(loggedInUser(freshPhone(), "pw"), "兰");
		int me = loggedInUser(freshPhone(), "pw");
		int comment = call("comment", params("input_friendid", me, "input_dynamicid", dyn, "input_content", "评")).get("result").getAsInt();
		// Seeds a reply from this user to this user's own comment, so both belong to the logged-in
		// user.
		call("replycomment", params("input_friendid", me, "input_userid", me, "input_commentid", comment, "input_content", "回"));
		Action_content_content page = start(Action_content_content.class, detail(Action_content_content.class, dyn));
		ListView comments = (ListView) page.findViewById(R.id.listview2);
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
		ListView replies = replies(comments);
		replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> toast("删除成功"));
		// Long-clicking the comment starts the delete dialog for a result. The dialog's result
		// code and intent are then fed back by hand.
		comments.getOnItemLongClickListener().onItemLongClick(comments, null, 0, 0);
		Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
		ActiondeleteDialog dialog = start(ActiondeleteDialog.class, ask);
		dialog.findViewById(R.id.tv_true).performClick();
		ShadowActivity answer = shadowOf(dialog);
		shadowOf(page).receiveResult(ask, answer.getResultCode(), answer.getResultIntent());
		waitFor(() -> comments.getAdapter().getCount() == 0);
		// With its only comment gone, the server's detail has no comment field at all.
		assertTrue(call("dynamicDetail", params("input_id", dyn)).get("comment") == null);
	}
}
