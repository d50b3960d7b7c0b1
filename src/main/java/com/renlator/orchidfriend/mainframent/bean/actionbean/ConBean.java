/*
 * Plain Serializable holder for one post's content: the post itself, its pagination, its image
 * list and its comment list, each exposed through a getter and setter with no copying or checks.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConBean  implements Serializable{
	private dyanbean  dynamic;
	private PaginationBean pagination;
	/**
	 * Lists are stored and returned as the same ArrayList instance, so callers share and can
	 * change it.
	 */
	private ArrayList<DynamicimageBean> dynamicimage;
	private ArrayList<CommentBean> comment;
	public dyanbean getDynamic() {
		return dynamic;
	}
	public void setDynamic(dyanbean dynamic) {
		this.dynamic = dynamic;
	}
	public PaginationBean getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBean pagination) {
		this.pagination = pagination;
	}
	public ArrayList<DynamicimageBean> getDynamicimage() {
		return dynamicimage;
	}
	public void setDynamicimage(ArrayList<DynamicimageBean> dynamicimage) {
		this.dynamicimage = dynamicimage;
	}
	public ArrayList<CommentBean> getComment() {
		return comment;
	}
	public void setComment(ArrayList<CommentBean> comment) {
		this.comment = comment;
	}
	
}
