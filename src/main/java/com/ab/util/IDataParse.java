package com.ab.util;

/**
 * 数据解析接口
 */
public interface IDataParse<T> {
	/** json转成对象，json为空或出错时返回null */
	T toBean(String json, Class<T> clazz);
}
