package com.ab.util;

/**
 * 数据解析时的附加处理
 */
public interface Doesit {
}
