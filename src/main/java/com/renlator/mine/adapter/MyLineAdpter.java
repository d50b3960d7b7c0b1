/*
 * Renders MyLineBean items as myline_layout rows showing the name, the content text and an avatar
 * loaded from the touxiang value. One AbImageLoader, created in the constructor, serves every row.
 * Each call inflates a fresh view, and convertView is not reused.
 */
package com.renlator.mine.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.renlator.orchild1.R;

import util.allbean.MyLineBean;

public class MyLineAdpter<T> extends AdapterBase<T> {
	private Activity activity;
	private SharedPreferences preferences;
	private AbImageLoader abImageLoader;
	public MyLineAdpter(Activity activity) {
		super(activity);
		abImageLoader=AbImageLoader.newInstance(activity);
		this.activity=activity;
		
	}
	@Override
	protected View getExView(int position, View convertView,
			ViewGroup container, LayoutInflater inflater) {
		MyLineBean item=(MyLineBean) getItem(position);
		preferences=activity.getSharedPreferences("user", Activity.MODE_PRIVATE);
		View view=inflater.inflate(R.layout.myline_layout, null);
		ImageView touxiang=(ImageView) view.findViewById(R.id.avatar);
		TextView name=(TextView) view.findViewById(R.id.name);
		TextView content=(TextView) view.findViewById(R.id.message);
		name.setText(item.getName());
		content.setText(item.getContent());
		// touxiang goes to the loader unchanged, with no base path prepended the way
		// CollectAdapter does for its images.
		abImageLoader.display(touxiang,item.getTouxiang());
	return view;
	}

}
