// Stand-in for the andbase library's AbFragment: an android.app.Fragment (hosts add it through
// getFragmentManager()) with a waiting dialog for loads and the content view to show once loaded.
// The load listener that a subclass sets is taken and not used: the library runs it from its own
// onCreateView, which the app's fragments replace.
package com.ab.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.view.View;

public class AbFragment extends Fragment {
	private ProgressDialog waitingDialog;

	public interface AbFragmentOnLoadListener {
		void onLoad();
	}

	public void setAbFragmentOnLoadListener(AbFragmentOnLoadListener listener) {
	}

	/** Shows the fragment's content view. */
	public void showContentView() {
		View view = getView();
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void showWaiting() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		if (waitingDialog == null) {
			waitingDialog = new ProgressDialog(activity);
			waitingDialog.setCancelable(true);
		}
		waitingDialog.show();
	}

	public void hideDialog() {
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
	}
}
