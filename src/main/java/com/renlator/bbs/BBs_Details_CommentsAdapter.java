/*
 * Binds the nested ReplyToReply items shown under each reply by BBsDetailsCommentAdapter, with one
 * freshly inflated row per item showing a commenter label, the formatted time and emoji-rendered
 * content. Each row's delete icon is shown or hidden by comparing the item's id with the current
 * user id. Tapping the icon sends a delete request and removes the row when the server reports
 * success.
 */
package com.renlator.bbs;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;
import com.example.chatdemo.utils.SmileUtils;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.ReplyToReply;

public class BBs_Details_CommentsAdapter<T> extends AdapterBase<T> {

	private Activity act;

	public BBs_Details_CommentsAdapter(Activity act) {
		super(act);
		this.act = act;
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater) {

		// Items must be ReplyToReply whatever T is, or this cast fails.
		final ReplyToReply rl = (ReplyToReply) this.getItem(position);
		ViewHolder vHolder = new ViewHolder();

		View view = inflater.inflate(R.layout.item_bbs_comments_childs, null);
		vHolder.person = (TextView) view.findViewById(R.id.tv_comment_person);
		vHolder.time = (TextView) view.findViewById(R.id.tv_comment_time);
		vHolder.content = (TextView) view.findViewById(R.id.tv_comment_content);
		vHolder.tv_dele = (ImageView) view.findViewById(R.id.tv_dele);

		// Visibility is set both ways here, so each row's icon state depends only on its own item.
		if (rl.getId() != Utils.getUserId(act)) {
			vHolder.tv_dele.setVisibility(View.GONE);
		}else{
			vHolder.tv_dele.setVisibility(View.VISIBLE);
		}
		vHolder.tv_dele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request sends the item's getReplyid value as input_replyid, together with
				// the current user id. A result of 1 or more removes the row at the bound position
				// and refreshes the list. A lower result shows a failure toast, and a null bean or
				// null data only hides the dialog.
				Utils.showWaiting1(act);
				OptData<AllBean> optdata = new OptData<AllBean>(act);
				optdata.readData(new QueryData<AllBean>() {

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("input_replyid", rl.getReplyid());
						values.put("input_userid", Utils.getUserId(act));
						return httpNetRequest.connect(Path.delte_myreplaycomment, values);
					}

					@Override
					public void showData(AllBean t) {
						Utils.hideDialog();
						if (t != null && t.getData() != null) {
							if (t.getData().getResult() >= 1) {
								ShowUtil.showToast(act, "删除成功");
								removeAt(position);
								notifyDataSetChanged();
							} else {
								ShowUtil.showToast(act, "删除失败");
							}
						}
					}
				}, AllBean.class);
			}
		});

		// The commenter's nickname is followed by the word for "comment" and a colon.
		vHolder.person.setText(rl.getRnickname() + "评论: ");
		vHolder.time.setText(Utils.goTime(rl.getDate()));
		vHolder.content.setText(SmileUtils.getSmiledText(act, rl.getContent()));

		return view;
	}

	/**
	 * Holds the row's views only while the row is being bound; a new one is built on each call and
	 * is not kept with the view.
	 */
	static class ViewHolder {
		TextView person;
		TextView time;
		TextView content;
		ImageView tv_dele;
	}
}
