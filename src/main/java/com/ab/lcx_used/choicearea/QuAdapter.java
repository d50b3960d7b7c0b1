/*
 * Shows third-level areas, one name per row, reusing the recycled row when one is given and
 * inflating item_address otherwise.
 */
package com.ab.lcx_used.choicearea;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.R;
import com.ab.adapter.AdapterBase;

/**
 * 三级地区列表：每行显示地区名
 */
public class QuAdapter<T> extends AdapterBase<T> {

	public QuAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_address, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		// Items must be City objects; any other type fails this cast.
		tv_name.setText(((City) getItem(position)).getName());
		return convertView;
	}
}
