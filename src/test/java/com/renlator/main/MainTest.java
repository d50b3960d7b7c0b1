/*
 * Tests the home screen and settings: startup filling MainActivity.itemserver, logged-out entries
 * routing to Login with a per-entry "is" extra, logout, the message-sound switch saved in
 * HXSDKHelper's model, and agreeing to a friend request. MainActivity.itemserver is static, so it
 * is cleared before the startup test; otherwise a list left by another test would pass the wait at
 * once.
 */
package com.renlator.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.applib.controller.HXSDKHelper;
import com.renlator.AppTestBase;
import com.renlator.bbs.BBsActivity;
import com.renlator.login.Login;
import com.renlator.orchild1.R;
import com.renlator.orchidfriend.mainframent.dialog.TuiSongDialog;

import util.Utils;

public class MainTest extends AppTestBase {

	@Test
	public void startsToHomeScreenAndLoadsServiceAccounts() {
		MainActivity.itemserver.clear();
		MainActivity home = start(MainActivity.class);
		assertEquals("设置", text(home, R.id.home_settings));
		waitFor(() -> !MainActivity.itemserver.isEmpty());
		home.findViewById(R.id.home_settings).performClick();
		assertEquals(settingsActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void loggedOutEntriesGoToLoginWithTheirExtra() {
		MainActivity home = start(MainActivity.class);
		// Entries and extras are paired by index. A null extra means that entry's Login intent
		// carries no "is" value. The BBS entry is not gated and opens BBsActivity directly.
		int[] entries = { R.id.home_myorchid, R.id.home_orchidfriend, R.id.home_service, R.id.home_servertakl, R.id.home_me };
		String[] extras = { "is", "aaa", "bbb", null, null };
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			Intent intent = next(home);
			assertEquals(Login.class.getName(), intent.getComponent().getClassName());
			assertEquals(extras[i], intent.getStringExtra("is"));
		}
		home.findViewById(R.id.home_bbs).performClick();
		assertEquals(BBsActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void settingsLogoutClearsUserAndReturnsHome() {
		loggedInUser(freshPhone(), "pw1");
		settingsActivity settings = start(settingsActivity.class);
		settings.findViewById(R.id.rl_zhuxiao).performClick();
		waitFor(() -> settings.isFinishing());
		// Logout must reset the stored user id to 0, show the logout toast and return to
		// MainActivity.
		assertEquals(0, Utils.getUserId(settings));
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
	}

	@Test
	public void settingsHidesLogoutWhenLoggedOut() {
		settingsActivity settings = start(settingsActivity.class);
		// With no user logged in, the logout row must be gone.
		assertEquals(View.GONE, settings.findViewById(R.id.rl_zhuxiao).getVisibility());
	}

	@Test
	public void soundSwitchIsSaved() {
		MainSetingActivity screen = start(MainSetingActivity.class);
		// The flag is read before the click, so the test holds whichever way the setting starts. A
		// new screen then reads the saved flag: if before was true, sound is now off and the close
		// icon is visible; otherwise it is invisible.
		boolean before = HXSDKHelper.getInstance().getModel().getSettingMsgSound();
		screen.findViewById(R.id.rl_switch_sound).performClick();
		assertEquals(!before, HXSDKHelper.getInstance().getModel().getSettingMsgSound());
		MainSetingActivity again = start(MainSetingActivity.class);
		assertEquals(before ? View.VISIBLE : View.INVISIBLE,
				again.findViewById(R.id.iv_switch_close_sound).getVisibility());
	}

	@Test
	public void newFriendsRowShowsARequestThatIsAgreed() {
		String askerPhone = freshPhone();
		int asker = loggedInUser(askerPhone, "pw");
		// The later of the two logins is the one settings uses. The request is sent from the first
		// user to it, so the dialog must list exactly one request.
		int me = loggedInUser(freshPhone(), "pw");
		call("askJoinfriends", params("input_userid", asker, "input_friendid", me));
		settingsActivity settings = start(settingsActivity.class);
		settings.findViewById(R.id.rl_new).performClick();
		TuiSongDialog dialog = start(TuiSongDialog.class, next(settings));
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// The row view is built from the adapter, and its sure button is clicked. Row 0 is then
		// polled until its text shows the agreed state.
		list.getAdapter().getView(0, null, list).findViewById(R.id.sure).performClick();
		waitFor(() -> "已同意".equals(text(list, 0, R.id.qq)));
	}
}
