/*
 * Covers registration, login, QQ sign-in and password reset against the test server. info fetches
 * a user's profile JSON by id. toastAfter clears recorded toasts, runs a click and waits for a new
 * toast, so each assertion sees only the toast that click produced. The private login helper opens
 * Login with a given intent and fills phone and password without submitting. Extras on the Login
 * intent decide where a successful login leads, and tests assert that target and the stored user
 * id. ShareSDK accounts are cleared after each test so a QQ account set in one test is not seen by
 * the next.
 */
package com.renlator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renlator.AppTestBase;
import com.renlator.main.MainActivity;
import com.renlator.mine.ActivityMe;
import com.renlator.myorchid.MyOrchid;
import com.renlator.orchild1.R;
import com.renlator.questionanswering.ServiceActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import util.Utils;

public class LoginTest extends AppTestBase {

	public static JsonObject info(int id) {
		// Returns the userinfo object of the personInfo reply. Tests read area, sex and nickname
		// from it.
		return call("personInfo", params("input_id", id)).getAsJsonObject("userinfo");
	}

	public static String toastAfter(Runnable click) {
		// Resetting first matters: a toast left from an earlier step would otherwise satisfy the
		// wait at once.
		ShadowToast.reset();
		click.run();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static Login login(Intent intent, String phone, String password) {
		Login login = start(Login.class, intent);
		type(login, R.id.et_user_login_username, phone);
		type(login, R.id.et_user_login_password, password);
		return login;
	}

	@After
	public void noPlatformAccounts() {
		ShareSDK.clearAccounts();
	}

	@Test
	public void registersWithCodeAndOpensHomeLoggedIn() {
		Login login = start(Login.class);
		login.findViewById(R.id.tv_register).performClick();
		assertEquals(Register.class.getName(), next(login).getComponent().getClassName());
		String phone = freshPhone();
		Register reg = start(Register.class);
		type(reg, R.id.et_nickname, "nick" + phone);
		type(reg, R.id.et_phone, phone);
		type(reg, R.id.et_username, "王兰");
		type(reg, R.id.et_pass, "secret1");
		reg.findViewById(R.id.ll_area).performClick();
		ListView provinces = (ListView) reg.findViewById(R.id.listview);
		// Item 1 of the area list is clicked with no view and must fill the area field with the
		// expected province.
		provinces.performItemClick(null, 1, 1);
		assertEquals("北京市", text(reg, R.id.et_area));
		// Picking this sex image is read back later as sex 1 in the server profile.
		reg.findViewById(R.id.img_men).performClick();
		reg.findViewById(R.id.tv_register_used).performClick();
		// The two agreement links must pass cc values 1 and 2 to the screen they open.
		assertEquals("1", next(reg).getStringExtra("cc"));
		reg.findViewById(R.id.tv_register_yinsi).performClick();
		assertEquals("2", next(reg).getStringExtra("cc"));
		assertEquals("验证码发送成功", toastAfter(() -> reg.findViewById(R.id.tv_getCode).performClick()));
		// Types the code the test server recorded for this phone, so registration succeeds and
		// Register finishes into MainActivity.
		type(reg, R.id.et_check, String.valueOf(SERVER.state().smsCode(phone)));
		reg.findViewById(R.id.iv_register).performClick();
		waitFor(() -> reg.isFinishing());
		assertEquals(MainActivity.class.getName(), next(reg).getComponent().getClassName());
		int id = Utils.getUserId(reg);
		// The id stored on the device must equal the id the server assigned to this phone.
		assertEquals(SERVER.state().userId(phone), id);
		JsonObject user = info(id);
		assertEquals("北京市", user.get("area").getAsString());
		assertEquals(1, user.get("sex").getAsInt());
	}

	@Test
	public void registeredPhoneGetsNoCode() {
		String phone = freshPhone();
		serverUser(phone, "pw1234");
		Register reg = start(Register.class);
		type(reg, R.id.et_phone, phone);
		assertEquals("手机号已被注册", toastAfter(() -> reg.findViewById(R.id.tv_getCode).performClick()));
	}

	@Test
	public void codeNotSentOrNotNumericIsRefused() {
		Register reg = start(Register.class);
		type(reg, R.id.et_nickname, "nickname");
		type(reg, R.id.et_phone, freshPhone());
		type(reg, R.id.et_username, "王兰");
		type(reg, R.id.et_pass, "secret1");
		reg.findViewById(R.id.ll_area).performClick();
		((ListView) reg.findViewById(R.id.listview)).performItemClick(null, 1, 1);
		// A code typed before any code was sent is refused. After sending, a non-numeric code and
		// a 14-digit code are refused too, and no screen is ever started.
		type(reg, R.id.et_check, "9875113");
		assertEquals("你的验证码输入有误", toastAfter(() -> reg.findViewById(R.id.iv_register).performClick()));
		assertEquals("验证码发送成功", toastAfter(() -> reg.findViewById(R.id.tv_getCode).performClick()));
		for (String typed : new String[] { "12a4", "98751139875113" }) {
			type(reg, R.id.et_check, typed);
			assertEquals("你的验证码输入有误", toastAfter(() -> reg.findViewById(R.id.iv_register).performClick()));
		}
		assertNull(next(reg));
	}

	@Test
	public void logsInGoesWhereAskedAndRemembersPassword() {
		String phone = freshPhone();
		int id = serverUser(phone, "pw1234");
		// With "is" set to "is", a successful login goes to MyOrchid. Ticking remember is then
		// checked by reopening Login, which must refill both phone and password.
		Login login = login(new Intent(app(), Login.class).putExtra("is", "is"), phone, "pw1234");
		login.findViewById(R.id.ll_remember).performClick();
		login.findViewById(R.id.ll_login_user).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals(MyOrchid.class.getName(), next(login).getComponent().getClassName());
		assertEquals(id, Utils.getUserId(login));
		assertEquals(phone, Utils.getPhone(login));
		Login again = start(Login.class);
		assertEquals(phone, ((EditText) again.findViewById(R.id.et_user_login_username)).getText().toString());
		assertEquals("pw1234", ((EditText) again.findViewById(R.id.et_user_login_password)).getText().toString());
	}

	@Test
	public void wrongPasswordIsRefused() {
		String phone = freshPhone();
		serverUser(phone, "pw1234");
		Login login = login(new Intent(app(), Login.class), phone, "nope99");
		assertEquals("密码或者用户名错误", toastAfter(() -> login.findViewById(R.id.ll_login_user).performClick()));
		assertNull(next(login));
		// A refused login must leave the stored user id at 0.
		assertEquals(0, Utils.getUserId(login));
	}

	@Test
	public void switchAccountLogsOutThenIn() {
		// Another user is logged in first. With the "islogin" extra, the new login goes to
		// ActivityMe and replaces the stored id.
		loggedInUser(freshPhone(), "pw1");
		String phone = freshPhone();
		int other = serverUser(phone, "pw2222");
		Login login = login(new Intent(app(), Login.class).putExtra("islogin", "islogin"), phone, "pw2222");
		login.findViewById(R.id.ll_login_user).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals(ActivityMe.class.getName(), next(login).getComponent().getClassName());
		assertEquals(other, Utils.getUserId(login));
	}

	@Test
	public void qqLoginCreatesUserWithSex() {
		// Sets a QQ account with a fresh id on ShareSDK. Pressing the QQ button should then create
		// a server user whose profile has that nickname and sex 0.
		ShareSDK.setAccount(QQ.NAME, "q" + freshPhone(), "qqname", "http://127.0.0.1/icon.png", "m");
		Login login = start(Login.class);
		login.findViewById(R.id.iv_qq_login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals(ActivityMe.class.getName(), next(login).getComponent().getClassName());
		JsonObject user = info(Utils.getUserId(login));
		assertEquals("qqname", user.get("nickname").getAsString());
		assertEquals(0, user.get("sex").getAsInt());
	}

	@Test
	public void qqLoginFromServiceOpensService() {
		ShareSDK.setAccount(QQ.NAME, "q" + freshPhone(), "qqname", "http://127.0.0.1/icon.png", "m");
		// With "is" set to "bbb", the same QQ sign-in goes to ServiceActivity instead of
		// ActivityMe.
		Login login = start(Login.class, new Intent(app(), Login.class).putExtra("is", "bbb"));
		login.findViewById(R.id.iv_qq_login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals(ServiceActivity.class.getName(), next(login).getComponent().getClassName());
	}

	@Test
	public void failedPlatformSignInShowsFailure() {
		Login login = start(Login.class);
		// onError is called directly with a QQ platform and the user-info action. Login must show
		// the failure toast and stay open.
		assertEquals("登录失败", toastAfter(() -> login.onError(ShareSDK.getPlatform(QQ.NAME), Platform.ACTION_USER_INFOR, new Throwable("denied"))));
		assertFalse(login.isFinishing());
	}

	@Test
	public void forgottenPasswordIsReset() {
		String phone = freshPhone();
		serverUser(phone, "old111");
		Login login = start(Login.class);
		login.findViewById(R.id.tv_find).performClick();
		assertEquals(FindPass.class.getName(), next(login).getComponent().getClassName());
		FindPass find = start(FindPass.class);
		type(find, R.id.et_phones, phone);
		assertEquals("验证码发送成功", toastAfter(() -> find.findViewById(R.id.tv_getCode).performClick()));
		// Types the code the server recorded for the phone, which lets FindPass open ResertPass.
		type(find, R.id.et_getCode, String.valueOf(SERVER.state().smsCode(phone)));
		find.findViewById(R.id.tv_resert).performClick();
		Intent reset = next(find);
		assertEquals(ResertPass.class.getName(), reset.getComponent().getClassName());
		ResertPass pass = start(ResertPass.class, reset);
		type(pass, R.id.et_pass, "new222");
		type(pass, R.id.et_repass, "new222");
		pass.findViewById(R.id.tv_click).performClick();
		// Both the reset screen and FindPass must close after a reset. A server login with the new
		// password must then return result 1.
		waitFor(() -> pass.isFinishing() && find.isFinishing());
		assertEquals(1, call("login", params("input_telphone", phone, "input_password", "new222")).get("result").getAsInt());
	}
}
