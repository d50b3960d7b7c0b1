/*
 * Shows each AimageBean as an image in a grid cell, sized by SetHight.fitThirdOfScreen and loaded
 * from the server with an AbImageLoader. Each call inflates a fresh item. An item that is null
 * leaves the image empty.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;
import com.renlator.orchidfriend.mainframent.fragment.SetHight;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GridviewAdaoter<T> extends AdapterBase<T> {
	/**
	 * Taken from the library singleton when the adapter is created; getExView loads images through
	 * abImageLoader instead.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity act;
	private AbImageLoader abImageLoader;
	private ArrayList<AimageBean> mArrayList;

	public GridviewAdaoter(Activity act) {
		super(act);
		this.act = act;
		// Created once per adapter and shared by every cell it binds.
		abImageLoader = AbImageLoader.newInstance(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.pictur_item, null);
		AimageBean image = (AimageBean) getItem(position);

		ImageView mImage = (ImageView) view.findViewById(R.id.tupian);
		// Sizing is delegated to SetHight.fitThirdOfScreen, with the activity passed in as
		// context.
		SetHight.fitThirdOfScreen(mImage, act);
		// Loading is skipped for a null item, so the cell keeps its blank image.
		if (image != null) {
			abImageLoader.display(mImage,
					Path.URL_Url+"/"+ image.getImage());
		}
		return view;
	}


}
