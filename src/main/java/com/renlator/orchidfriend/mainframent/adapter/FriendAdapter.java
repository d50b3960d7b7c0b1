/*
 * Renders each Fean as a row with nickname, follow and fan counts, distance and avatar. A new row
 * is inflated on every call. A null item leaves every view at its layout defaults.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.Fean;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendAdapter<T> extends AdapterBase<T> {

	ImageLoader imageLoader = null;

	public FriendAdapter(Activity act) {
		super(act);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.lanyouquan_item, null);
		Fean item = (Fean) getItem(position);
		ImageView touxiang = (ImageView) view.findViewById(R.id.touxiang);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView guanzhu = (TextView) view.findViewById(R.id.guanzhu);
		TextView fensi = (TextView) view.findViewById(R.id.fensi);
		TextView juli = (TextView) view.findViewById(R.id.juli);
		if (item != null) {
			name.setText(item.getNickname());
			// A distance of zero leaves the layout text in place. Below 1000 the value is
			// truncated to whole metres, so 842.7 gives "842m". Otherwise it is truncated to whole
			// kilometres, so 2500 gives "2km". Both state branches produce the same text.
			if (item.getDistance() == 0) {
			} else if (item.getDistance() == 0.0) {
			} else if (item.getDistance() < 1000) {
				if (item.getState() == 0) {
					juli.setText((int) item.getDistance() + "m");
				} else {
					juli.setText((int) item.getDistance() + "m");
				}
			} else {
				int	x=(int) (item.getDistance() / 1000);
				if (item.getState() == 0) {
					juli.setText(x + "km");
				} else {
					juli.setText(x + "km");
				}
			}
			// Appending "" passes a String to setText; passing the int alone would select the
			// resource-id overload.
			guanzhu.setText(item.getAttention() + "");
			fensi.setText(item.getFans() + "");
			// The ImageLoader singleton is fetched only when a head image path exists. Rows
			// without a path keep the layout's default image.
			if (item.getHeadimage() != null) {
				imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(Path.URL_Url + "/" + item.getHeadimage(), touxiang);
			}
		}
		return view;
	}

}
