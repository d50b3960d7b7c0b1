/*
 * Backs a horizontal strip of DynamicimageBean pictures with a BaseAdapter. Item views are
 * recycled through a ViewHolder kept in the view tag. Each bind sizes the image with
 * SetHight.fitThirdOfScreen and loads Path.URL_Url plus the picture path through a per-adapter
 * AbImageLoader.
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

import com.ab.image.AbImageLoader;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.DynamicimageBean;
import com.renlator.orchidfriend.mainframent.fragment.SetHight;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PiclistAdapter2 extends BaseAdapter {
	Bitmap iconBitmap;
	private int[] mIconIDs;
	private String[] mTitles;
	/**
	 * Taken from the Universal Image Loader singleton at construction; getView loads through
	 * abImageLoader instead.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Starts at -1 and changes only through setSelectIndex; nothing in getView reads it.
	 */
	private int selectIndex = -1;
	private Context mContext;
	private ArrayList<AimageBean> mArrayList;
	private HorizontalListView hListView;
	private LayoutInflater mInflater;
	private AbImageLoader abImageLoader;
	private ArrayList<DynamicimageBean> images;

	/**
	 * The images list is held by reference and is the only data source for getCount and getView.
	 */
	public PiclistAdapter2(Context context, HorizontalListView hListView,
			ArrayList<DynamicimageBean> images) {
		mContext = context;
		this.hListView = hListView;
		this.images = images;
		// A single AbImageLoader is created per adapter and reused for every item.
		abImageLoader = AbImageLoader.newInstance(mContext);
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the strip shows nothing.
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the DynamicimageBean; callers must look up images
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The layout is inflated only when no view is offered for reuse; otherwise the tagged
		// holder is fetched.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.pictur_item, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.tupian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Resizing and loading happen on every bind, since a recycled view may hold another item's
		// picture.
		SetHight.fitThirdOfScreen(holder.mImage, mContext);
		abImageLoader.display(holder.mImage,
				Path.URL_Url+"/"
						+ images.get(position).getImage());
		return convertView;
	}

	/**
	 * Stores the index only; the strip's appearance is unchanged by it here.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	/**
	 * getView fills only mImage.
	 */
	private static class ViewHolder {
		private ImageView mImage;
		private ImageView delete_point;
		private TextView mTitle;
	}
}
