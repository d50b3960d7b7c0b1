// Stand-in for the EaseMob chat SDK's MessageBody: the content of a chat message (text or a
// command), written into a Parcel with the message.
package com.easemob.chat;

import android.os.Parcel;

public abstract class MessageBody {
	static final int TEXT = 1;
	static final int CMD = 2;

	abstract void writeTo(Parcel out);

	static MessageBody readFrom(Parcel in) {
		int kind = in.readInt();
		if (kind == TEXT) {
			return new TextMessageBody(in.readString());
		}
		if (kind == CMD) {
			return new CmdMessageBody(in.readString());
		}
		return null;
	}
}
