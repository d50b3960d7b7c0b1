// Stand-in for ShareSDK's onekeyshare UserInfo: the profile of a user signed in through a
// platform, handed to OnLoginListener.onSignUp.
package cn.sharesdk.onekeyshare;

public class UserInfo {
	private String userIcon;
	private String userName;
	private Gender userGender;
	private String userNote;

	public enum Gender {
		BOY, GIRL, MIDDLE
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserGender(Gender userGender) {
		this.userGender = userGender;
	}

	public void setUserNote(String userNote) {
		this.userNote = userNote;
	}
}
