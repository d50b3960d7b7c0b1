/*
 * Hands out JSON parsers whose toBean builds a new Gson on each call and returns null for null
 * input or when Gson throws.
 */
package com.ab.util;

import com.google.gson.Gson;

/**
 * 数据解析工厂
 */
public final class DataParseFactory {

	public static <T> IDataParse<T> newDataParse(String type) {
		return newDataParse(type, null);
	}

	public static <T> IDataParse<T> newDataParse(String type, Doesit doesit) {
		return new IDataParse<T>() {
			@Override
			public T toBean(String json, Class<T> clazz) {
				if (json == null) {
					return null;
				}
				try {
					return new Gson().fromJson(json, clazz);
				} catch (RuntimeException e) {
					return null;
				}
			}
		};
	}
}
