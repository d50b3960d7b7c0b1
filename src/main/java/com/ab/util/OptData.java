/*
 * Runs a QueryData's callData on a background thread through the host BaseActivity's
 * threadExecute. The returned JSON string is parsed into T by a parser from DataParseFactory. The
 * bean is then posted to a Handler, which hands it to QueryData.showData on the Handler's thread.
 * The queryData field is shared by every read method and the handler, so the no-argument readData
 * and readDatam depend on an earlier call having set it. A new read also replaces the receiver of
 * any result still pending.
 */
package com.ab.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ab.base.BaseActivity;

/**
 * 数据操作
 */
public final class OptData<T> {
	/**
	 * 查询数据接口
	 */
	private QueryData<T> queryData;
	/**
	 * 显示数据handler
	 */
	private final ShowDataHandler showDataHandler = new ShowDataHandler();
	/**
	 * 当前上下文环境
	 */
	private final Activity activity;
	/**
	 * activity must be a BaseActivity, because each read method casts it to call threadExecute.
	 * The handler field binds to the looper of the constructing thread, so construction belongs on
	 * a thread with a Looper, usually the UI thread.
	 */
	public OptData(final Activity activity) {
		super();
		this.activity = activity;
	}
	public void show() {
		ShowUtil.showToast(activity, "请求超时！");
	}

	public void readData(final QueryData<T> queryData, final Class<T> clazz) {
		this.queryData = queryData;
		((BaseActivity) activity).threadExecute(new Runnable() {
			
			@Override
			public void run() {
				final String json = getQueryData().callData();
				final IDataParse<T> dataparse = DataParseFactory.newDataParse("json");
				final T t = dataparse.toBean(json, clazz);
				showData(t);
			}
		});
	}
	
	public void readDataframent(final QueryData<T> queryData, final Class<T> clazz) {
		this.queryData = queryData;
		((BaseActivity) activity).threadExecute(new Runnable() {
			
			@Override
			public void run() {
				final String json = getQueryData().callData();
				final IDataParse<T> dataparse = DataParseFactory.newDataParse("json");
				final T t = dataparse.toBean(json, clazz);
				showData(t);
			}
		});
	}

	/**
	 * Same flow as the two-argument readData, except that doesit is passed to the factory when
	 * building the parser.
	 */
	public void readData(final QueryData<T> queryData, final Class<T> clazz, final Doesit doesit) {
		this.queryData = queryData;
		((BaseActivity) activity).threadExecute(new Runnable() {
			
			@Override
			public void run() {
				final String json = getQueryData().callData();
				final IDataParse<T> dataparse = DataParseFactory.newDataParse("json",doesit);
				final T t = dataparse.toBean(json, clazz);
				showData(t);
			}
		});
	}
	
	public void readDatam(final QueryData<T> queryData, final Class<T> clazz) {
		this.queryData = queryData;
		((BaseActivity) activity).threadExecute(new Runnable() {
			
			@Override
			public void run() {
				final String json = getQueryData().callData();
				final IDataParse<T> dataparse = DataParseFactory.newDataParse("json");
				final T t = dataparse.toBean(json, clazz);
				showData(t);
			}
		});
	}
	/**
	 * Only calls callData in the background, dropping its result. Nothing is parsed and showData
	 * is not called.
	 */
	public void readDatam() {
		((BaseActivity) activity).threadExecute(new Runnable() {
			@Override
			public void run() {
				getQueryData().callData();
			}
		});
	}
	/**
	 * Same as readDatam(): relies on queryData set by an earlier read and delivers nothing to the
	 * handler.
	 */
	public void readData() {
		((BaseActivity) activity).threadExecute(new Runnable() {
			@Override
			public void run() {
				getQueryData().callData();
			}
		});
	}

	/**
	 * obtainMessage ties the message to showDataHandler, so sendToTarget delivers t to
	 * handleMessage on that handler's thread instead of the worker thread.
	 */
	private void showData(T t) {
		final Message msg = showDataHandler.obtainMessage();
		msg.obj = t;
		msg.sendToTarget();
	}
	private class ShowDataHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
				// A null result while Util.isNet(activity) is true shows the toast first. showData
				// is still called with null in both branches, so QueryData implementations must
				// accept a null bean.
				if (message.obj == null&&Util.isNet(activity)) {//如果是服务器没连接上和请求出错handler那边长时间处理不走等
					ShowUtil.showToast(activity, "服务器不可访问或者json数据解析出错");
					getQueryData().showData((T) message.obj);
				} else {
					getQueryData().showData((T) message.obj);
				}
		}
	}
	public QueryData<T> getQueryData() {
		return queryData;
	}
}
