/*
 * Shows and toggles the chat notification sound and vibration switches. Each switch is a pair of
 * open and close icons, and which icon is visible is the on/off state. initView sets up the pairs
 * from the HXSDKHelper model. onClick reads the open icon's visibility to decide which way to
 * flip. A flip updates three things in one step: the icon pair, the shared EMChatOptions passed
 * back through EMChatManager, and the model's stored setting.
 */
package com.renlator.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.example.chatdemo.R;

public class MainSetingActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back;
	/**
	 * Fetched once in initView. Each toggle changes this same object and passes it back to
	 * setChatOptions, so changes from both switches build up on it.
	 */
	private EMChatOptions chatOptions;
	private RelativeLayout rl_switch_sound;
	private RelativeLayout rl_switch_vibrate;
	private ImageView iv_switch_open_sound;
	private ImageView iv_switch_close_sound;
	private ImageView iv_switch_open_vibrate;
	private ImageView iv_switch_close_vibrate;

	@Override
	protected void initView() {
		back = (ImageView) findViewById(R.id.back);
		 chatOptions = EMChatManager.getInstance().getChatOptions(); 
		rl_switch_sound = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_switch_sound);
		rl_switch_vibrate = (RelativeLayout) findViewById(com.renlator.orchild1.R.id.rl_switch_vibrate);

		iv_switch_open_sound = (ImageView) findViewById(com.renlator.orchild1.R.id.iv_switch_open_sound);
		iv_switch_close_sound = (ImageView) findViewById(com.renlator.orchild1.R.id.iv_switch_close_sound);
		iv_switch_open_vibrate = (ImageView) findViewById(com.renlator.orchild1.R.id.iv_switch_open_vibrate);
		iv_switch_close_vibrate = (ImageView) findViewById(com.renlator.orchild1.R.id.iv_switch_close_vibrate);
		back.setOnClickListener(this);
		// The starting state comes from the model, not from chatOptions, so the icons show
		// whatever the model last stored.
		if (HXSDKHelper.getInstance().getModel().getSettingMsgSound()) {
			iv_switch_open_sound.setVisibility(View.VISIBLE);
			iv_switch_close_sound.setVisibility(View.INVISIBLE);
		} else {
			iv_switch_open_sound.setVisibility(View.INVISIBLE);
			iv_switch_close_sound.setVisibility(View.VISIBLE);
		}

		if (HXSDKHelper.getInstance().getModel().getSettingMsgVibrate()) {
			iv_switch_open_vibrate.setVisibility(View.VISIBLE);
			iv_switch_close_vibrate.setVisibility(View.INVISIBLE);
		} else {
			iv_switch_open_vibrate.setVisibility(View.INVISIBLE);
			iv_switch_close_vibrate.setVisibility(View.VISIBLE);
		}
		rl_switch_sound.setOnClickListener(this);
		rl_switch_vibrate.setOnClickListener(this);
		
	}

	@Override
	protected int getLayoutId() {
		return com.renlator.orchild1.R.layout.mainsetint_layout;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case com.renlator.orchild1.R.id.rl_switch_sound:
			// A visible open icon means sound is on, so a tap turns it off. For example, when
			// sound is on, the open icon is hidden, the close icon is shown,
			// setNoticeBySound(false) is applied and the model is set to false. The else branch is
			// the mirror image.
			if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
				iv_switch_open_sound.setVisibility(View.INVISIBLE);
				iv_switch_close_sound.setVisibility(View.VISIBLE);
				chatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(false);
			} else {
				iv_switch_open_sound.setVisibility(View.VISIBLE);
				iv_switch_close_sound.setVisibility(View.INVISIBLE);
				chatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(true);
			}
			break;
			
		case com.renlator.orchild1.R.id.rl_switch_vibrate:
			// The same toggle for vibration, using setNoticedByVibrate and the model's vibrate
			// setting.
			if (iv_switch_open_vibrate.getVisibility() == View.VISIBLE) {
				iv_switch_open_vibrate.setVisibility(View.INVISIBLE);
				iv_switch_close_vibrate.setVisibility(View.VISIBLE);
				chatOptions.setNoticedByVibrate(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(false);
			} else {
				iv_switch_open_vibrate.setVisibility(View.VISIBLE);
				iv_switch_close_vibrate.setVisibility(View.INVISIBLE);
				chatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(true);
			}
			break;
		default:
			break;
		}
		
	}

}
