// Stand-in for the EaseMob app library's HXSDKHelper: the app-wide helper whose model holds the
// chat notice settings. onInit(Context) (called by the app at start-up) lets the model keep them
// in SharedPreferences; without it they live in memory.
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.applib.model.HXSDKModel;

public class HXSDKHelper {
	private static final HXSDKHelper instance = new HXSDKHelper();
	private HXSDKModel model;

	public static HXSDKHelper getInstance() {
		return instance;
	}

	public synchronized boolean onInit(Context context) {
		model = new HXSDKModel(context.getApplicationContext());
		return true;
	}

	public synchronized HXSDKModel getModel() {
		if (model == null) {
			model = new HXSDKModel(null);
		}
		return model;
	}
}
