/*
 * Binds Gifts items to grid cells, each with an image and a name. Recycled cells are reused
 * through a ViewHolder kept in the view tag. Each image URL is Path.URL_Url, a slash and the
 * item's image name, loaded through the Universal Image Loader singleton. Every bind hides the
 * selection marker, which LiBaoActivity shows on tap.
 */
package com.renlator.game;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import util.allbean.Gifts;

/**
 * 兑换礼包
 */
public class LibaoAdapter<T> extends AdapterBase<T> {

	private Activity ctx;
	/**
	 * Only set by the two-argument constructor and its setter; cell binding reads items from the
	 * base class.
	 */
	private ArrayList<Gifts> fl;

	public LibaoAdapter(Activity act, ArrayList<Gifts> list) {
		super(act);
		this.ctx = act;
		this.fl = list;
	}

	public ArrayList<Gifts> getFl() {
		return fl;
	}

	public void setFl(ArrayList<Gifts> fl) {
		this.fl = fl;
	}

	public LibaoAdapter(Activity act) {
		super(act);

		this.ctx = act;
	}

	public Activity getCtx() {
		return ctx;
	}

	public void setCtx(Activity ctx) {
		this.ctx = ctx;
	}
	
	private ImageLoader imageLoader;
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// The item is cast to Gifts whatever T is, so the adapter must only be given Gifts.
		Gifts fw = (Gifts) getItem(position);
		ViewHolder viewholder;
		// A new cell is inflated and its three child views are cached only when no recycled view
		// is passed in.
		if (convertView == null) {
			
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_pic, null);
			viewholder.iv_show = (ImageView) convertView
					.findViewById(R.id.img);
			
			viewholder.tv_desc = (TextView) convertView
					.findViewById(R.id.tv_desc);
				viewholder.iv_choice = (ImageView) convertView
						.findViewById(R.id.iv_item_choice);
				
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

			
			// Resetting here stops a recycled cell from keeping the marker of the item it showed
			// before.
			viewholder.iv_choice.setVisibility(View.GONE);
		// An image name of a.png gives Path.URL_Url + "/a.png".
		String path = Path.URL_Url+"/"+fw.getImage();
		imageLoader = ImageLoader.getInstance();

		imageLoader.displayImage(path,
				viewholder.iv_show);
		viewholder.iv_show.setScaleType(ScaleType.FIT_XY);
		viewholder.tv_desc.setText(fw.getName());
		return convertView;
	}

	static class ViewHolder {

		ImageView iv_show;
		TextView tv_desc;
		ImageView iv_choice;
	}
	

}
