// Stand-in for the EaseMob chat SDK's EMMessage: one chat message (sender, receiver, time, type,
// body, read and acknowledged state), Parcelable as broadcasts carry it.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {
	private static final AtomicLong ids = new AtomicLong();

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct;
	public boolean isAcked;
	boolean unread;
	private Type type;
	private ChatType chatType = ChatType.Chat;
	private String msgId;
	private String from;
	private String to;
	private long msgTime;
	private MessageBody body;

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		this.msgId = System.currentTimeMillis() + "-" + ids.incrementAndGet();
		this.msgTime = System.currentTimeMillis();
	}

	/** A message to send; set its receiver with setReceipt and its body with addBody. */
	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	/** A message from another account; set its sender with setFrom and its body with addBody. */
	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, Direct.RECEIVE);
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	/** Sets the receiver: a user name, or a group id in a group chat. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type.ordinal());
		out.writeInt(chatType.ordinal());
		out.writeInt(direct.ordinal());
		out.writeString(msgId);
		out.writeString(from);
		out.writeString(to);
		out.writeLong(msgTime);
		out.writeInt(isAcked ? 1 : 0);
		out.writeInt(unread ? 1 : 0);
		if (body == null) {
			out.writeInt(0);
		} else {
			body.writeTo(out);
		}
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			EMMessage message = new EMMessage(Type.values()[in.readInt()], null);
			message.chatType = ChatType.values()[in.readInt()];
			message.direct = Direct.values()[in.readInt()];
			message.msgId = in.readString();
			message.from = in.readString();
			message.to = in.readString();
			message.msgTime = in.readLong();
			message.isAcked = in.readInt() != 0;
			message.unread = in.readInt() != 0;
			message.body = MessageBody.readFrom(in);
			return message;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
