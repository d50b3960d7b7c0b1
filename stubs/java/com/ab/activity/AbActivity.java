// Stand-in for the andbase library's AbActivity: an Activity that shows a waiting dialog while a
// screen loads (showWaiting1) and hides it again (hideDialog).
package com.ab.activity;

import android.app.Activity;
import android.app.ProgressDialog;

public class AbActivity extends Activity {
	private ProgressDialog waitingDialog;

	protected void showWaiting1() {
		if (waitingDialog == null) {
			waitingDialog = new ProgressDialog(this);
			waitingDialog.setCancelable(true);
		}
		waitingDialog.show();
	}

	protected void hideDialog() {
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
	}
}
