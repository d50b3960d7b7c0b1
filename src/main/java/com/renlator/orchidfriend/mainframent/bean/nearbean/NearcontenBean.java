/*
 * Response type for FragmentContent's profile request; its data field holds the NecBean read
 * there.
 */
package com.renlator.orchidfriend.mainframent.bean.nearbean;

import com.ab.base.BackBean;

public class NearcontenBean extends BackBean {
	private NecBean data;

	public NecBean getData() {
		return data;
	}

	public void setData(NecBean data) {
		this.data = data;
	}


}
