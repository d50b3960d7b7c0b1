/*
 * Renders each Flower in the user's collection as a grid cell with its server image, name and
 * formatted date. getExView takes the item from the AdapterBase data set and builds the cell.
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

import util.Utils;
import util.allbean.Flower;
import util.allbean.FlowerType;

public class MyOrchidAdapter<T> extends AdapterBase<T> {
	private Activity ctx;
	private ArrayList<FlowerType> fl;
	ImageLoader imageLoader=null;
	public MyOrchidAdapter(Activity act) {
		super(act);
		ctx = act;
	}
	public MyOrchidAdapter(Activity act,ArrayList<FlowerType> list) {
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
		// The cast assumes every item is a Flower, whatever T is declared as.
		Flower fw = (Flower) getItem(position);
		imageLoader=ImageLoader.getInstance();
				// A new row and holder are built on every call, whether or not a convertView was
				// passed in.
				ViewHolder viewholder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_myorchids, null);
				viewholder.iv_show = (ImageView)convertView.findViewById(R.id.img);
				// tv_name is looked up through the other project's R class, while the layout and
				// the other ids come from this one.
				viewholder.tv_name=(TextView)convertView.findViewById(com.example.chatdemo.R.id.tv_name);
				viewholder.tv_day=(TextView)convertView.findViewById(R.id.tv_day);
				convertView.setTag(viewholder);
		// The image URL is the server base joined to the flower's image name with one slash.
		String path=Path.URL_Url+"/"+fw.getImage();
		imageLoader.displayImage(path, viewholder.iv_show);
		viewholder.tv_name.setText(fw.getName());
		// The raw date goes through Utils.getTime before display, the same formatting SeeDetails
		// uses for a diary date.
		viewholder.tv_day.setText(Utils.getTime(fw.getDate()));
				return convertView ;
	}
static	class ViewHolder {
		ImageView iv_show;
		TextView tv_name,tv_day;
	}
}
