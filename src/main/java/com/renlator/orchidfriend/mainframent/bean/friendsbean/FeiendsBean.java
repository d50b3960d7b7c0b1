/*
 * BackBean subclass whose data field carries the FrBean friend-list payload.
 */
package com.renlator.orchidfriend.mainframent.bean.friendsbean;

import com.ab.base.BackBean;

public class FeiendsBean extends BackBean {
private FrBean data;

public FrBean getData() {
	return data;
}

public void setData(FrBean data) {
	this.data = data;
}


}
