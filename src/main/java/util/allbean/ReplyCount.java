package util.allbean;

import java.io.Serializable;

/**
 * Number of replies to a topic.
 */
public class ReplyCount implements Serializable {
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
