/*
 * Stores itself as a static instance at start-up, then initialises the chat SDK and its helper in
 * that order; logout hands the callback straight to the chat manager.
 */
package com.example.chatdemo;

import android.app.Application;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * 聊天应用：初始化聊天并提供退出登录
 */
public class DemoApplication extends Application {
	private static DemoApplication instance;

	public static DemoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		EMChat.getInstance().init(this);
		HXSDKHelper.getInstance().onInit(this);
	}

	/** 退出聊天登录 */
	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout(callback);
	}
}
