// Stand-in for the EaseMob chat SDK's EMChatOptions: whether a new message is announced by sound
// and by vibration; the stand-in announces nothing, so the wishes are taken and not used.
package com.easemob.chat;

public class EMChatOptions {
	public void setNoticeBySound(boolean noticeBySound) {
	}

	public void setNoticedByVibrate(boolean noticedByVibrate) {
	}
}
