package com.renlator;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.HttpNetRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stub.server.OrchidServer;

/** Runs the app's screens under Robolectric against one in-process server stand-in per JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final OrchidServer SERVER = OrchidServer.shared();
	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds: the worker threads answer meanwhile. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next screen the activity started, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String freshPhone() {
		return "139" + String.format("%08d", PHONES.incrementAndGet());
	}

	/** A parameter map from keys and values in turn. */
	protected static Map<String, Object> params(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The rows of the list's adapter; -1 while it has none. */
	protected static int count(AdapterView<?> list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** The text of the view with this id in an activity or a view. */
	protected static String text(Object in, int id) {
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The text of the view with this id in the list's row. */
	protected static String text(AdapterView<?> list, int position, int id) {
		return text(list.getAdapter().getView(position, null, list), id);
	}

	/** Calls the server as the app does and returns the "data" object. */
	protected static JsonObject call(String business, Map<String, Object> params) {
		String body = new HttpNetRequest().connect(SERVER.baseUrl() + "/opt.do?ctrl_business=" + business, params);
		return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
	}

	/** A user the server knows, with nobody logged in on the device. */
	protected static int serverUser(String phone, String password) {
		return call("register", params("input_telphone", phone, "input_password", password,
				"input_nickname", "n" + phone, "input_username", "u" + phone, "input_sex", 0)).get("result").getAsInt();
	}

	/** Registers a user on the server and fills prefs "user" as a login does; returns the user's id. */
	protected static int loggedInUser(String phone, String password) {
		int id = serverUser(phone, password);
		app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("mid", id)
				.putString("telphone", phone).putString("password", password)
				.putString("username", "u" + phone).putString("usernicname", "n" + phone).commit();
		return id;
	}

	/** The device's media store: scans a camera file, and answers a gallery pick with the file in _data. */
	public static class Media extends ContentProvider {
		public static String picked;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Writes a small JPEG picture to the file. */
	protected static void jpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}
