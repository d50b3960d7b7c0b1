/*
 * Exercises the forum screens end to end under Robolectric. Each test seeds data straight through
 * the server's opt.do API with the topic and reply helpers, starts an activity, and then loops in
 * waitFor so worker-thread answers reach the lists. All tests share one OrchidServer per JVM, so
 * titles embed a fresh phone number and row finds entries by title. Assertions check the screen
 * (adapter rows, toasts and the next started intent) and also the server state read back through
 * detail or call.
 */
package com.renlator.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.util.UploadNet;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.JsonObject;
import com.renlator.AppTestBase;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.login.Login;
import com.renlator.main.MainActivity;
import com.renlator.orchidfriend.mainframent.content.Lookimag;
import com.renlator.orchild1.R;

import util.Path;
import util.allbean.BBS_List;
import util.allbean.Reply;

public class BBsTest extends AppTestBase {

	/**
	 * The data.result of the topic call is taken as the new topic's id. The content is "内容"
	 * followed by the title.
	 */
	private static int topic(int user, String title) {
		return call("topic", params("input_name", title, "input_userid", user, "input_content", "内容" + title)).get("result").getAsInt();
	}

	/**
	 * to 0 posts a top-level reply; a reply id nests the new reply under it, as the detail test
	 * checks with a nested count of 1.
	 */
	private static int reply(int topic, int user, String content, int to) {
		return call("reply", params("input_topicid", topic, "input_userid", user, "input_content", content, "input_replyid", to)).get("result").getAsInt();
	}

	/**
	 * Returns the raw data object. After a topic is deleted, it has no "topic" member.
	 */
	private static JsonObject detail(int topic) {
		return call("topicDetail", params("input_id", topic));
	}

	/** The view with this id in the tab fragment now shown. */
	private static View shown(BBsActivity bbs, int id) {
		// rl_2s holds the tab containers, and the current tab is the visible child.
		// recreatedForumShowsOneTab checks that exactly one is visible.
		ViewGroup tabs = (ViewGroup) bbs.findViewById(R.id.rl_2s);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
				return tabs.getChildAt(i).findViewById(id);
			}
		}
		// Returned when no tab is visible.
		return null;
	}

	/**
	 * Returns -1 when the title is absent. It also returns -1 while the adapter is null, because
	 * count gives -1 and the loop never runs.
	 */
	private static int row(AdapterView<?> list, String title) {
		for (int i = 0; i < count(list); i++) {
			if (title.equals(((BBS_List) list.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Opens the detail screen with the topic_id and title extras, and waits until tv_content has
	 * text, which means the topic has loaded.
	 */
	private static BBS_Details details(int topic, String title) {
		Intent intent = new Intent(app(), BBS_Details.class).putExtra("topic_id", topic).putExtra("title", title);
		BBS_Details d = start(BBS_Details.class, intent);
		waitFor(() -> text(d, R.id.tv_content).length() > 0);
		return d;
	}

	/**
	 * The idle runs work posted on the main thread; network answers still need waitFor.
	 */
	private static void click(View v) {
		v.performClick();
		idle();
	}

	@Test
	public void topicListsPageAndTabFourShowsMine() {
		MainActivity home = start(MainActivity.class);
		click(home.findViewById(R.id.home_bbs));
		// The home forum button starts BBsActivity.
		assertEquals(BBsActivity.class.getName(), next(home).getComponent().getClassName());
		String phone = freshPhone();
		int me = loggedInUser(phone, "pw");
		// With 11 topics by this user, the first page of 10 is full and topic 1 spills onto page
		// 2.
		for (int i = 1; i <= 11; i++) {
			topic(me, "列表" + phone + "-" + i);
		}
		ActivityController<BBsActivity> forum = Robolectric.buildActivity(BBsActivity.class).setup();
		BBsActivity bbs = forum.get();
		ListView lv = (ListView) shown(bbs, com.example.chatdemo.R.id.lv);
		waitFor(() -> count(lv) == 10);
		// The newest topic, number 11, is row 0.
		assertEquals(0, row(lv, "列表" + phone + "-11"));
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("n" + phone, text(first, R.id.tv_fatieren));
		// A row of the logged-in user's own post offers "删除".
		assertEquals("删除", ((Button) first.findViewById(R.id.delete)).getText().toString());
		AbPullToRefreshView pull = (AbPullToRefreshView) shown(bbs, R.id.mAbpulltorefeshView);
		pull.footerLoading();
		waitFor(() -> count(lv) > 10);
		// The server holds topics from other tests, so the page count is unknown. Pages are loaded
		// until the last-page toast appears, and each round waits for either more rows or that
		// toast.
		while (!"已经是最后一页".equals(ShadowToast.getTextOfLatestToast())) {
			int before = count(lv);
			pull.footerLoading();
			waitFor(() -> count(lv) > before || "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()));
		}
		// A header refresh goes back to the first page of 10.
		pull.headerRefreshing();
		waitFor(() -> count(lv) == 10);

		// Tabs 2 and 3 each fill a first page of 10, since at least 11 topics exist.
		for (int tab : new int[] { R.id.tv_2, R.id.tv_3 }) {
			click(bbs.findViewById(tab));
			ListView other = (ListView) shown(bbs, com.example.chatdemo.R.id.lv);
			waitFor(() -> count(other) == 10);
		}
		click(bbs.findViewById(R.id.tv_4));
		ListView mine = (ListView) shown(bbs, com.example.chatdemo.R.id.lv);
		// Tab 4 lists this user's topics: 10 on page one, and the footer load adds the 11th, the
		// oldest "-1".
		waitFor(() -> count(mine) == 10);
		((AbPullToRefreshView) shown(bbs, R.id.mAbpulltorefeshView)).footerLoading();
		waitFor(() -> count(mine) == 11);
		assertTrue(row(mine, "列表" + phone + "-1") >= 0);
		// Bringing the activity back through restart reloads tab 4 to its first page of 10.
		forum.pause().stop().restart().start().resume();
		waitFor(() -> count(mine) == 10);
	}

	@Test
	public void recreatedForumShowsOneTab() {
		ActivityController<BBsActivity> forum = Robolectric.buildActivity(BBsActivity.class).setup();
		click(forum.get().findViewById(R.id.tv_2));
		// After switching to tab 2 and recreating, the tab containers are counted to make sure
		// they do not overlap.
		ViewGroup tabs = (ViewGroup) forum.recreate().get().findViewById(R.id.rl_2s);
		idle();
		int visible = 0;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			visible += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, visible);
	}

	@Test
	public void swipeButtonsDeleteMineCollectOthersAndDeleteCollected() {
		// The other user logs in first and is then replaced in prefs by me, so me is the device
		// user.
		int other = loggedInUser(freshPhone(), "pw");
		String phone = freshPhone();
		int me = loggedInUser(phone, "pw");
		int mineId = topic(me, "我的" + phone);
		topic(other, "别人" + phone);
		BBsActivity bbs = start(BBsActivity.class);
		ListView lv = (ListView) shown(bbs, com.example.chatdemo.R.id.lv);
		waitFor(() -> row(lv, "我的" + phone) >= 0 && row(lv, "别人" + phone) >= 0);

		Button collect = (Button) lv.getAdapter().getView(row(lv, "别人" + phone), null, lv).findViewById(R.id.delete);
		// Another user's row offers "收藏". Pressing it stores the row in the local collect table.
		assertEquals("收藏", collect.getText().toString());
		click(collect);
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		int before = count(lv);
		click(lv.getAdapter().getView(row(lv, "我的" + phone), null, lv).findViewById(R.id.delete));
		// Deleting my own row shrinks the list by one and removes the topic on the server.
		waitFor(() -> count(lv) == before - 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, row(lv, "我的" + phone));
		assertFalse(detail(mineId).has("topic"));

		click(bbs.findViewById(R.id.tv_4));
		// Inside tab 4, tv2 switches to the collected list lvs, which holds just the one collected
		// topic.
		click(shown(bbs, R.id.tv2));
		ListView collected = (ListView) shown(bbs, R.id.lvs);
		assertEquals(View.VISIBLE, collected.getVisibility());
		assertEquals(1, count(collected));
		assertEquals(0, row(collected, "别人" + phone));
		// Deleting in the collected list empties both the list and the local table; getdatas(0,
		// 5000) reads up to 5000 rows.
		click(collected.getAdapter().getView(0, null, collected).findViewById(R.id.delete));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(collected));
		assertEquals(0, new BBSCollectSQL(bbs).getdatas(0, 5000).size());

		// The old button view still holds its row, so it collects the topic again. chaxun is then
		// called with that row's id, and clearData must leave the table empty.
		click(collect);
		BBSCollectSQL store = new BBSCollectSQL();
		store.chaxun(store.getdatas(0, 5000).get(0).getId());
		store.clearData();
		assertEquals(0, store.getdatas(0, 5000).size());
	}

	@Test
	public void topicDetailShowsImagesAndPagedRepliesWithTheirReplies() throws Exception {
		String phone = freshPhone();
		int author = loggedInUser(phone, "pw");
		File picture = File.createTempFile("pic", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Uploads a topic with a picture as a multipart form. The first list holds the field names
		// and the second their values, index by index; input_md_input_image names the folder,
		// which the Lookimag check expects as the "upload/topic/" prefix.
		String body = UploadNet.net(SERVER.baseUrl() + "/opt.do",
				Arrays.asList("ctrl_business", "input_name", "input_userid", "input_content", "input_md_input_image"),
				Arrays.asList("topic", "图帖", author + "", "有图的帖子", "upload/topic"),
				Arrays.asList("input_image"), Arrays.asList(picture));
		int topic = com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("result").getAsInt();
		// One top-level reply, one reply nested under it and five more top-level replies make 7
		// replies in all, with 6 top-level.
		int first = reply(topic, author, "第一条", 0);
		reply(topic, author, "回复第一条", first);
		for (int i = 2; i <= 6; i++) {
			reply(topic, author, "第" + i + "条", 0);
		}

		BBS_Details d = details(topic, "图帖");
		assertEquals("n" + phone, text(d, com.example.chatdemo.R.id.tv_name));
		assertEquals("有图的帖子", text(d, R.id.tv_content));
		// The opening counts as 1 visit; all 7 replies are counted, including the nested one.
		assertEquals("访问1 | 回复7", text(d, R.id.tv_comment));
		// With 6 top-level replies and 5 per page, there are 2 pages, and the first page shows 5
		// rows.
		assertEquals("第1页 | 共2页", text(d, R.id.tv_page));
		ListView replies = (ListView) d.findViewById(R.id.bbs_details_lv);
		assertEquals(5, count(replies));
		// Row 0 is the first reply, so replies are listed oldest first, and it carries the 1
		// nested reply.
		ListView nested = (ListView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.lv_comment_item);
		assertEquals(1, count(nested));
		View child = nested.getAdapter().getView(0, null, nested);
		assertEquals("n" + phone + "评论: ", text(child, R.id.tv_comment_person));

		HorizontalListView strip = (HorizontalListView) d.findViewById(R.id.HorizontalListView);
		assertEquals(1, count(strip));
		// Clicking the only picture in the strip opens Lookimag with the picture path in the
		// "imag" extra.
		strip.performItemClick(null, 0, 0);
		Intent look = next(d);
		assertEquals(Lookimag.class.getName(), look.getComponent().getClassName());
		assertTrue(look.getStringExtra("imag").startsWith("upload/topic/"));

		((AbPullToRefreshView) d.findViewById(R.id.mAbpulltorefeshView)).footerLoading();
		// The footer load adds the sixth top-level reply to the list.
		waitFor(() -> count(replies) == 6);
		click(d.findViewById(R.id.tv_fabiao));
		((EditText) d.findViewById(R.id.tv_details_talk)).setText("第八条");
		click(d.findViewById(R.id.tv_send));
		// After a send, the list reloads to page one, so it shows 5 rows even with 7 top-level
		// replies.
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && count(replies) == 5);
	}

	@Test
	public void commentWithEmoticonReplyToReplyAndDeleteBoth() {
		int author = loggedInUser(freshPhone(), "pw");
		int topic = topic(author, "评论帖");
		// A second user logs in, so the commenter is not the topic's author.
		loggedInUser(freshPhone(), "pw");
		BBS_Details d = details(topic, "评论帖");
		click(d.findViewById(R.id.tv_fabiao));
		assertEquals(View.VISIBLE, d.findViewById(R.id.rl_bbs_comment).getVisibility());
		EditText talk = (EditText) d.findViewById(R.id.tv_details_talk);
		talk.setText("好兰");
		click(d.findViewById(R.id.iv_emoticons_checked));
		ViewPager pager = (ViewPager) d.findViewById(R.id.vPager);
		AdapterView<?> faces = (AdapterView<?>) pager.findViewById(R.id.gridview);
		// Picking the first face appends "[e1]" to the typed text.
		faces.performItemClick(null, 0, 0);
		assertEquals("好兰[e1]", talk.getText().toString());
		click(d.findViewById(R.id.tv_send));
		ListView replies = (ListView) d.findViewById(R.id.bbs_details_lv);
		waitFor(() -> count(replies) == 1);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("好兰[e1]", ((Reply) replies.getAdapter().getItem(0)).getContent());

		// Clicking a reply row aims the next send at that reply, so "同意" becomes its nested reply.
		replies.performItemClick(null, 0, 0);
		talk.setText("同意");
		click(d.findViewById(R.id.tv_send));
		waitFor(() -> ((Reply) replies.getAdapter().getItem(0)).getReplyToReply().size() == 1);

		View row = replies.getAdapter().getView(0, null, replies);
		ListView nested = (ListView) row.findViewById(R.id.lv_comment_item);
		View child = nested.getAdapter().getView(0, null, nested);
		assertEquals(View.VISIBLE, child.findViewById(R.id.tv_dele).getVisibility());
		// Deleting the nested reply empties it both on screen and on the server.
		click(child.findViewById(R.id.tv_dele));
		waitFor(() -> count(nested) == 0);
		assertEquals(0, detail(topic).getAsJsonArray("reply").get(0).getAsJsonObject()
				.getAsJsonArray("replyToReply").size());

		// The outer row view from before still holds its reply; deleting it removes the reply on
		// the server too.
		click(row.findViewById(R.id.tv_delete));
		waitFor(() -> count(replies) == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, detail(topic).getAsJsonArray("reply").size());
	}

	@Test
	public void commentSentBeforeTheTopicLoads() {
		int topic = topic(loggedInUser(freshPhone(), "pw"), "早评帖");
		Intent intent = new Intent(app(), BBS_Details.class).putExtra("topic_id", topic).putExtra("title", "早评帖");
		// Only create runs, with no setup or idle, so the topic has not loaded yet and tv_content
		// is empty.
		BBS_Details d = Robolectric.buildActivity(BBS_Details.class, intent).create().get();
		assertEquals("", text(d, R.id.tv_content));
		d.findViewById(R.id.tv_fabiao).performClick();
		((EditText) d.findViewById(R.id.tv_details_talk)).setText("抢先");
		d.findViewById(R.id.tv_send).performClick();
		// The comment still reaches the server; the server's reply count is polled, then the
		// toast.
		waitFor(() -> detail(topic).getAsJsonArray("reply").size() == 1);
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedOutCommentAndPostGoToLogin() {
		int topic = topic(loggedInUser(freshPhone(), "pw"), "未登录");
		// Clearing prefs "user" leaves nobody logged in.
		app().getSharedPreferences("user", 0).edit().clear().commit();
		BBS_Details d = details(topic, "未登录");
		click(d.findViewById(R.id.tv_fabiao));
		Intent login = next(d);
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// The login screen gets the topic id in "id" so it can come back to this topic.
		assertEquals(topic, login.getIntExtra("id", 0));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		BBsActivity bbs = start(BBsActivity.class);
		click(bbs.findViewById(R.id.tv_fatie));
		login = next(bbs);
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// Posting from the forum passes the "bbs_fatie" extra to the login screen instead.
		assertEquals("bbs_fatie", login.getStringExtra("bbs_fatie"));
	}

	@Test
	public void newTopicWithCameraPictureShowsInMyList() throws Exception {
		String phone = freshPhone();
		int me = loggedInUser(phone, "pw");
		BBsActivity bbs = start(BBsActivity.class);
		click(bbs.findViewById(R.id.tv_fatie));
		Intent intent = next(bbs);
		assertEquals(FaTieActivity.class.getName(), intent.getComponent().getClassName());
		// External storage is marked as mounted before the posting screen starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FaTieActivity fatie = start(FaTieActivity.class, intent);
		((EditText) fatie.findViewById(R.id.et_title)).setText("新帖" + phone);
		((EditText) fatie.findViewById(R.id.et_text)).setText("今天开花了");
		AdapterView<?> grid = (AdapterView<?>) fatie.findViewById(R.id.gv_photo);
		// Cell 0 is the add cell; clicking it shows the picture chooser panel.
		grid.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, fatie.findViewById(R.id.phone).getVisibility());
		click(fatie.findViewById(R.id.takephoto));
		Intent camera = shadowOf(fatie).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names the output file. The test writes a JPEG there, as a camera
		// would, before returning RESULT_OK.
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(fatie).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// The grid then holds 2 cells: the new picture and the add cell.
		assertEquals(2, count(grid));
		click(fatie.findViewById(R.id.ok));
		waitFor(fatie::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		// topiclist with input_type 4 returns this user's topics, newest first.
		JsonObject mine = call("topiclist", params("input_type", 4, "input_userid", me)).getAsJsonArray("topiclist").get(0).getAsJsonObject();
		assertEquals("新帖" + phone, mine.get("name").getAsString());
		assertEquals(1, detail(mine.get("topicid").getAsInt()).getAsJsonArray("topicimage").size());
	}

	@Test
	public void galleryPictureKeepsTheOriginalAndAPickWithoutAFileIsSkipped() throws Exception {
		loggedInUser(freshPhone(), "pw");
		FaTieActivity fatie = start(FaTieActivity.class);
		AdapterView<?> grid = (AdapterView<?>) fatie.findViewById(R.id.gv_photo);
		// Media returns this file's path in _data for the registered "media" authority.
		File picked = new File(app().getCacheDir(), "picked.jpg");
		jpeg(picked);
		byte[] original = Files.readAllBytes(picked.toPath());
		Media.picked = picked.getPath();
		Robolectric.setupContentProvider(Media.class, "media");
		// The first URI resolves to the file; "elsewhere" has no provider, so that pick adds
		// nothing, and the grid stays at 2 both times.
		for (String uri : new String[] { "content://media/external/images/media/1", "content://elsewhere/1" }) {
			// The last cell is the add cell.
			grid.performItemClick(null, count(grid) - 1, 0);
			click(fatie.findViewById(R.id.photos));
			Intent gallery = shadowOf(fatie).getNextStartedActivityForResult().intent;
			shadowOf(fatie).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
			assertEquals(2, count(grid));
		}
		// The picked file's bytes are unchanged.
		assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
		assertEquals("内存卡不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newTopicNeedsContent() {
		loggedInUser(freshPhone(), "pw");
		FaTieActivity fatie = start(FaTieActivity.class);
		((EditText) fatie.findViewById(R.id.et_title)).setText("只有标题");
		click(fatie.findViewById(R.id.ok));
		// With the content empty, publishing shows a toast and the screen stays open.
		assertEquals("请写日记内容", ShadowToast.getTextOfLatestToast());
		assertFalse(fatie.isFinishing());
	}

	@Test
	public void noticesAndNoticeDetail() {
		BBsActivity bbs = start(BBsActivity.class);
		click(bbs.findViewById(R.id.ll_seegg));
		Intent intent = next(bbs);
		assertEquals(GongGao.class.getName(), intent.getComponent().getClassName());
		GongGao gg = start(GongGao.class, intent);
		ListView list = (ListView) gg.findViewById(R.id.lv_gg);
		// The server holds exactly 2 notices, and "积分兑换说明" is row 0.
		waitFor(() -> count(list) == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("积分兑换说明", text(row, R.id.tv_fatieren));
		list.performItemClick(null, 0, 0);
		// Clicking a row opens the detail screen with that notice's title and content.
		GongGaoDetials detail = start(GongGaoDetials.class, next(gg));
		assertEquals("积分兑换说明", text(detail, R.id.tv_title));
		assertTrue(text(detail, R.id.tv_content).startsWith("每位用户"));
	}

	@Test
	public void shareOpensTheChooser() {
		int topic = topic(loggedInUser(freshPhone(), "pw"), "分享帖");
		BBS_Details d = details(topic, "分享帖");
		click(d.findViewById(R.id.sendmessage));
		// The chooser carries the send intent in EXTRA_INTENT. Its text holds the topic title and
		// the download page link.
		Intent send = next(d).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(d.getString(R.string.share), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("分享帖"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Path.URL_Url + "/download.jsp"));
	}
}
