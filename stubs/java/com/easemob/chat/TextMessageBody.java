// Stand-in for the EaseMob chat SDK's TextMessageBody: the text of a text message.
package com.easemob.chat;

import android.os.Parcel;

public class TextMessageBody extends MessageBody {
	private String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	void writeTo(Parcel out) {
		out.writeInt(TEXT);
		out.writeString(message);
	}
}
