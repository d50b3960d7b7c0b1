/*
 * Serializable record of one support entry: a count, a supportid and the list of suport_User
 * entries, held in DataBean's support list.
 */
package util.allbean;

import java.io.Serializable;
import java.util.ArrayList;

public class SupportBean implements Serializable{
	private int count;
	private int supportid;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public ArrayList<suport_User> getUser() {
		return user;
	}
	public void setUser(ArrayList<suport_User> user) {
		this.user = user;
	}
	private ArrayList<suport_User> user;
	public int getSupportid() {
		return supportid;
	}
	public void setSupportid(int supportid) {
		this.supportid = supportid;
	}
}
