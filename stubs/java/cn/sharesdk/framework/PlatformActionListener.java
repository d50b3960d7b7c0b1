// Stand-in for the ShareSDK framework's PlatformActionListener: the outcome of a platform action
// such as fetching the signed-in user's profile.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
