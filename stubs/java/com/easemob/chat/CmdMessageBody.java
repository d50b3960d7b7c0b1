// Stand-in for the EaseMob chat SDK's CmdMessageBody: the action of a command (pass-through)
// message.
package com.easemob.chat;

import android.os.Parcel;

public class CmdMessageBody extends MessageBody {
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}

	@Override
	void writeTo(Parcel out) {
		out.writeInt(CMD);
		out.writeString(action);
	}
}
