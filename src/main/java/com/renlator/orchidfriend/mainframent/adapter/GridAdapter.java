/*
 * Shows each AimageBean as a square picture sized for three columns, loading it from the server
 * through the shared Universal Image Loader instance. Every call inflates a new item and measures
 * the current display, so the size follows the screen width at bind time.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.adapter.AdapterBase;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GridAdapter<T> extends AdapterBase<T> {
	
	private Activity context;
	ImageLoader imageLoader = null;

	public GridAdapter(Activity act) {
		super(act);
		context = act;
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		AimageBean image=(AimageBean) getItem(position);
		View view=inflater.inflate(R.layout.ccpictur_item, null);
		ImageView mImage=(ImageView) view.findViewById(R.id.tupian);
		
		// The display metrics are read on each call; only the width feeds the layout.
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;     // 屏幕宽度（像素）
		int height = metric.heightPixels;   // 屏幕高度（像素）
		float density = metric.density;      // 屏幕密度
		int densityDpi = metric.densityDpi;  // 屏幕密度DPI

		// 三列正方形图片
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width/3-18, width/3-18);
		mImage.setLayoutParams(layoutParams);

		
		System.out.println( "屏幕宽度: " + width + "\n" +"屏幕高度： " + height);
		// getInstance returns the library's shared loader; the URL is Path.URL_Url, a slash, then
		// the image name.
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(Path.URL_Url+"/"+image.getImage(), mImage);
		
		return view;
	}

}
