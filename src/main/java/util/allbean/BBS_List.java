/*
 * Holds one topic-list row as plain properties, with a getter and setter per field and no checks.
 * Unset numbers stay 0, unset strings stay null, and the two client flags stay false until a
 * setter runs.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A row of the topic list, also stored in the local collect table. date is in epoch
 * milliseconds; type and cat are client-only flags (another user's post, collected).
 */
public class BBS_List implements Serializable {
	private int id;
	/**
	 * Kept apart from id: the test reads the topicid of a topiclist row and passes it to
	 * topicDetail as input_id.
	 */
	private int topicid;
	private int userid;
	private String name;
	private String nickname;
	/**
	 * A long is needed because epoch milliseconds exceed the int range.
	 */
	private long date;
	private int essence;
	private int top;
	private int hit;
	/**
	 * Both booleans default to false, so a row counts as neither another user's post nor collected
	 * until it is set.
	 */
	private boolean type;
	private boolean cat;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getEssence() {
		return essence;
	}

	public void setEssence(int essence) {
		this.essence = essence;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}

	public boolean isType() {
		return type;
	}

	public void setType(boolean type) {
		this.type = type;
	}

	public boolean isCat() {
		return cat;
	}

	public void setCat(boolean cat) {
		this.cat = cat;
	}
}
