/*
 * Binds notice items to rows of the gonggao_bbs layout, showing each notice's title, formatted
 * date and content. Inflated rows are reused: each row keeps its looked-up views in a ViewHolder
 * stored as the row's tag.
 */
package com.renlator.bbs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.orchild1.R;

import util.Utils;
import util.allbean.Notice;

public class GongGaoAdapter<T> extends AdapterBase<T> {

	public GongGaoAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,LayoutInflater inflater) {
		// Items are cast to Notice whatever T is, so the adapter only works when filled with
		// Notice objects.
		Notice binfo=(Notice)getItem(position);
		ViewHolder vHolder;
		// Inflates and finds views only for a new row; a recycled row gets its holder back from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gonggao_bbs, null);			
			vHolder = new ViewHolder();		
			vHolder.tv_name =(TextView) convertView.findViewById(R.id.tv_fatieren);
			vHolder.tv_time =(TextView) convertView.findViewById(R.id.tv_fatieTime);
			vHolder.tv_content =(TextView) convertView.findViewById(R.id.tv_fatie_content);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		vHolder.tv_name.setText(binfo.getTitle());
		// The date is formatted through Utils.goTime before display.
		vHolder.tv_time.setText(Utils.goTime(binfo.getDate()));
        vHolder.tv_content.setText(binfo.getContent());
		return convertView;
		
	}
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	static class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		ImageView iv_jing;
		ImageView iv_ding;
	    TextView tv_content;
		
	}

}
