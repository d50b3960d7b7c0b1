/*
 * Carries a DaiDataBeam payload alongside whatever fields BackBean contributes.
 */
package com.renlator.chat;

import com.ab.base.BackBean;

public class DaiAllBean extends BackBean{

	private DaiDataBeam data;

	public DaiDataBeam getData() {
		return data;
	}

	public void setData(DaiDataBeam data) {
		this.data = data;
	}
	
	
	
}
