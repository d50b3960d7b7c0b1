/*
 * Serializable wrapper that pairs one list of ABean items with its TatolBean page data. Both start
 * null and change only through the setters, so readers must check for null.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;
import java.util.ArrayList;

import com.renlator.orchidfriend.mainframent.bean.friendsbean.TatolBean;

/**
 * Payload of showfrienddynamic: one page of dynamics.
 */
public class AcBean implements Serializable {
	private ArrayList<ABean> dynamic;
	private TatolBean pagination;

	public ArrayList<ABean> getDynamic() {
		return dynamic;
	}

	public void setDynamic(ArrayList<ABean> dynamic) {
		this.dynamic = dynamic;
	}

	public TatolBean getPagination() {
		return pagination;
	}

	public void setPagination(TatolBean pagination) {
		this.pagination = pagination;
	}
}
