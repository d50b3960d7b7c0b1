/*
 * Renders each address row for Address: name, phone and the joined address. It shows the default
 * label for type 1 and the check icon for the selected entry.
 */
package com.renlator.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.orchild1.R;

import util.allbean.Choice_Address;

public class ChoiceAdapter<T> extends AdapterBase<T> {

	public ChoiceAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// The cast expects every item to be a Choice_Address, whatever T is.
		Choice_Address cd=(Choice_Address) getItem(position);
		ViewHolder vholder;
		// A new row is inflated on each call, and convertView is not reused.
		convertView=inflater.inflate(R.layout.item_choice_address, null);
		vholder=new ViewHolder();
		vholder.tv_name=(TextView) convertView.findViewById(com.example.chatdemo.R.id.tv_name);
		vholder.tv_address=(TextView) convertView.findViewById(R.id.tv_address);
		vholder.tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
		vholder.tv_default=(TextView) convertView.findViewById(R.id.tv_default);
		vholder.iv=(ImageView) convertView.findViewById(R.id.ivc);
		// The icon is only ever made visible here; unselected rows keep the visibility set in the
		// layout.
		if(cd.isTypes()){
			vholder.iv.setVisibility(View.VISIBLE);
		}
		// The parts are joined without separators, unlike the spaced string Address sends in its
		// order request.
		String fullAddress=cd.getProvince()+cd.getCity()+cd.getCounty()+cd.getAddress();
		// Type 1 rows show the tv_default label and indent the address text with leading spaces.
		if(cd.getType()==1){
			vholder.tv_address.setText("          "+fullAddress);
			vholder.tv_default.setVisibility(View.VISIBLE);
		}else{
			vholder.tv_default.setVisibility(View.GONE);
			vholder.tv_address.setText(fullAddress);
		}
		vholder.tv_name.setText(cd.getName());
		vholder.tv_phone.setText(cd.getTelphone());
		return convertView;
	}
	/**
	 * Groups the row's views; a fresh holder is built for each row.
	 */
	static class ViewHolder{
		 TextView tv_name;
		 TextView tv_address;
		 TextView tv_phone;
		 TextView tv_default;
		 ImageView iv;
	}
	

}
