// Stand-in for the EaseMob chat SDK's EMChatOptions: whether a new message is announced by sound
// and by vibration, kept in memory.
package com.easemob.chat;

public class EMChatOptions {
	private boolean noticeBySound = true;
	private boolean noticedByVibrate = true;

	public void setNoticeBySound(boolean noticeBySound) {
		this.noticeBySound = noticeBySound;
	}

	public boolean getNoticedBySound() {
		return noticeBySound;
	}

	public void setNoticedByVibrate(boolean noticedByVibrate) {
		this.noticedByVibrate = noticedByVibrate;
	}

	public boolean getNoticedByVibrate() {
		return noticedByVibrate;
	}
}
