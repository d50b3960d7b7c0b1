/*
 * Response wrapper extending BackBean whose data field carries the AcBean that ActionContent
 * reads.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import com.ab.base.BackBean;

public class ActionBean extends BackBean {
	private AcBean data;

	public AcBean getData() {
		return data;
	}

	public void setData(AcBean data) {
		this.data = data;
	}

	

}
