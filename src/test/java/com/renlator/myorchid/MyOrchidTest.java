/*
 * Exercises the my-orchid screens: the paged flower grid with pull-up and pull-down, and planting
 * a flower from the type picker. It also covers the diary timeline with deletes, a new diary entry
 * with camera and gallery pictures, and the entry detail pager with its dots. Flowers and diary
 * entries are seeded and read back through server calls. Pulls that must land before any answer
 * are made while holding the lock on SERVER.state(). Docs gives a document-style row, so the case
 * of a picked URI with no file path is covered.
 */
package com.renlator.myorchid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlator.AppTestBase;
import com.renlator.main.MainActivity;
import com.renlator.orchild1.R;

import util.Path;
import util.Utils;
import util.allbean.DiaryAllsBean;
import util.allbean.DiaryImgeAllsBean;

public class MyOrchidTest extends AppTestBase {

	/**
	 * Plants a flower of the given type id for the user on the server. The result field it returns
	 * is the new flower's id, as the tests use it.
	 */
	private static int plant(int user, int type) {
		return call("plantflower", params("input_userid", user, "input_flowertypeid", type)).get("result").getAsInt();
	}

	/**
	 * Returns the diary array of one flower. The test below reads the entry it just added at index
	 * 0.
	 */
	private static JsonArray diary(int user, int flower) {
		return call("showdiary", params("input_userid", user, "input_flowerid", flower)).getAsJsonArray("diary");
	}

	@Test
	public void myOrchidsPagesOpensDiaryAndDeletes() {
		// Utils.FL is static and outlives a single test. It is nulled so this test does not start
		// from a value another test left behind.
		Utils.FL = null;
		int user = loggedInUser(freshPhone(), "pw");
		int newest = 0;
		// Plants twelve flowers, types 1 to 6 twice. The last one (i = 11) has type 1 + 11 % 6 =
		// 6, and its id is kept as newest.
		for (int i = 0; i < 12; i++) {
			newest = plant(user, 1 + i % 6);
		}
		MainActivity home = start(MainActivity.class);
		home.findViewById(R.id.home_myorchid).performClick();
		MyOrchid screen = start(MyOrchid.class, next(home));
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gv_list);
		// The first page shows 10 of the 12 flowers. A pull-up loads the other 2, and a pull-down
		// reloads only the first page, back to 10.
		waitFor(() -> count(grid) == 10);
		assertEquals("蝴蝶兰", text(grid, 0, com.example.chatdemo.R.id.tv_name));
		assertEquals("0小时前", text(grid, 0, R.id.tv_day));
		AbPullToRefreshView pull = (AbPullToRefreshView) screen.findViewById(R.id.mPullRefreshView);
		pull.footerLoading();
		waitFor(() -> count(grid) == 12);
		pull.headerRefreshing();
		waitFor(() -> count(grid) == 10);

		grid.performItemClick(null, 0, 0);
		Intent diary = next(screen);
		assertEquals(DiaryTimeActivity.class.getName(), diary.getComponent().getClassName());
		// Item 0 is the newest flower, so its id is passed to the diary screen as f_id.
		assertEquals(newest, diary.getIntExtra("f_id", 0));

		// Deleting one flower leaves 9 shown on screen and 11 on the server, read with a 20-row
		// page.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> count(grid) == 9);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(11, call("showflower", params("input_userid", user, "limit_startPage", 1, "input_maxcount", 20))
				.getAsJsonArray("flower").size());
	}

	@Test
	public void plantingOpensTheDiaryAndShowsTheFlowerOnTop() {
		Utils.FL = null;
		int user = loggedInUser(freshPhone(), "pw");
		ActivityController<MyOrchid> mine = Robolectric.buildActivity(MyOrchid.class).setup();
		AdapterView<?> grid = (AdapterView<?>) mine.get().findViewById(R.id.gv_list);
		waitFor(() -> count(grid) == 0);
		mine.get().findViewById(R.id.iv_add).performClick();
		Intent toChoice = next(mine.get());
		final ChoiceFlowear choice;
		synchronized (SERVER.state()) { // the user pulls up before the first page has come
			choice = Robolectric.buildActivity(ChoiceFlowear.class, toChoice).setup().get();
			((AbPullToRefreshView) choice.findViewById(R.id.mPullRefreshView)).footerLoading();
		}
		// The pull-up made while the server was held ends in the last-page toast. The six types
		// still load once the server is released.
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		AdapterView<?> types = (AdapterView<?>) choice.findViewById(R.id.gv_list_flower);
		waitFor(() -> count(types) == 6);
		choice.findViewById(com.ab.R.id.iv_choice).performClick();
		// Confirming with no type selected gives only the choose-first toast.
		assertEquals("请先选择要栽种的花", ShadowToast.getTextOfLatestToast());

		// Lets pending work finish so the grid has laid out row 2 before it is tapped.
		idle();
		types.performItemClick(types.getChildAt(2), 2, 2);
		choice.findViewById(com.ab.R.id.iv_choice).performClick();
		waitFor(choice::isFinishing);
		Intent diary = next(choice);
		assertEquals(DiaryTimeActivity.class.getName(), diary.getComponent().getClassName());
		int id = diary.getIntExtra("f_id", 0);
		// The planted flower is first in the server's flower list, and its id is the f_id handed
		// to the diary.
		assertEquals(id, call("showflower", params("input_userid", user)).getAsJsonArray("flower")
				.get(0).getAsJsonObject().get("id").getAsInt());

		// Resuming reloads the grid. A second resume must still show one flower and must not add a
		// copy.
		mine.pause().resume();
		assertEquals(1, count(grid));
		assertEquals("建兰", text(grid, 0, com.example.chatdemo.R.id.tv_name));
		mine.pause().resume();
		assertEquals(1, count(grid));
	}

	@Test
	public void timelineShowsOpensAndDeletesEntries() {
		int user = loggedInUser(freshPhone(), "pw");
		int flower = plant(user, 3);
		call("adddiary", params("input_userid", user, "input_flowerid", flower, "input_description", "上盆"));
		call("adddiary", params("input_userid", user, "input_flowerid", flower, "input_description", "浇水"));
		call("adddiary", params("input_userid", user, "input_flowerid", flower, "input_description", "施肥"));
		DiaryTimeActivity screen = start(DiaryTimeActivity.class,
				new Intent(app(), DiaryTimeActivity.class).putExtra("f_id", flower));
		ListView list = (ListView) screen.findViewById(R.id.listview_diary_time);
		waitFor(() -> count(list) == 3);
		assertEquals("施肥", text(list, 0, R.id.tv_diary_time));

		// two rows as the user sees them; the second is tapped once the first is gone
		View second = list.getAdapter().getView(1, null, list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> count(list) == 2);
		second.findViewById(R.id.tv_delete).performClick();
		waitFor(() -> count(list) == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 0, 0);
		DiaryAllsBean dx = (DiaryAllsBean) next(screen).getSerializableExtra("dx");
		assertEquals("上盆", dx.getDescription());

		// The entry is deleted on the server first, so the screen's own delete of it fails and the
		// row stays.
		call("pdeletediary", params("input_id", dx.getId()));
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count(list));
	}

	@Test
	public void diaryEntryWithCameraAndGalleryPicturesIsSavedAndShown() throws Exception {
		int user = loggedInUser(freshPhone(), "pw");
		int flower = plant(user, 4);
		ActivityController<DiaryTimeActivity> timeline = Robolectric.buildActivity(DiaryTimeActivity.class,
				new Intent(app(), DiaryTimeActivity.class).putExtra("f_id", flower)).setup();
		ListView list = (ListView) timeline.get().findViewById(R.id.listview_diary_time);
		timeline.get().findViewById(R.id.rl_diary_add).performClick();
		AddDiaryActivity add = start(AddDiaryActivity.class, next(timeline.get()));
		AdapterView<?> photos = (AdapterView<?>) add.findViewById(R.id.gv_photo);
		// Saving with no picture is refused with a toast.
		add.findViewById(R.id.ok).performClick();
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Tapping slot 0, the add tile, opens the picture choices. The camera result adds one
		// picture, so the grid then holds 2: the picture and the add tile.
		photos.performItemClick(null, 0, 0);
		add.findViewById(R.id.takephoto).performClick();
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		// The JPEG is written to the EXTRA_OUTPUT path, where a camera would save it, before the
		// null-data result is delivered.
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(2, count(photos));

		File picked = new File(app().getCacheDir(), "picked.jpg");
		jpeg(picked);
		byte[] original = Files.readAllBytes(picked.toPath());
		Media.picked = picked.getPath();
		Robolectric.setupContentProvider(Media.class, "media");
		for (int i = 0; i < 2; i++) {
			// The last slot is the add tile, so each round taps count - 1. Two gallery picks raise
			// the count from 2 to 4.
			photos.performItemClick(null, count(photos) - 1, 0);
			add.findViewById(R.id.photos).performClick();
			Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
			shadowOf(add).receiveResult(gallery, Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		}
		assertEquals(4, count(photos));
		// The picked file must come through the gallery result unchanged.
		assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
		// The Docs row has a name but no path, so this pick adds nothing and the count stays at 4.
		Robolectric.setupContentProvider(Docs.class, "docs");
		photos.performItemClick(null, count(photos) - 1, 0);
		add.findViewById(R.id.photos).performClick();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://docs/document/1")));
		assertEquals(4, count(photos));
		// A long click on slot 1 removes that picture and reports the event as handled. Three
		// slots left means 2 pictures, which the server entry then lists.
		assertTrue(photos.getOnItemLongClickListener().onItemLongClick(photos, null, 1, 1));
		assertEquals(3, count(photos));

		((EditText) add.findViewById(R.id.et_text)).setText("新叶两片");
		add.findViewById(R.id.ok).performClick();
		waitFor(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JsonObject entry = diary(user, flower).get(0).getAsJsonObject();
		assertEquals("新叶两片", entry.get("description").getAsString());
		JsonArray images = entry.getAsJsonArray("diaryimge");
		assertEquals(2, images.size());
		HttpURLConnection image = (HttpURLConnection) new URL(Path.URL_Url + "/"
				+ images.get(0).getAsJsonObject().get("image").getAsString()).openConnection();
		assertEquals(200, image.getResponseCode());

		// Returning to the timeline through stop and restart reloads it with the new entry.
		timeline.pause().stop().restart().start().resume();
		waitFor(() -> count(list) == 1);
		assertEquals("新叶两片", text(list, 0, R.id.tv_diary_time));
	}

	/** A document provider: its rows have a name and no file path. */
	public static class Docs extends Media {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
			cursor.addRow(new Object[] { "picked.jpg" });
			return cursor;
		}
	}

	@Test
	public void entryShowsTextDateAndPicturesWithDots() {
		DiaryAllsBean dx = new DiaryAllsBean();
		dx.setDescription("开花了");
		// Two days is 2 * 24 * 3600 * 1000 = 172800000 ms, so the top title reads "2天前".
		dx.setDate(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		ArrayList<DiaryImgeAllsBean> images = new ArrayList<DiaryImgeAllsBean>();
		for (int i = 0; i < 3; i++) {
			images.add(new DiaryImgeAllsBean());
			images.get(i).setImage("upload/diary/" + i + ".jpg");
		}
		dx.setDiaryimge(images);
		SeeDetails screen = start(SeeDetails.class, new Intent(app(), SeeDetails.class).putExtra("dx", dx));
		assertEquals("开花了", text(screen, R.id.tv_title));
		assertEquals("2天前", text(screen, R.id.tv_Top_title));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpaver);
		LinearLayout dots = (LinearLayout) screen.findViewById(R.id.ll_mViewPoints);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// Selecting page 2 gives dot 2 the btn_pic2 background and leaves dot 0 with btn_pic.
		pager.setCurrentItem(2);
		assertEquals(R.drawable.btn_pic2, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.btn_pic, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		screen.findViewById(com.example.chatdemo.R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}
}
