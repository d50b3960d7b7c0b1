/*
 * Binds a list of Reply items for a post's detail view, inflating one row per item that shows the
 * nickname, the formatted time and emoji-rendered content. Any sub-replies appear in a nested list
 * through BBs_Details_CommentsAdapter. The delete icon is hidden on replies by other users.
 * Tapping the icon calls deleteReply, which asks the server to delete the reply and, on success,
 * drops the row locally.
 */
package com.renlator.bbs;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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
import util.allbean.Reply;

public class BBsDetailsCommentAdapter<T> extends AdapterBase<T> {

	private Activity ctx;

	public BBsDetailsCommentAdapter(Activity act) {
		super(act);
		ctx = act;
	}

	public Activity getCtx() {
		return ctx;
	}

	public void setCtx(Activity ctx) {
		this.ctx = ctx;
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater) {

		// The data set must hold Reply objects whatever T is; any other type fails this cast.
		Reply rl = (Reply) this.getItem(position);

		// A new row is inflated on every call and convertView is ignored, so a hidden delete icon
		// never carries over to another item.
		View view = inflater.inflate(R.layout.item_bbs_commentitem, null);
		TextView fatie = (TextView) view.findViewById(R.id.tv_fatie);
		TextView time = (TextView) view.findViewById(R.id.tv_time);
		TextView content = (TextView) view.findViewById(R.id.tv_content);
		ImageView tv_delete = (ImageView) view.findViewById(R.id.tv_delete);

		// only the author of the reply may delete it
		if (rl.getUserid() != Utils.getUserId(ctx)) {
			tv_delete.setVisibility(View.GONE);
		}
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteReply(rl, position);
			}
		});

		ListView lv = (ListView) view.findViewById(R.id.lv_comment_item);

		fatie.setText(rl.getNickname());
		time.setText(Utils.goTime(rl.getDate()));
		content.setText(SmileUtils.getSmiledText(ctx, rl.getContent()));

		// The nested list gets an adapter only when there are sub-replies; otherwise it is left
		// without one.
		if (rl.getReplyToReply() != null && rl.getReplyToReply().size() > 0) {

			BBs_Details_CommentsAdapter adapter = new BBs_Details_CommentsAdapter(ctx);
			adapter.clearData();
			adapter.setData(rl.getReplyToReply());
			lv.setAdapter(adapter);
		}
		return view;
	}

	/**
	 * Sends input_replyid and input_userid to Path.delte_myreplay while a waiting dialog shows.
	 * The dialog is hidden whenever showData runs. A result of 1 or more shows a success toast,
	 * removes the item at the position bound with the row and refreshes the list. A null bean,
	 * null data or a lower result changes nothing.
	 */
	private void deleteReply(final Reply rl, final int position) {

		Utils.showWaiting1(ctx);
		OptData<AllBean> optdata = new OptData<AllBean>(ctx);
		optdata.readData(new QueryData<AllBean>() {

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest(ctx);
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_replyid", rl.getId());
				values.put("input_userid", Utils.getUserId(ctx));
				return httpNetRequest.connect(Path.delte_myreplay, values);
			}

			@Override
			public void showData(AllBean t) {
				Utils.hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() >= 1) {
						ShowUtil.showToast(ctx, "删除成功");
						BBsDetailsCommentAdapter.this.removeAt(position);
						BBsDetailsCommentAdapter.this.notifyDataSetChanged();
					}
				}
			}
		}, AllBean.class);
	}
}
