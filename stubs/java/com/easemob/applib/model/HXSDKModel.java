// Stand-in for the EaseMob app library's HXSDKModel: the user's chat notice settings (sound,
// vibration), kept in SharedPreferences when HXSDKHelper has been given a Context, else in memory.
package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class HXSDKModel {
	private static final String PREFS_NAME = "hxsdk_settings";
	private static final String KEY_SOUND = "setting_msg_sound";
	private static final String KEY_VIBRATE = "setting_msg_vibrate";

	private final SharedPreferences preferences;
	private boolean sound = true;
	private boolean vibrate = true;

	public HXSDKModel(Context context) {
		preferences = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean getSettingMsgSound() {
		return preferences == null ? sound : preferences.getBoolean(KEY_SOUND, true);
	}

	public void setSettingMsgSound(boolean sound) {
		this.sound = sound;
		if (preferences != null) {
			preferences.edit().putBoolean(KEY_SOUND, sound).commit();
		}
	}

	public boolean getSettingMsgVibrate() {
		return preferences == null ? vibrate : preferences.getBoolean(KEY_VIBRATE, true);
	}

	public void setSettingMsgVibrate(boolean vibrate) {
		this.vibrate = vibrate;
		if (preferences != null) {
			preferences.edit().putBoolean(KEY_VIBRATE, vibrate).commit();
		}
	}
}
