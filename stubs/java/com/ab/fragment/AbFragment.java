// Stand-in for the andbase library's AbFragment: an android.app.Fragment (hosts add it through
// getFragmentManager()) with a waiting dialog for loads, the content view to show once loaded and
// the load listener that a subclass sets (the library runs it from its own onCreateView, which
// the app's fragments replace).
package com.ab.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.view.View;

public class AbFragment extends Fragment {
	private ProgressDialog waitingDialog;
	private AbFragmentOnLoadListener abFragmentOnLoadListener;

	public interface AbFragmentOnLoadListener {
		void onLoad();
	}

	public void setAbFragmentOnLoadListener(AbFragmentOnLoadListener listener) {
		this.abFragmentOnLoadListener = listener;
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
