/*
 * Carries an exchange code string and an integer exchange flag; it is Serializable, so it can
 * travel in intents or bundles.
 */
package com.renlator.chat;

import java.io.Serializable;

/**
 * An exchange code; isExchanged 0 means not used yet.
 */
public class DaiCode implements Serializable {
	private String code;
	private int isExchanged;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getIsExchanged() {
		return isExchanged;
	}

	public void setIsExchanged(int isExchanged) {
		this.isExchanged = isExchanged;
	}
}
