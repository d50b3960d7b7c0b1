/*
 * Forwards a Runnable to View.postOnAnimation, which runs it on the view's next animation frame.
 */
package com.renlator.chat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 将postOnAnimation封装到此，避免在其他级别的SDK里运行到该方法时，因版本过低而出现crash
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	public static void postOnAnimation(View view,Runnable r){
		view.postOnAnimation(r);
	}
}
