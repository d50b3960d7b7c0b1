package util.allbean;

import java.io.Serializable;

/**
 * Response envelope {"data":{...}}; data stays null until set.
 */
public class AllBean implements Serializable {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
