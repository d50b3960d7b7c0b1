/*
 * Pairs a fetch that returns raw text with a step that shows the parsed result.
 */
package com.ab.util;

/**
 * 查询数据接口：callData在后台线程取数据，showData在界面线程显示（结果可能为null）
 */
public interface QueryData<T> {
	String callData();

	void showData(T t);
}
