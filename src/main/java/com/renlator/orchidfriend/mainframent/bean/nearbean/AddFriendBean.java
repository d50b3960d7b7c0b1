/*
 * BackBean subclass whose data field carries an AddBean, set and read as is.
 */
package com.renlator.orchidfriend.mainframent.bean.nearbean;

import com.ab.base.BackBean;

public class AddFriendBean extends BackBean {
private AddBean data;

public AddBean getData() {
	return data;
}

public void setData(AddBean data) {
	this.data = data;
}


}
