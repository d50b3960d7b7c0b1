/*
 * Gathers static helpers: user fields and flags read from a private preferences file named user,
 * push-binding and log text kept in the default preferences, sizing an image to a third of the
 * screen width, absolute and relative time formatting, manifest meta-data lookup, one shared
 * waiting dialog, a double-tap filter and comma splitting. The helpers keep state in static
 * fields, so dialogViews and lastClickTime are shared by every caller. showWaiting1 stores the
 * dialog it opens, and hideDialog dismisses and clears it.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.chatdemo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.allbean.Flower;

/**
 * Has only static members, so values set by one caller are seen by all until the process ends.
 */
public class Utils {
	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	public static final String EXTRA_MESSAGE = "message";

	protected static final String EXTRA_ACCESS_TOKEN = "access_token";

	public static final String RESPONSE_METHOD = "method";
	public static final String RESPONSE_CONTENT = "content";
	public static final String RESPONSE_ERRCODE = "errcode";
	public static final String TAG = "HomePageActivity";

	public static Flower FL = null;
	public static String login = null;
	public static int loginchat = 0;
	public static int push;
	public static String name,address,phone,email,tiaozhuan;//个人信息
	public static String pushusid,pushccid,pushusure;
	
	/**
	 * These hold preference key names, not user data; because they aren't final, reassigning one
	 * redirects every later lookup by the getters below.
	 */
	public static String username="username";//用户名
	public static String usernicname="usernicname";//用户昵称
	public static String telphone="telphone";//用户电话
	public static String role="role";//用户角色
	public static String password="password";//密码
	public static String image="image";//头像
	public static int loginstatu=0;
	public static String logStringCache = "";
	
	public static String sheng,shi,qu,quna;  //全局用
	public static String per_sheng,per_shi; //个人中心收货地址
	 /**
	  * Time in milliseconds of the last click isFastDoubleClick accepted; 0 until the first one.
	  */
	 private static long lastClickTime = 0;
	/**
	 * SHARE_PREFERENCE_NAME can be used before its declaration because it is a constant string.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(SHARE_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}
	
	
	public static int getUserId(Context context) {
		
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		return sharedPreferences.getInt("mid", 0);
	}
	/**
	 * Always writes 0 under mid, the same value getUserId returns when nothing is saved, so
	 * afterwards getUserId reports 0.
	 */
	public static void setUserId(Context context) {
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt("mid", 0);
		edit.commit();
	}
	
	/**
	 * Returns the empty string when the key is missing; getPassword and getPhone do the same.
	 */
	public static String getUserName(Context context) {
		
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		
		return sharedPreferences.getString(username, "");
	}
	public static String getPassword(Context context) {
		
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		return sharedPreferences.getString(password, "");
	}
	
	public static String getPhone(Context context) {
		
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		return sharedPreferences.getString(telphone, "");
	}
	/**
	 * Role is stored as an int and defaults to 0; reading it with getString would throw
	 * ClassCastException.
	 */
	public static int getrole(Context context) {
		
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		return sharedPreferences.getInt(role, 0);
	}
	
	private final static String SHARE_PREFERENCE_NAME = "user";
	
	public static boolean getAuto(Context context) {
		//对值进行读取，mprefer.getBoolean("keyhere", defvalue);
				//defvalue:默认值，当没有此保存项存在时使用这个值，一般，当保存boolean值时，
				//宁可使用false作为默认值，这样对于调用程序来说更加安全。
				return getSharedPreferences(context).getBoolean("auto", false); //参数：key值，默认值
	}
	
	/**
	 * 屏幕适配
	 */
	private static int width = 0;
	private static int height = 0;
	/**
	 * The cast requires the image's parent to be a LinearLayout. Integer division sets both sides:
	 * a screen 1080 pixels wide gives 1080 / 3 - 10 = 350, and a 1000-pixel one gives 333 - 10 =
	 * 323.
	 */
	public static void fitThirdOfScreen(ImageView imageView, Context context) {
		
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView
				.getLayoutParams(); //取控件当前的布局参数

		// 宽高都设为屏幕宽度的三分之一减10
		linearParams.height = width / 3-10;

		linearParams.width = width / 3-10;

		imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
	}
	/**
	 * format receives a Long, which SimpleDateFormat treats as epoch milliseconds in the default
	 * time zone; the output ends with a space.
	 */
	public static String getStrTime(long cc_time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		// 参数cc_time能够精确到毫秒，所以！！
		return sdf.format(cc_time);
	}
	
	public static String getStrTimes(long cc_time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  ");
		// 参数cc_time能够精确到毫秒，所以！！
		return sdf.format(cc_time);
	}

	
	/**
	 * Elapsed time is now minus date. The steps are under one day for hours, under a week for days
	 * and under 210 days for weeks; beyond that a month counts as 4 weeks. For example, 10 days
	 * gives 10 / 7 = 1, so 1周前, and 300 days gives 42 weeks / 4 = 10, so 10月前. Under an hour
	 * prints 0小时前, and a future date makes the difference negative, which falls into the first
	 * branch. The 210-day limit uses 60L because 18,144,000,000 would overflow an int.
	 */
	public static String getTime(long date) {
		String s;
		Date startdate = new Date();
		Date enddate = new Date(date);
		long timeLong = startdate.getTime() - enddate.getTime();

		if (timeLong < 60 * 60 * 24 * 1000) {
			 long count = ( timeLong / 60 / 60 / 1000 );
			 s =  new StringBuilder(String.valueOf(count)).append(
						"小时前").toString();
		} else if (timeLong < 60 * 60 * 24 * 1000 * 7) {
			long count = ( timeLong/1000 / 60 / 60 / 24 );
			 s =  new StringBuilder(String.valueOf(count)).append(
						"天前").toString();

		} else if (timeLong < 60L * 60 * 24 * 1000 * 7 * 30) {
			long count = ( timeLong/1000 /60 / 60  / 24 / 7 );
			 s = new StringBuilder(String.valueOf(count)).append(
						"周前").toString();
		} else {
			long count = ( timeLong/1000/60/60/24/7/4);
			 s = new StringBuilder(String.valueOf(count)).append(
						"月前").toString();

		}

		return s;
	}
	/**
	 * This is the same ladder as getTime, with finer steps first: under 10 s gives 刚刚, then
	 * seconds, then minutes. For example, 95,000 ms gives 95,000 / 1000 / 60 = 1, so 1分钟前. Any
	 * future date prints 刚刚.
	 */
	public static String goTime(long date) {
		String s;
		Date startdate = new Date();
		Date enddate = new Date(date);
		long timeLong = startdate.getTime() - enddate.getTime();
		if (timeLong<10000) {
			s = "刚刚";
		}else if (timeLong<60000) {
			 long count = ( timeLong / 1000 );
			 s =  new StringBuilder(String.valueOf(count)).append(
						"秒前").toString();
		} else if (timeLong < 60 * 60 * 1000) {
			 long count = ( timeLong/1000 / 60);
			 s =  new StringBuilder(String.valueOf(count)).append(
						"分钟前").toString();
		}else if (timeLong < 60 * 60 * 24 * 1000) {
			 long count = ( timeLong / 60 / 60 / 1000 );
			 s =  new StringBuilder(String.valueOf(count)).append(
						"小时前").toString();
		} else if (timeLong < 60 * 60 * 24 * 1000 * 7) {
			long count = ( timeLong/1000 / 60 / 60 / 24 );
			 s =  new StringBuilder(String.valueOf(count)).append(
						"天前").toString();

		} else if (timeLong < 60L * 60 * 24 * 1000 * 7 * 30) {
			long count = ( timeLong/1000 /60 / 60  / 24 / 7 );
			 s = new StringBuilder(String.valueOf(count)).append(
						"周前").toString();
		} else {
			long count = ( timeLong/1000/60/60/24/7/4);
			 s = new StringBuilder(String.valueOf(count)).append(
						"月前").toString();

		}

		return s;
	}
	/**
	 * The no-argument SimpleDateFormat uses the default locale's short date-time pattern, so the
	 * output varies between devices.
	 */
	public static String gettime(long date) {
		SimpleDateFormat  simpleDateFormat = new SimpleDateFormat ();
		return simpleDateFormat.format(date);
	}
	/**
	 * Reads application-level manifest meta-data; returns null for a null argument, an unknown
	 * package, an application without meta-data or a missing key.
	 */
	public static String getMetaValue(Context context, String metaKey) {
			Bundle metaData = null;
			String apiKey = null;
			if (context == null || metaKey == null) {
				return null;
			}
			try {
				ApplicationInfo ai = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (null != ai) {
					metaData = ai.metaData;
				}
				if (null != metaData) {
					apiKey = metaData.getString(metaKey);
				}
			} catch (PackageManager.NameNotFoundException e) {
				
			}
			return apiKey;
		}
	// 推送绑定状态保存在默认的SharedPreferences中
		public static boolean hasBind(Context context) {
			// Only ok, in any letter case, counts as bound; a missing entry reads as empty and
			// gives false.
			String flag = PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", "");
			if ("ok".equalsIgnoreCase(flag)) {
				return true;
			}
			return false;
		}

		/**
		 * Writes ok or not for hasBind; commit finishes writing before it returns.
		 */
		public static void setBind(Context context, boolean flag) {
			String flagStr = "not";
			if (flag) {
				flagStr = "ok";
			}
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("bind_flag", flagStr);
			editor.commit();
		}
		
		/**
		 * The one waiting dialog held for the whole app; null when none is held.
		 */
		public static Dialog dialogViews=null;

		
		/**
		 * Any earlier dialog is dismissed first, so at most one is held. Back can cancel this one,
		 * but the empty cancel listener leaves dialogViews set until the next hideDialog or
		 * showWaiting1.
		 */
		public static void showWaiting1(Activity act){
			hideDialog();
			 dialogViews = new Dialog(act, R.style.theme_dialog_alert);
			dialogViews.setContentView(R.layout.window_layout);
			dialogViews.setCancelable(true);
			dialogViews.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
				}
			});
			dialogViews.show();
			
		}

		/**
		 * Does nothing when no dialog is held, so it can be called any number of times.
		 */
		public static void hideDialog()
		{
			if (dialogViews != null) {
				dialogViews.dismiss();
				dialogViews = null;
			}
		}
		
		/**
		 * Reads log_text from the default preferences, not the user file; returns an empty string
		 * until setLogText stores a value.
		 */
		public static String getLogText(Context context) {
			return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
		}
		/**
		 * lastClickTime advances only when a click is accepted. For example, if a click is
		 * accepted at 0, a tap at 500 ms is rejected, and one at 900 ms is accepted and becomes
		 * the new reference. A zero or negative gap counts as accepted.
		 */
		public static boolean isFastDoubleClick() {   
			 long time = System.currentTimeMillis();   
			 long timeD = time - lastClickTime;   
			 if ( 0 < timeD && timeD < 800) {   
			  return true;   
			 }   
			 lastClickTime = time;   
			 return false;   
			}
		public static void setLogText(Context context, String text) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("log_text", text);
			editor.commit();
		}
		
		/**
		 * Returns null for null or empty input; otherwise splits at every comma without trimming
		 * and keeps empty pieces: "a,b" gives [a, b], "a,,b" gives [a, , b], and "a," gives [a, ].
		 */
		public static List<String> getTagsList(String originalText) {

			if (originalText == null || originalText.equals("")) {
				return null;
			}
			List<String> tags = new ArrayList<String>();
			int indexOfComma = originalText.indexOf(',');
			String tag;
			while (indexOfComma != -1) {
				tag = originalText.substring(0, indexOfComma);
				tags.add(tag);

				originalText = originalText.substring(indexOfComma + 1);
				indexOfComma = originalText.indexOf(',');
			}

			tags.add(originalText);
			return tags;
		}

}
