/*
 * Binds FlowerType items held by the AdapterBase superclass to list_pic rows. Each row shows an
 * image loaded from the server base path joined with the item's image name, the item's name as
 * text, and a choice marker that is visible only when the item has a type. Rows are recycled
 * through a ViewHolder kept in the view tag, so the view lookups run once per inflated row.
 * getExView reads its items through getItem, not from the fl list that the second constructor and
 * its accessors keep.
 */
package com.renlator.mine.adapter;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.renlator.orchild1.R;

import java.util.ArrayList;

import util.allbean.FlowerType;

public class CollectAdapter<T> extends AdapterBase<T> {
	/**
	 * Created and given loading, error and empty placeholder images whenever a new row view is
	 * inflated, then reused for the rows that are recycled.
	 */
	private AbImageLoader mAbImageLoader = null;
	private ArrayList<FlowerType> fl;
	private Activity ctx;
	
	public CollectAdapter(Activity activity) {
		super(activity);
		ctx=activity;
		
	}

	public CollectAdapter(Activity activity, ArrayList<FlowerType> list) {
		super(activity);
		this.ctx=activity;
		this.fl=list;
	}
	public ArrayList<FlowerType> getFl() {
		return fl;
	}

	public void setFl(ArrayList<FlowerType> fl) {
		this.fl = fl;
	}

	public Activity getCtx() {
		return ctx;
	}

	public void setCtx(Activity ctx) {
		this.ctx = ctx;
	}

	@Override
	protected View getExView(int position, View convertView,
			ViewGroup container, LayoutInflater inflater) {
		FlowerType fw=(FlowerType) getItem(position);
		ViewHolder viewholder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// three views are cached in a new ViewHolder stored as the tag.
		if(convertView==null)
		{
			viewholder=new ViewHolder();
			convertView=inflater.inflate(R.layout.list_pic,null);
			viewholder.iv_show=(ImageView) convertView.findViewById(R.id.img);
			viewholder.tv_desc=(TextView) convertView.findViewById(R.id.tv_desc);
			viewholder.iv_choice=(ImageView) convertView.findViewById(R.id.iv_item_choice);

			//设置加载图片的异步工具
			mAbImageLoader = AbImageLoader.newInstance(ctx);
			mAbImageLoader.setLoadingImage(R.drawable.image_loading);
			mAbImageLoader.setErrorImage(R.drawable.image_error);
			mAbImageLoader.setEmptyImage(R.drawable.image_empty);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(ViewHolder) convertView.getTag();
		}
		// The visibility is set on every bind, so a recycled row never keeps the marker state of
		// the item it showed before.
		if(fw.getType()==null)
		{
			viewholder.iv_choice.setVisibility(View.GONE);
		}
		else
		{
			viewholder.iv_choice.setVisibility(View.VISIBLE);
		}
		// Example: an item whose image is "a.jpg" yields Path.URL_Url followed by "/a.jpg".
		String path=Path.URL_Url+"/"+fw.getImage();
		mAbImageLoader.display(viewholder.iv_show, path);
		viewholder.iv_show.setScaleType(ImageView.ScaleType.FIT_XY);
		viewholder.tv_desc.setText(fw.getName());
		
		return convertView;
	}
	static class ViewHolder
	{
		ImageView iv_show;
		TextView tv_desc;
		ImageView iv_choice;
	}

}
