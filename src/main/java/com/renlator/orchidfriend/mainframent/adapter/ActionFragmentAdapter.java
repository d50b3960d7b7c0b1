/*
 * Renders each ABean as a full post row: avatar, nickname, description, date, an image grid, a
 * line naming users who liked it, and collect or delete actions. A new row is inflated on every
 * call, and convertView is ignored. Deleting follows one of two paths. Entries marked "iscollect"
 * are removed from the local CollectSQL store. Other entries go through deletedata, which shows a
 * waiting dialog, posts the id to the server and removes the row only when the result is 1. Both
 * paths finish with removeAt and notifyDataSetChanged.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.mine.mycollectframent.CollectSQL;
import com.renlator.mine.mycollectframent.MyCoolectDialog;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.AimageBean;
import com.renlator.orchidfriend.mainframent.content.Action_content_content;
import com.renlator.orchild1.R;
import com.example.chatdemo.utils.SmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

public class ActionFragmentAdapter<T> extends AdapterBase<T> {
	private Activity ctx;
	private ImageLoader imageLoader;
	/**
	 * Shared by showWaiting1 and hideDialog; it always refers to the dialog created last.
	 */
	Dialog dialogViews = null;
	CollectSQL collectSQL;

	public ActionFragmentAdapter(Activity act) {
		super(act);
		ctx = act;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// A new CollectSQL is created on every bind and stored in the field, and the delete
		// listener reads the field at click time.
		collectSQL = new CollectSQL(ctx);
		final ABean item = (ABean) getItem(position);
		final ViewHolder holder;
		holder = new ViewHolder();
		View view = inflater.inflate(R.layout.activionfragment_item, null);
		imageLoader = ImageLoader.getInstance();
		holder.time = (TextView) view.findViewById(R.id.time);
		holder.content = (TextView) view.findViewById(R.id.content);
		ImageView head = (ImageView) view.findViewById(R.id.img_head);
		TextView tv_name = (TextView) view.findViewById(com.example.chatdemo.R.id.tv_name);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		TextView tv_collect = (TextView) view.findViewById(R.id.tv_collect);
		final TextView tv_all = (TextView) view.findViewById(R.id.tv_allname);
		// The whole ABean is passed as the "info" extra, so putExtra must resolve to its
		// Serializable or Parcelable overload.
		tv_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 收藏
				Intent intent = new Intent(ctx, MyCoolectDialog.class);
				intent.putExtra("info", item);
				ctx.startActivity(intent);
			}
		});
		// The names are joined with "、" and then followed by the total count, so users A and B
		// with a count of 5 give "A、B、等5人都觉得很赞". When the count is positive but the user list is
		// empty, the view keeps its layout text.
		if (item.getCountSupport() > 0) {

			tv_all.setVisibility(View.VISIBLE);
			if (item.getUserList() != null && item.getUserList().size() > 0) {

				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < item.getUserList().size(); i++) {

					sb.append(item.getUserList().get(i).getNickname() + "、");
				}
				tv_all.setText(sb + "等" + item.getCountSupport() + "人" + "都觉得很赞");
			}
		} else {
			tv_all.setVisibility(View.GONE);
		}
		// For collected entries the collect button is replaced by delete. Delete removes the
		// record from local storage by its px key and makes no server call.
		if (item.getIsCollect() != null
				&& item.getIsCollect().equals("iscollect")) {
			tv_collect.setVisibility(View.GONE);
			tv_delete.setVisibility(View.VISIBLE);

			tv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					collectSQL.delete(item.getPx());
					// position is the value captured when this row was bound. notifyDataSetChanged
					// rebinds the rows, so the remaining rows get fresh positions.
					removeAt(position);
					notifyDataSetChanged();
					ShowUtil.showToast(ctx, "删除成功");
				}
			});
		}
		// Only the author's own entries and collected entries can be deleted
		if ((item.getFriendid() == Utils.getUserId(ctx))
				|| item.getIsCollect() != null) {

		} else {
			// If the entry belongs to neither the current user nor a collected item, delete is
			// hidden. The empty branch above leaves the visibility that the layout or the collect
			// branch set.
			tv_delete.setVisibility(View.GONE);
		}
		// The grid adapter always receives the image list, even a null one. The visibility checks
		// below decide whether the grid shows.
		GridView gv = (GridView) view.findViewById(R.id.gv);
		GridAdapter<AimageBean> adapter = new GridAdapter<AimageBean>(ctx);
		adapter.setData(item.getImage());
		gv.setAdapter(adapter);

		// The tap listener is attached only when the first image has a path. Tapping any cell
		// opens the same detail screen as tapping the row.
		if (item.getImage() != null && item.getImage().size() > 0) {
			if (item.getImage().get(0).getImage() != null) {
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(ctx,
								Action_content_content.class);
						if (item != null) {
							intent.putExtra("id", item.getId());
							System.out.println("sssssssssssssssssssssssss"
									+ Utils.getUserId(ctx));
						}
						ctx.startActivity(intent);
					}
				});
			}
		}

		// Hidden when the list is null or empty, or when its first image has no path.
		if (item.getImage() != null && item.getImage().size() > 0) {
			if (item.getImage().get(0).getImage() == null) {
				gv.setVisibility(View.GONE);
			}
		} else {
			gv.setVisibility(View.GONE);
		}

		// The avatar URL is the server base, then "/", then the relative headimage path.
		imageLoader.displayImage(Path.URL_Url+"/" + item.getHeadimage(),
				head);
		tv_name.setText(item.getNickname());
		holder.content.setText(SmileUtils.getSmiledText(ctx,
				item.getDescription()));
		holder.time.setText(Utils.getStrTimes(item.getDate()));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ctx, Action_content_content.class);
				if (item != null) {
					intent.putExtra("id", item.getId());
				}
				ctx.startActivity(intent);
			}
		});
		// Non-collected entries get the server-side delete. Whether the button is visible was
		// already decided by the ownership check.
		if (item.getIsCollect() == null) {
			tv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 删除
					deletedata(item.getId(), position);
				}
			});
		}
		return view;
	}

	/**
	 * OptData drives both callbacks. callData posts input_id to deleteDynamic and returns the
	 * response text, and showData receives the result as an AllBean.
	 */
	@SuppressLint("NewApi")
	public void deletedata(final int dataid, final int position) {
		showWaiting1();
		new OptData<AllBean>(ctx).readData(new QueryData<AllBean>() {

			@Override
			public void showData(AllBean t) {
				// The dialog is dismissed before any check. A null response or missing data leaves
				// the row in place and shows no toast.
				hideDialog();
				if (t != null) {
					if (t.getData() != null) {
						if (t.getData().getResult() == 1) {
							ShowUtil.showToast(ctx, "删除成功");
							removeAt(position);
							notifyDataSetChanged();
						} else {
							ShowUtil.showToast(ctx, "删除失败");
						}
					}
				}

			}

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				values.put("input_id", dataid);
				return httpNetRequest
						.connect(Path.deleteDynamic,
								values);
			}
		}, AllBean.class);
	}

	/**
	 * Every call builds a new dialog and overwrites dialogViews. The dialog is cancelable, and its
	 * cancel listener does nothing.
	 */
	protected void showWaiting1() {
		dialogViews = new Dialog(ctx,
				com.example.chatdemo.R.style.theme_dialog_alert);
		dialogViews.setContentView(com.example.chatdemo.R.layout.window_layout);
		dialogViews.setCancelable(true);
		dialogViews.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		dialogViews.show();
	}

	/**
	 * The null check covers a call made before showWaiting1 has ever run.
	 */
	protected void hideDialog() {
		if (dialogViews != null) {
			dialogViews.dismiss();
		}
	}

	class ViewHolder {
		TextView time;
		TextView content;
	}
}
