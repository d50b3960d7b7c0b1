/*
 * Receives a broadcast and does nothing with it, since onReceive is empty.
 */
package com.renlator.myorchid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
