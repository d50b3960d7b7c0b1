/*
 * Tests the points screens: the points summary and its links, exchanging goods and gift packs to a
 * saved address, refusing an exchange for too few points, copying voucher codes, and listing
 * earlier codes. Private helpers chain together. userWithAddress gives a logged-in user exactly
 * one address, pickAndExchange selects a grid cell and returns the intent for Address, and confirm
 * runs Address to the result toast. A fresh user is expected to hold 500 points, so each test
 * checks the total read back from SERVER.state() against 500 minus the item's cost.
 */
package com.renlator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.AppTestBase;
import com.renlator.login.RegisterWebActivity;
import com.renlator.main.MainActivity;
import com.renlator.orchild1.R;

import util.allbean.Award;

public class PointsTest extends AppTestBase {

	/**
	 * Adds one address through the server call, so Address later lists exactly one row, which
	 * confirm waits for.
	 */
	private static int userWithAddress() {
		int id = loggedInUser(freshPhone(), "pw");
		call("addAddress", params("input_userid", id, "input_name", "张三", "input_telphone", "13900000000",
				"input_postcode", "310000", "input_province", "浙江省", "input_city", "杭州市", "input_county", "西湖区",
				"input_address", "龙井路1号"));
		return id;
	}

	/**
	 * Called only after a copy action, since getText() is not checked for null here.
	 */
	private static String clipboard() {
		return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	/** Picks the cell of the grid screen, asks to exchange and returns the Address intent. */
	private static Intent pickAndExchange(android.app.Activity screen, int count, int position) {
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gv_list_flower);
		// Waits until the adapter holds all count items and the cell at position has been laid
		// out, because performItemClick needs that child view.
		waitFor(() -> grid.getCount() == count && grid.getChildCount() > position);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// The click must mark the cell as chosen by showing its check image before the exchange
		// button is pressed.
		assertEquals(View.VISIBLE, grid.getChildAt(position).findViewById(R.id.iv_item_choice).getVisibility());
		screen.findViewById(R.id.tv_duihuan).performClick();
		Intent intent = next(screen);
		assertEquals(Address.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Opens Address with the intent, waits for the single address added by userWithAddress,
	 * confirms, and polls until the latest toast equals the expected text.
	 */
	private static void confirm(Intent intent, String toast) {
		Address address = start(Address.class, intent);
		// The list id comes from the com.example.chatdemo R class, not the app's own R.
		ListView lv = (ListView) address.findViewById(com.example.chatdemo.R.id.lv);
		waitFor(() -> lv.getCount() == 1);
		address.findViewById(R.id.tv_click).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myPointsShowsTotalAndOpensItsRows() {
		MainActivity home = start(MainActivity.class);
		// Before login, the home entry is only checked for its target. The screen is then started
		// again for a logged-in user so its total can load.
		home.findViewById(R.id.home_points).performClick();
		assertEquals(Score_Duihuan.class.getName(), next(home).getComponent().getClassName());
		loggedInUser(freshPhone(), "pw");
		Score_Duihuan screen = start(Score_Duihuan.class);
		waitFor(() -> "500".equals(text(screen, R.id.score)));
		screen.findViewById(R.id.tv_duihuan).performClick();
		assertEquals(DuiHuan_item.class.getName(), next(screen).getComponent().getClassName());
		screen.findViewById(R.id.rl_di).performClick();
		assertEquals(MyCode.class.getName(), next(screen).getComponent().getClassName());
		screen.findViewById(R.id.rl_xuzhi).performClick();
		// The rl_xuzhi row is expected to pass cc = 4 to the screen it opens.
		assertEquals("4", next(screen).getStringExtra("cc"));
		screen.findViewById(R.id.rl_guize).performClick();
		RegisterWebActivity web = start(RegisterWebActivity.class, next(screen));
		assertEquals("积分规则", text(web, R.id.tv_title));
		// The rules row opens RegisterWebActivity, which must load the server's rule page in its
		// WebView.
		assertEquals(SERVER.baseUrl() + "/scoreRule.jsp",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void goodsAreExchangedToTheDefaultAddress() {
		int id = userWithAddress();
		DuiHuan_item menu = start(DuiHuan_item.class);
		menu.findViewById(R.id.tv_lanhua).performClick();
		// Picks the item at position 1 of four, which must carry id 102. Its exchange costs 200
		// points, so 500 falls to 300.
		Intent intent = pickAndExchange(start(ScoreActivity.class, next(menu)), 4, 1);
		assertEquals(102, intent.getIntExtra("id", 0));
		confirm(intent, "兑换成功,请联系客服尽快给您发货");
		assertEquals(300, SERVER.state().points(id));
	}

	@Test
	public void giftPackIsExchanged() {
		int id = userWithAddress();
		DuiHuan_item menu = start(DuiHuan_item.class);
		menu.findViewById(R.id.tv_liebao).performClick();
		LiBaoActivity screen = start(LiBaoActivity.class, next(menu));
		GridView grid = (GridView) screen.findViewById(R.id.gv_list_flower);
		// A one-pixel-high refresh view and a single column leave only one cell laid out. The wait
		// therefore expects two items in the adapter but one child view before picking position 0.
		// The pack costs 150 points, so 500 falls to 350.
		screen.findViewById(R.id.mPullRefreshView).getLayoutParams().height = 1;
		grid.setNumColumns(1);
		waitFor(() -> grid.getCount() == 2 && grid.getChildCount() == 1);
		Intent intent = pickAndExchange(screen, 2, 0);
		assertEquals("ss", intent.getStringExtra("libao"));
		confirm(intent, "兑换成功,请联系客服尽快给您发货");
		assertEquals(350, SERVER.state().points(id));
	}

	@Test
	public void giftsPulledForMoreBeforeTheFirstPageCame() {
		// Only onCreate runs before the footer load is triggered. The last-page toast must appear
		// anyway, and the grid must still fill with two items afterwards.
		LiBaoActivity screen = Robolectric.buildActivity(LiBaoActivity.class).create().get();
		((AbPullToRefreshView) screen.findViewById(R.id.mPullRefreshView)).footerLoading();
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gv_list_flower);
		waitFor(() -> count(grid) == 2);
	}

	@Test
	public void prizePageIsLeftWithTheBackKey() {
		Award award = new Award();
		award.setId(301);
		award.setUrl(SERVER.baseUrl() + "/scoreNotice.jsp");
		WebView_Duihuan screen = start(WebView_Duihuan.class,
				new Intent(app(), WebView_Duihuan.class).putExtra("award", award).putExtra("score", 500));
		// Both halves of the back press are sent, since default Activity back handling acts on the
		// key-up that follows a key-down. The screen must finish, and its latest dialog must be
		// dismissed.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exchangeIsRefusedForTooFewPoints() {
		int id = userWithAddress();
		// The intent is built directly with a score of 1000, more than the 500 the user holds. The
		// exchange is refused and the total stays at 500.
		Intent intent = new Intent(app(), Address.class).putExtra("id", 104).putExtra("score", 1000);
		confirm(intent, "积分不足");
		assertEquals(500, SERVER.state().points(id));
	}

	@Test
	public void voucherIsExchangedAndItsCodeCopied() {
		int id = loggedInUser(freshPhone(), "pw");
		DuiHuan_item menu = start(DuiHuan_item.class);
		menu.findViewById(R.id.tv_daijian).performClick();
		DaiJinJuanItem screen = start(DaiJinJuanItem.class, next(menu));
		ListView lv = (ListView) screen.findViewById(com.example.chatdemo.R.id.lv);
		// Two voucher rows are expected. The first shows a cost of 100 points, so exchanging it
		// takes the total from 500 to 400.
		waitFor(() -> lv.getChildCount() == 2);
		assertEquals("100积分", text(lv.getChildAt(0), R.id.tv_score));
		lv.getChildAt(0).findViewById(R.id.tv_dui).performClick();
		// The code dialog starts only after the server replies, so the test waits for a started
		// activity instead of reading it at once.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		MyDiaLogCode dialog = start(MyDiaLogCode.class, next(screen));
		String code = text(dialog, R.id.tv_code);
		assertEquals(10, code.length());
		assertEquals(400, SERVER.state().points(id));
		// Confirming must copy the 10-character code to the clipboard and close the dialog.
		dialog.findViewById(R.id.tv_true).performClick();
		assertEquals(code, clipboard());
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void myCodesAreListedAndCopied() {
		int id = loggedInUser(freshPhone(), "pw");
		// Creates a code directly through scoreExchange with type 3 and goods 301. MyCode should
		// then list exactly one row showing that code and the expected unused state, and its copy
		// button must put the code on the clipboard.
		String code = call("scoreExchange", params("input_userid", id, "input_type", 3, "input_goodsid", 301)).get("code").getAsString();
		MyCode screen = start(MyCode.class);
		ListView lv = (ListView) screen.findViewById(com.example.chatdemo.R.id.lv);
		waitFor(() -> lv.getChildCount() == 1);
		assertEquals(code, text(lv.getChildAt(0), com.example.chatdemo.R.id.tv_name));
		assertEquals("未使用", text(lv.getChildAt(0), R.id.tv_state));
		lv.getChildAt(0).findViewById(R.id.tv_statessss).performClick();
		assertEquals(code, clipboard());
	}
}
