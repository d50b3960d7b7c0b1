/*
 * Profile payload pairing a friend NeBean and a flowerfriend NeBean with int isFriends and grade
 * values; FragmentContent fills its screen from friend and grade.
 */
package com.renlator.orchidfriend.mainframent.bean.nearbean;

public class NecBean {
private NeBean  friend;
private int isFriends;
/**
 * Defaults to 0 until set, which FragmentContent then shows as the level text.
 */
private int grade;
private NeBean  flowerfriend;

public NeBean getFriend() {
	return friend;
}
public void setFriend(NeBean friend) {
	this.friend = friend;
}
public int getIsFriends() {
	return isFriends;
}
public void setIsFriends(int isFriends) {
	this.isFriends = isFriends;
}
public int getGrade() {
	return grade;
}
public void setGrade(int grade) {
	this.grade = grade;
}
public NeBean getFlowerfriend() {
	return flowerfriend;
}
public void setFlowerfriend(NeBean flowerfriend) {
	this.flowerfriend = flowerfriend;
}

}
