/*
 * Builds each comment row with the commenter's avatar, name, relative time and emoticon-rendered
 * text, plus a nested list of replies driven by a new PinlundetailAdapter. A delete icon, shown
 * only on the logged-in user's own comments, posts the comment id to Path.deleteComment. On result
 * 1 the row is removed with removeAt and the list is refreshed.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentreplyBean;
import com.renlator.orchild1.R;
import com.example.chatdemo.utils.SmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

public class PinlunAdapter<T> extends AdapterBase<T> {

	/**
	 * Replaced on every getExView call, so it refers only to the nested adapter of the latest row;
	 * each row's ListView keeps the adapter it was given.
	 */
	private PinlundetailAdapter<CommentreplyBean> adapter;
	ImageLoader imageLoader = null;
	private Activity act;
	private AbImageLoader abImageLoader;


	public PinlunAdapter(Activity act) {
		super(act);
		this.act =act;
		abImageLoader = AbImageLoader.newInstance(act);
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// Fetches the shared Universal Image Loader, which is used for the avatar.
		imageLoader = ImageLoader.getInstance();
		
		final CommentBean item = (CommentBean) getItem(position);
		adapter = new PinlundetailAdapter<CommentreplyBean>(act);
		
		View view = inflater.inflate(R.layout.pinlun_item, null);
		ImageView touxiang = (ImageView)view.findViewById(R.id.iv_zhaopin_pinglun_headimage);
		TextView name = (TextView)view.findViewById(R.id.tv_user);
		TextView time = (TextView)view.findViewById(R.id.tv_time);
		TextView content = (TextView)view.findViewById(R.id.content);
		ImageView tv_delete = (ImageView)view.findViewById(R.id.tv_delete);
		ListView listView = (ListView)view.findViewById(R.id.listview);
		
		// The delete icon is hidden when the comment's friend id differs from the logged-in user
		// id.
		if(item.getFriendid()!=Utils.getUserId(act)){
			
			tv_delete.setVisibility(View.GONE);
			
		}
		// The listener is attached either way, but a GONE icon cannot receive clicks.
		tv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The waiting dialog is closed in showData whatever the reply; a null reply or
				// data shows no toast.
				Utils.showWaiting1(act);
				new OptData<AllBean>(act).readData(new QueryData<AllBean>() {
					
					@Override
					public void showData(AllBean t) {
						Utils.hideDialog();
						if(t!=null && t.getData()!=null){
							if(t.getData().getResult()==1){
								ShowUtil.showToast(act, "删除成功");
								// removeAt drops the item at the position captured for this row,
								// then notifyDataSetChanged redraws the list.
								removeAt(position);
								notifyDataSetChanged();
							}else{
								ShowUtil.showToast(act, "删除失败");
							}
						}
					}
					
					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String,Object>();
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						// The request carries only the comment's id.
						values.put("input_id", item.getId());
						return httpNetRequest.connect(Path.deleteComment, values);
					}
				}, AllBean.class);
			}
		});
		
		if(item!=null){
			if(item.getHeadimage()!=null){
				imageLoader.displayImage(Path.URL_Url+"/"+item.getHeadimage(), touxiang);
			}
			// Utils.goTime turns the stored date into the displayed time text.
			time.setText(Utils.goTime(item.getDate()));
			name.setText(item.getNickname());
			content.setText(SmileUtils.getSmiledText(act, item.getContent()));
			// The nested reply list is filled only when there is at least one reply; clearData
			// runs before setData on the fresh adapter.
			if(item.getCommentreply()!=null && item.getCommentreply().size()>0){
				adapter.clearData();
				adapter.setData(item.getCommentreply());
				listView.setAdapter(adapter);
			}
		}
		return view;
	}

}
