/*
 * Feeds post images to a horizontal list: each row inflates item_bbs_pic, and the shared image
 * loader loads Path.URL_Url + "/" + the item's image into it. A null list counts as empty.
 */
package com.renlator.horizontallistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.orchild1.R;

import java.util.ArrayList;

import util.Path;
import util.allbean.Topicimage;

/**
 * 帖子图片的横向列表适配器：每张图片按服务器上的路径显示
 */
public class PicHorizontalAdapter extends BaseAdapter {
	private ArrayList<Topicimage> list;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;

	public PicHorizontalAdapter(Context context, ArrayList<Topicimage> list, HorizontalListView hListView, Topicimage first) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false applies its layout params without attaching the row,
			// because the list attaches it itself.
			convertView = mInflater.inflate(R.layout.item_bbs_pic, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img_pic);
		// For an image "a.jpg" the request goes to Path.URL_Url followed by "/a.jpg".
		imageLoader.displayImage(Path.URL_Url + "/" + list.get(position).getImage(), img);
		return convertView;
	}
}
