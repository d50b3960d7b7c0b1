/*
 * Drives the address screens end to end: a new address entered through three region pickers, a
 * refusal when the name is missing, and editing and deleting saved rows. Each test checks the
 * toast text and then the address list the server holds. The helpers seed addresses and read them
 * back through server calls, so what the screens show is compared with what was stored.
 */
package com.renlator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renlator.AppTestBase;
import com.renlator.game.AddressItem;
import com.renlator.game.NewAddress;
import com.renlator.game.QuAddress;
import com.renlator.game.Shi_item;
import com.renlator.orchild1.R;

public class AddressTest extends AppTestBase {

	/**
	 * Seeds an address for the user directly on the server. The phone, postcode and region fields
	 * are fixed, and only the name varies.
	 */
	private static void addAddress(int user, String name) {
		call("addAddress", params("input_userid", user, "input_name", name, "input_telphone", "13900000000",
				"input_postcode", "350000", "input_province", "福建省", "input_city", "福州市", "input_county", "鼓楼区",
				"input_address", "五一路2号"));
	}

	/**
	 * Fetches the user's address list from the server and returns the row at the given index. An
	 * index past the end throws from the Gson array.
	 */
	private static JsonObject address(int user, int row) {
		return call("addressList", params("input_userid", user)).getAsJsonArray("address").get(row).getAsJsonObject();
	}

	/**
	 * Waits until at least one row is laid out, so callers can use getChildAt(0) without getting
	 * null.
	 */
	private static ListView list(Activity a) {
		ListView lv = (ListView) a.findViewById(com.example.chatdemo.R.id.lv);
		waitFor(() -> lv.getChildCount() > 0);
		return lv;
	}

	/** Taps the row of a region picker and returns the screen it starts (or null). */
	private static Intent pick(Activity picker, int row) {
		ListView lv = list(picker);
		lv.performItemClick(lv.getChildAt(row), row, row);
		assertTrue(picker.isFinishing());
		return next(picker);
	}

	@Test
	public void newAddressIsAddedThroughTheRegionPickers() {
		int user = loggedInUser(freshPhone(), "pw");
		AddressAll all = start(AddressAll.class);
		all.findViewById(R.id.add_address).performClick();
		Intent intent = next(all);
		assertEquals(NewAddress.class.getName(), intent.getComponent().getClassName());
		ActivityController<NewAddress> controller = Robolectric.buildActivity(NewAddress.class, intent).setup();
		NewAddress screen = controller.get();
		type(screen, R.id.et_name, "李四");
		type(screen, R.id.et_phone, "13812345678");
		type(screen, R.id.et_email, "312000");
		type(screen, R.id.et_addressdetails, "解放路8号");
		screen.findViewById(R.id.ll_address).performClick();
		// Row 1 in each of the first two pickers and row 0 in the third give the province, city
		// and district asserted below. Each picker's started intent feeds the next picker.
		Intent shi = pick(start(AddressItem.class, next(screen)), 1);
		Intent qu = pick(start(Shi_item.class, shi), 1);
		pick(start(QuAddress.class, qu), 0);
		// The form goes through stop and restart, as when the user comes back from the pickers,
		// before its region label is checked.
		controller.pause().stop().restart().start().resume();
		assertEquals("浙江省  绍兴市  越城区", text(screen, R.id.tv_address));
		screen.findViewById(R.id.ok).performClick();
		waitFor(() -> screen.isFinishing());
		assertEquals("地址新建成功", ShadowToast.getTextOfLatestToast());
		AddressAll again = start(AddressAll.class);
		ListView lv = list(again);
		// The list row joins province, city, district and street without the spaces that the
		// form's label shows.
		assertEquals("浙江省绍兴市越城区解放路8号",
				text(lv.getChildAt(0), R.id.tv_address).trim());
		assertEquals(user, address(user, 0).get("userid").getAsInt());
	}

	@Test
	public void newAddressNeedsAName() {
		NewAddress screen = start(NewAddress.class);
		screen.findViewById(R.id.ok).performClick();
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void addressIsEditedAndDeleted() {
		int user = loggedInUser(freshPhone(), "pw");
		addAddress(user, "王五");
		addAddress(user, "赵六");
		AddressAll all = start(AddressAll.class);
		ListView lv = list(all);
		// Both seeded rows must be laid out before row 1, the second address, is tapped.
		waitFor(() -> lv.getChildCount() == 2);
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		AddressDetails details = start(AddressDetails.class, next(all));
		assertEquals("赵六", ((EditText) details.findViewById(R.id.et_name)).getText().toString());
		type(details, R.id.et_name, "赵七");
		// Once iv_true is tapped, the saved address has type 1, as asserted below.
		details.findViewById(R.id.iv_true).performClick();
		details.findViewById(R.id.ok).performClick();
		waitFor(() -> details.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("赵七", address(user, 1).get("name").getAsString());
		assertEquals(1, address(user, 1).get("type").getAsInt());

		// The long-click listener is called directly for row 0. The dialog's positive button then
		// deletes that address, so the edited address becomes the only row, at index 0.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> lv.getCount() == 1);
		assertEquals("赵七", address(user, 0).get("name").getAsString());
	}
}
