/*
 * Covers the personal centre. It checks that the centre opens from home only after login, the
 * screens its rows start, and logout. It also covers the profile page, a password change with a
 * right and a wrong old password, and profile editing with a province pick and an avatar from
 * camera and gallery. Results are checked against the user record on the server. A Media provider
 * registered under the "media" authority answers the gallery URI, and the uploaded avatar is
 * fetched over HTTP to show that it is served.
 */
package com.renlator.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.renlator.login.LoginTest.info;
import static com.renlator.login.LoginTest.toastAfter;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renlator.AppTestBase;
import com.renlator.login.Login;
import com.renlator.main.MainActivity;
import com.renlator.main.settingsAboutActivity;
import com.renlator.mine.mycollectframent.MycollectFramnent;
import com.renlator.orchild1.R;

import util.Path;
import util.Utils;

public class MineTest extends AppTestBase {

	private static String opens(Activity a, int id) {
		a.findViewById(id).performClick();
		return next(a).getComponent().getClassName();
	}

	@Test
	public void personalCentreFromHomeShowsUserOpensRowsAndLogsOut() {
		MainActivity home = start(MainActivity.class);
		// Before login, the me button leads to Login with no extras. The account switch in the
		// next test differs because it passes islogin.
		home.findViewById(R.id.home_me).performClick();
		Intent loggedOut = next(home);
		assertEquals(Login.class.getName(), loggedOut.getComponent().getClassName());
		assertNull(loggedOut.getExtras());
		String phone = freshPhone();
		loggedInUser(phone, "pw1");
		assertEquals(ActivityMe.class.getName(), opens(home, R.id.home_me));
		ActivityMe me = start(ActivityMe.class);
		// Waits for the user to load: the shown name must become "n" followed by the phone number
		// used to log in.
		waitFor(() -> text(me, R.id.name).equals("n" + phone));
		assertEquals(PersonInfoActivity.class.getName(), opens(me, R.id.touxiang));
		assertEquals(changePersonInfoActivity.class.getName(), opens(me, R.id.human));
		assertEquals(MycollectFramnent.class.getName(), opens(me, R.id.myshouchang));
		assertEquals(AddressAll.class.getName(), opens(me, R.id.ll_address_manager));
		assertEquals(settingsAboutActivity.class.getName(), opens(me, R.id.ll_about));
		// Logout finishes the centre, starts the home screen and sets the stored user id to 0.
		me.findViewById(R.id.look).performClick();
		waitFor(() -> me.isFinishing());
		assertEquals(MainActivity.class.getName(), next(me).getComponent().getClassName());
		assertEquals(0, Utils.getUserId(me));
	}

	@Test
	public void profileShowsFieldsAndOpensSwitchAndPassword() {
		String phone = freshPhone();
		loggedInUser(phone, "pw1");
		PersonInfoActivity person = start(PersonInfoActivity.class);
		waitFor(() -> text(person, R.id.name_info).equals("n" + phone));
		assertEquals("男", text(person, R.id.sex_info));
		person.findViewById(R.id.iv_personinfo_changelogin).performClick();
		Intent change = next(person);
		assertEquals(Login.class.getName(), change.getComponent().getClassName());
		assertEquals("islogin", change.getStringExtra("islogin"));
		assertEquals(ChangePassDialog.class.getName(), opens(person, R.id.changpass_info));
	}

	/**
	 * Opens the password dialog and types the old password once and the new one into both the new
	 * and repeat fields, so only the old password can be wrong.
	 */
	private static ChangePassDialog changePass(String old, String fresh) {
		ChangePassDialog dialog = start(ChangePassDialog.class);
		type(dialog, R.id.dialod_old_pass, old);
		type(dialog, R.id.dialog_new_pass, fresh);
		type(dialog, R.id.dialog_repaly_pass, fresh);
		return dialog;
	}

	@Test
	public void passwordChangeNeedsNewLogin() {
		String phone = freshPhone();
		loggedInUser(phone, "pw1");
		ChangePassDialog dialog = changePass("pw1", "pw2");
		dialog.findViewById(R.id.rl_dialog_submit).performClick();
		waitFor(() -> dialog.isFinishing());
		// A successful change logs the user out locally (id 0). The server accepts the new
		// password, and login returns result 1.
		assertEquals(0, Utils.getUserId(dialog));
		assertEquals(1, call("login", params("input_telphone", phone, "input_password", "pw2"))
				.get("result").getAsInt());
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		int id = loggedInUser(freshPhone(), "pw1");
		ChangePassDialog dialog = changePass("bad", "pw2");
		assertEquals("以前密码错误，请重试",
				toastAfter(() -> dialog.findViewById(R.id.rl_dialog_submit).performClick()));
		// A refused change keeps the user logged in with the same id.
		assertEquals(id, Utils.getUserId(dialog));
	}

	/**
	 * Reads the user's headimage path from the server and requests it under Path.URL_Url. Returns
	 * the HTTP status, which is 200 when the upload is served.
	 */
	private static int avatarStatus(int id) throws Exception {
		String head = info(id).get("headimage").getAsString();
		return ((HttpURLConnection) new URL(Path.URL_Url + "/" + head).openConnection()).getResponseCode();
	}

	@Test
	public void editsProfileWithProvinceAndCameraOrGalleryAvatar() throws Exception {
		// Registers the provider before any gallery result, so the content URI used below
		// resolves.
		Robolectric.setupContentProvider(Media.class, "media");
		int id = loggedInUser(freshPhone(), "pw1");
		ActivityController<changePersonInfoActivity> controller = Robolectric.buildActivity(changePersonInfoActivity.class).setup();
		changePersonInfoActivity edit = controller.get();
		ShadowActivity shadow = shadowOf(edit);
		waitFor(() -> text(edit, R.id.et_name_info).length() > 0);
		edit.findViewById(R.id.r2).performClick();
		// The area row starts diqu for a result rather than with a plain start.
		assertEquals(diqu.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
		diqu provinces = start(diqu.class);
		((ListView) provinces.findViewById(R.id.listview)).performItemClick(null, 25, 25);
		controller.pause().resume();
		assertEquals("广东省", text(edit, R.id.tv_area));
		edit.findViewById(R.id.r4).performClick();
		type(edit, R.id.et_xue_info, "AB");
		type(edit, R.id.et_name_info, "兰友甲");
		// A sex typed as "女" is stored as 1 on the server, as asserted below.
		type(edit, R.id.et_sex_info, "女");
		type(edit, R.id.et_like_info, "养兰");
		type(edit, R.id.et_xingzuo_info, "天秤座");
		// Storage is marked mounted before the camera option is tapped; that tap must start
		// ACTION_IMAGE_CAPTURE.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		edit.findViewById(R.id.touxiang).performClick();
		edit.findViewById(R.id.takephoto).performClick();
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries no data, as when a camera writes to an output file. The
		// screen's photo file is therefore filled with a JPEG before the result is delivered.
		jpeg(edit.mCurrentPhotoFile);
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(View.GONE, edit.findViewById(R.id.phone).getVisibility());
		assertEquals("上传成功",
				toastAfter(() -> edit.findViewById(R.id.changpass_info).performClick()));
		waitFor(() -> text(edit, R.id.name_info).equals("兰友甲"));
		JsonObject user = info(id);
		assertEquals("AB", user.get("bloodtype").getAsString());
		assertEquals("广东省", user.get("area").getAsString());
		assertEquals(1, user.get("sex").getAsInt());
		assertEquals(200, avatarStatus(id));
		String cameraHead = user.get("headimage").getAsString();

		// The gallery pick must leave the picked file unchanged: its bytes are read before the
		// result and compared after it.
		File picked = new File(app().getCacheDir(), "picked.jpg");
		jpeg(picked);
		Media.picked = picked.getPath();
		edit.findViewById(R.id.photos).performClick();
		Intent gallery = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		byte[] original = Files.readAllBytes(picked.toPath());
		shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
		assertEquals("上传成功", toastAfter(() -> edit.findViewById(R.id.changpass_info).performClick()));
		// A second upload gets a headimage path different from the camera one. The wait ends when
		// the server reports that new path.
		waitFor(() -> !cameraHead.equals(info(id).get("headimage").getAsString()));
		assertEquals(200, avatarStatus(id));
		// A content URI from the downloads authority ends in the "未在存储卡中找到这个文件" toast instead of
		// an upload.
		assertEquals("未在存储卡中找到这个文件", toastAfter(() -> shadow.receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://downloads/public_downloads/1")))));
	}
}
