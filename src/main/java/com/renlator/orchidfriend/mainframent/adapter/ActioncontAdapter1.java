/*
 * Binds ABean entries into recycled action_item rows that show the description and a grid of
 * pictures backed by GridviewAdaoter. The ViewHolder kept in the view's tag spares repeated
 * lookups. Tapping a grid cell opens Action_content_content with the entry's id.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;
import com.renlator.orchidfriend.mainframent.content.Action_content_content;
import com.renlator.orchild1.R;

public class ActioncontAdapter1<T> extends AdapterBase<T> {
	private Activity ctx;

	public ActioncontAdapter1(Activity act) {
		super(act);
		ctx = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		final ABean item = (ABean) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.action_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.holistview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A non-empty image list gets a new GridviewAdaoter on each bind. Otherwise the adapter is
		// cleared with null, so a recycled row does not show the previous entry's pictures.
		if (item.getImage() != null && item.getImage().size() > 0) {

			GridviewAdaoter<AimageBean> ada = new GridviewAdaoter<AimageBean>(
					ctx);
			ada.setData(item.getImage());

			holder.gridView.setAdapter(ada);
		} else {
			holder.gridView.setAdapter(null);
		}

		// The description is set as plain text, with no smiley conversion.
		holder.content.setText(item.getDescription());
		// The listener is replaced on every bind, so the captured item is always the entry
		// currently shown in this recycled row.
		holder.gridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(ctx,
								Action_content_content.class);
						if (item != null) {
							intent.putExtra("id", item.getId());
						}
						ctx.startActivity(intent);
					}
				});
		return convertView;
	}

	/**
	 * Caches the child views found at inflation. The grid uses the view whose id is holistview.
	 */
	class ViewHolder {
		TextView time;
		TextView content;

		GridView gridView;
	}
}
