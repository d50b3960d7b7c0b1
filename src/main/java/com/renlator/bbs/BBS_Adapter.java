/*
 * Builds each row of a swipeable forum post list and wires the row's action button and its click.
 * The button does one of three things, chosen per item from the poster's user id and the collected
 * flag: it deletes the user's own post on the server, collects another user's post into the local
 * BBSCollectSQL store, or removes a collected post from both the list and that store. Tapping the
 * row itself opens BBS_Details for the post's topic. Removals call the adapter's removeAt together
 * with the SwipeListView's closeAnimate and dismiss, so the data and the swiped row change
 * together.
 */
package com.renlator.bbs;

import util.Path;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.swipelistview.SwipeListView;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.BBS_List;

public class BBS_Adapter<T> extends AdapterBase<T> {
	private Activity context;

	private SwipeListView listview;
	/**
	 * One store serves the whole adapter; each of its methods opens and closes the database on its
	 * own.
	 */
	BBSCollectSQL collectSql;

	public BBS_Adapter(Activity context, SwipeListView lv) {
		super(context);
		this.context = context;
		this.listview = lv;
		collectSql = new BBSCollectSQL(context);

	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		final BBS_List binfo = (BBS_List) getItem(position);
		// A new row is inflated on every call and convertView is not reused, so the ViewHolder
		// only groups the view lookups for this build.
		convertView = inflater.inflate(R.layout.item_bbs, null);
		ViewHolder vHolder = new ViewHolder();
		vHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_fatieren);
		vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_fatieTime);
		vHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_fatie_content);
		vHolder.iv_ding = (ImageView) convertView.findViewById(R.id.iv_fatie_ding);
		vHolder.iv_jing = (ImageView) convertView.findViewById(R.id.iv_fatie_jing);
		Button btn_delete = (Button) convertView.findViewById(R.id.delete);
		// type records the action: true for another user's post (collect or uncollect), false for
		// the current user's own post (server delete).
		if (binfo.getUserid() != Utils.getUserId(context)) {
			btn_delete.setText("收藏");
			binfo.setType(true);
		} else {
			binfo.setType(false);
		}
		// Checked after the user test so a collected post shows 删除 even though another user wrote
		// it.
		if (binfo.isCat()) {// 代表是已收藏的帖子
			btn_delete.setText("删除");
		}
		// The button takes a fifth of the screen width, for example 216 px on a 1080 px wide
		// screen.
		RelativeLayout.LayoutParams para1 = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 5, RelativeLayout.LayoutParams.MATCH_PARENT);
		btn_delete.setLayoutParams(para1);
		btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Own posts always go to the server delete whatever the label says; isCat only
				// matters for other users' posts.
				if (!binfo.isType()) {
					deleteTopic();
				} else {
					if (!binfo.isCat()) {// 代表是点击了收藏

						collectSql.insertPoster(binfo);
					} else {
						ShowUtil.showToast(context, "删除成功");
						// Uses the position captured when this row was built, then deletes the
						// local row by the database id that getdatas set.
						removeAt(position);
						listview.closeAnimate(position);
						listview.dismiss(position);
						collectSql.delete(binfo.getId());

					}
				}

			}

			private void deleteTopic() {
				// The waiting dialog stays up until showData hides it; callData sends the user id
				// and topic id, and OptData parses the reply as AllBean before calling showData.
				Utils.showWaiting1(context);
				new OptData<AllBean>(context).readData(new QueryData<AllBean>() {
					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> parameters = new HashMap<String, Object>();
						parameters.put("input_userid", Utils.getUserId(context));
						parameters.put("input_id", binfo.getTopicid());
						return httpNetRequest.connect(Path.delte_mytiezi, parameters);
					}

					@Override
					public void showData(AllBean obj) {
						Utils.hideDialog();
						if (obj != null && obj.getData() != null) {// 删除动弹

							// Only result 1 counts as success. The item is then removed from the
							// adapter data and its row dismissed, wherever the row is by then. A
							// null response or null data shows no message.
							if (obj.getData().getResult() == 1) {// 删除成功
								ShowUtil.showToast(context, "删除成功");
								// indexOf gives a negative value when the item is already gone
								// from the data, and then nothing is removed.
								int row = indexOf(binfo);
								if (row >= 0) {
									removeAt(row);
									notifyDataSetChanged();
									listview.closeAnimate(row);
									listview.dismiss(row);
								}

							} else {
								ShowUtil.showToast(context, "删除失败");
							}
						}
					}
				}, AllBean.class);
			}
		});
		vHolder.tv_name.setText(binfo.getNickname());
		vHolder.tv_time.setText(Utils.goTime(binfo.getDate()));
		vHolder.tv_content.setText(binfo.getName());
		// Any nonzero essence or top value shows the highlighted icon; zero shows the plain one.
		if (binfo.getEssence() == 0) {
			vHolder.iv_jing.setImageResource(R.drawable.btn_nojing);
		} else {
			vHolder.iv_jing.setImageResource(R.drawable.btn_jing);
		}
		if (binfo.getTop() == 0) {
			vHolder.iv_ding.setImageResource(R.drawable.btn_noding);
		} else {
			vHolder.iv_ding.setImageResource(R.drawable.btn_ding);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail screen gets the topic id and the title taken from getName.
				Intent i = new Intent(context, BBS_Details.class);
				i.putExtra("topic_id", binfo.getTopicid());
				i.putExtra("title", binfo.getName());
				context.startActivity(i);
			}
		});

		return convertView;
	}

	static class ViewHolder {

		TextView tv_name;

		TextView tv_time;

		TextView tv_content;

		ImageView iv_ding, iv_jing;

	}

}
