package com.renlator.orchidfriend.mainframent.bean.nearbean;

/**
 * @explain 附近好友
 *
 */
public class NearBean {
}
