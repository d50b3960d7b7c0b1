/*
 * Keeps an adapter-owned list of items and answers count, item and id from it, while each subclass
 * builds its rows in getExView. getView passes that method the inflater made once from the
 * activity. Callers fill the list with setData or addStartNotify and change it with setT, removeAt
 * or clearData.
 */
package com.ab.adapter;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类：保存自己的数据副本，子类在getExView中生成条目
 */
public abstract class AdapterBase<T> extends BaseAdapter {
	private final List<T> list = new ArrayList<T>();
	private final LayoutInflater inflater;

	public AdapterBase(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater);

	/** 追加数据 */
	public void setData(List<? extends T> data) {
		// Appends rather than replaces and does not refresh the view, so call clearData first to
		// replace the data and notifyDataSetChanged afterwards to redraw.
		if (data != null) {
			list.addAll(data);
		}
	}

	public void clearData() {
		list.clear();
	}

	public void removeAt(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	/** 条目现在的位置，已不在列表中时为 -1 */
	public int indexOf(Object item) {
		return list.indexOf(item);
	}

	public void setT(int position, T t) {
		list.set(position, t);
	}

	/** 插到最前面并刷新 */
	public void addStartNotify(T t) {
		list.add(0, t);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getExView(position, convertView, parent, inflater);
	}
}
