// Stand-in for the ShareSDK framework's PlatformDb: what a platform knows of the user signed in
// with it (id, name, avatar, gender "m"/"f"); empty until a sign-in.
package cn.sharesdk.framework;

public class PlatformDb {
	private final String platformName;
	private String userId;
	private String userName;
	private String userIcon;
	private String userGender;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	void setUser(String userId, String userName, String userIcon, String userGender) {
		this.userId = userId;
		this.userName = userName;
		this.userIcon = userIcon;
		this.userGender = userGender;
	}

	public String getPlatformNname() {
		return platformName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserGender() {
		return userGender;
	}
}
