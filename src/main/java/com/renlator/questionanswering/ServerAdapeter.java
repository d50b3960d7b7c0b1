/*
 * Builds one row of a customer-service list for each position. It inflates the row layout, casts
 * the item to serverbean and writes the nickname. It then has the image loader fetch the head
 * picture from the server base URL joined to the item's path with a "/".
 */
package com.renlator.questionanswering;

import util.Path;
import util.allbean.serverbean;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.renlator.orchild1.R;

/**
 * 在线客服列表：头像和昵称
 */
public class ServerAdapeter<T> extends AdapterBase<T> {
	/**
	 * Created once in the constructor from the activity and shared by every row this adapter
	 * builds.
	 */
	private AbImageLoader abImageLoader;

	public ServerAdapeter(Activity act) {
		super(act);
		abImageLoader = AbImageLoader.newInstance(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		// A new row view is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.serveradapter_item, null);
		// The cast assumes every item is a serverbean; any other item type throws
		// ClassCastException here.
		serverbean item = (serverbean) getItem(position);
		ImageView touxiang = (ImageView) view.findViewById(R.id.touxiang);
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(item.getNickname());
		// A headimage of "upload/a.png" is requested as Path.URL_Url + "/upload/a.png".
		abImageLoader.display(touxiang, Path.URL_Url + "/" + item.getHeadimage());
		return view;
	}
}
