/*
 * Backs a horizontal strip of AimageBean pictures with a plain BaseAdapter. Item views are
 * recycled through a ViewHolder stored in each view's tag. On every bind the image is sized with
 * SetHight.fitThirdOfScreen and loaded from the server through the shared Universal Image Loader,
 * whose caches are then cleared.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;
import com.renlator.orchidfriend.mainframent.fragment.SetHight;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PiclistAdapter extends BaseAdapter {
	ImageLoader imageLoader = null;
	Bitmap iconBitmap;

	private ArrayList<AimageBean> mArrayList;
	/**
	 * Starts at -1 and is set only through setSelectIndex; getView does not read it.
	 */
	private int selectIndex = -1;
	private Context mContext;
	private ArrayList<AimageBean> images;
	private HorizontalListView hListView;
	private LayoutInflater mInflater;

	/**
	 * The list is held by reference, so getCount reflects later changes to it once the view is
	 * refreshed.
	 */
	public PiclistAdapter(Context context, HorizontalListView hListView, ArrayList<AimageBean> images) {
		mContext = context;
		this.hListView 	= hListView;
		this.images=images;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// A null list yields zero items rather than an exception.
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the bean; callers that need the picture must index
		// images themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		// Inflates and tags a holder only for a new view; a recycled view supplies its holder from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ccpictur_item,
					null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.tupian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Sizing and loading run on every bind because a recycled view may last have shown another
		// position.
		SetHight.fitThirdOfScreen(holder.mImage, mContext);
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(Path.URL_Url+"/"+images.get(position).getImage(), holder.mImage);
		
		// Clears the disc and memory caches of the shared loader after each bind; because the
		// loader is a singleton, this also affects images loaded elsewhere.
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
		return convertView;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	/**
	 * Only mImage is assigned by getView.
	 */
	private static class ViewHolder {
		private ImageView mImage;
		private ImageView delete_point;
		private TextView mTitle;
	}
}
