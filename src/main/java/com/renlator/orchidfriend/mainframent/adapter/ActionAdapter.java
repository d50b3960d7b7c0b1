/*
 * Renders each ABean as a recycled row with its description (smiley text converted to image
 * spans), a formatted date and, when the first image has a path, a horizontal strip of pictures.
 * The ViewHolder is stored as the view's tag. Because rows are reused, every call must set the
 * strip's visibility and adapter again. Tapping any picture in the strip opens
 * Action_content_content with the entry's id.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.content.Action_content_content;
import com.renlator.orchild1.R;
import com.example.chatdemo.utils.SmileUtils;

import util.Utils;

/**
 * The type parameter is not checked, but getExView casts every item to ABean, so the data list
 * must hold only ABean objects.
 */
public class ActionAdapter<T> extends AdapterBase<T> {
	private Activity ctx;

	public ActionAdapter(Activity act) {
		super(act);
		ctx = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		final ABean item = (ABean) getItem(position);
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.action_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.horizontalListView = (HorizontalListView) convertView
					.findViewById(R.id.holistview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first image is examined. A null list, an empty list or a first image without a
		// path all take the else branch and hide the strip.
		if (item.getImage() != null && item.getImage().size() > 0
				&& item.getImage().get(0).getImage() != null) {
			holder.horizontalListView.setVisibility(View.VISIBLE);
			// A new PiclistAdapter is built on every bind, so a recycled row never keeps the
			// previous entry's pictures.
			PiclistAdapter ada = new PiclistAdapter(ctx,
					holder.horizontalListView, item.getImage());
			holder.horizontalListView.setAdapter(ada);

			holder.horizontalListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
							Intent intent = new Intent(ctx,
									Action_content_content.class);
							if (item != null) {
								intent.putExtra("id", item.getId());
							}
							ctx.startActivity(intent);
						}
					});
		} else {
			// GONE rather than INVISIBLE, so the row collapses and reserves no space for the
			// strip.
			holder.horizontalListView.setVisibility(View.GONE);
		}

		holder.content.setText(SmileUtils.getSmiledText(ctx,
				item.getDescription()));
		holder.time.setText(Utils.getStrTimes(item.getDate()));
		return convertView;
	}

	/**
	 * Holds the three child views found once at inflation, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView time;
		TextView content;
		HorizontalListView horizontalListView;
	}
}
