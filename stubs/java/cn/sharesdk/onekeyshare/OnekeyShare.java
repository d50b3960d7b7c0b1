// Stand-in for ShareSDK's OnekeyShare: collects what to share and, on show(context), opens
// Android's share chooser (ACTION_SEND, plain text: the text followed by the link, the title as
// subject). The other values are for platform pages (QQ zone, Renren) the chooser has no place for.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	/** Authorization without a platform's own app; the chooser needs none. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		String body = text == null ? url : url == null ? text : text + " " + url;
		send.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
