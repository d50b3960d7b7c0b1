/*
 * BackBean subclass that carries a ConBean in its data field, with plain accessors.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import com.ab.base.BackBean;

public class ContentBean extends BackBean {
private ConBean data;

public ConBean getData() {
	return data;
}

public void setData(ConBean data) {
	this.data = data;
}


}
