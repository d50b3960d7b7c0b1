/*
 * Renders one row per FlowerType item, pairing a server image with the item's name and a selection
 * marker. getExView is the whole rendering path: it takes the item from the AdapterBase data set
 * and reuses row views through the ViewHolder stored in each row's tag.
 */
package com.renlator.myorchid;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import util.allbean.FlowerType;

public class ChoiceFlowerAdapter<T> extends AdapterBase<T> {
	private Activity ctx;
	private ArrayList<FlowerType> fl;
	ImageLoader imageLoader=null;
	public ChoiceFlowerAdapter(Activity act) {
		super(act);
		ctx = act;
	}
	public ChoiceFlowerAdapter(Activity act,ArrayList<FlowerType> list) {
		super(act);
		ctx = act;
		fl = list;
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
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// The cast assumes every item in the base data set is a FlowerType, whatever T is declared
		// as.
		FlowerType fw = (FlowerType) getItem(position);
		ViewHolder viewholder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// child views are cached in the tag; later calls reuse that holder instead of looking the
		// views up again.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_pic, null);
			viewholder.iv_show = (ImageView)convertView.findViewById(R.id.img);
			viewholder.tv_desc=(TextView)convertView.findViewById(R.id.tv_desc);
			viewholder.iv_choice=(ImageView)convertView.findViewById(R.id.iv_item_choice);
			convertView.setTag(viewholder);
		}else{
			viewholder=(ViewHolder)convertView.getTag();
		}
		// The marker shows only when the item has a type; a null type sets it to GONE, so it takes
		// no space in the row.
		if (fw.getType()==null) {
			viewholder.iv_choice.setVisibility(View.GONE);
		}else{
			viewholder.iv_choice.setVisibility(View.VISIBLE);
		}
		// The image URL is the server base joined to the item's image name with one slash.
		String path=Path.URL_Url+"/"+fw.getImage();
		imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(path, viewholder.iv_show);
		viewholder.iv_show.setScaleType(ImageView.ScaleType.FIT_XY);
		viewholder.tv_desc.setText(fw.getName());
		return convertView;
	}
	static class ViewHolder {
		ImageView iv_show,iv_choice;
		TextView tv_desc;
	}

}
