/*
 * Builds each reply row under a comment, showing the replier's name with a fixed label,
 * emoticon-rendered content, a formatted time and an avatar. A delete icon, visible only when the
 * reply belongs to the logged-in user, posts the reply id to Path.deleteDiaryComment. On result 1
 * the item is removed and the list is refreshed.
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
import com.ab.image.AbImageLoader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentreplyBean;
import com.renlator.orchild1.R;
import com.example.chatdemo.utils.SmileUtils;

import java.util.HashMap;
import java.util.Map;

import util.Utils;
import util.allbean.AllBean;

public class PinlundetailAdapter<T> extends AdapterBase<T> {

	private Activity acts;
	private AbImageLoader abImageLoader;
	/**
	 * These view fields are overwritten on each getExView call, so after binding they point at the
	 * newest row's views only.
	 */
	private TextView name;
	private TextView time;
	private TextView content;
	private ImageView touxiang;
	private ImageView tv_delete;

	public PinlundetailAdapter(Activity act) {
		super(act);
		this.acts=act;
		abImageLoader = AbImageLoader.newInstance(act);
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		// Every call inflates a new row; convertView is not reused.
		View view =inflater.inflate(R.layout.pinlunlebiao_item, null);
		final CommentreplyBean item =(CommentreplyBean) getItem(position);
		 name = (TextView)view.findViewById(R.id.name);
		 time = (TextView)view.findViewById(R.id.tv_time);
		 content = (TextView)view.findViewById(R.id.content);
		 touxiang = (ImageView)view.findViewById(R.id.touxiang);
		 tv_delete = (ImageView)view.findViewById(R.id.tv_delete);
		
		// Delete is hidden unless the reply's ruserid matches the logged-in user's id.
		if(item.getRuserid()!=Utils.getUserId(acts)){
			
			tv_delete.setVisibility(View.GONE);
			
		}
		
		tv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The waiting dialog opened here is closed in showData; a null reply or data
				// closes it silently.
				Utils.showWaiting1(acts);
				new OptData<AllBean>(acts).readData(new QueryData<AllBean>() {
					
					@Override
					public void showData(AllBean t) {
						Utils.hideDialog();
						if(t!=null && t.getData()!=null){
							if(t.getData().getResult()==1){
								ShowUtil.showToast(acts, "删除成功");
								// The captured position selects the item to remove, and
								// notifyDataSetChanged then redraws the replies.
								removeAt(position);
								notifyDataSetChanged();
							}else{
								ShowUtil.showToast(acts, "删除失败");
							}
						}
					}
					
					@Override
					public String callData() {
						Map<String, Object> values= new HashMap<String, Object>();
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						// Only the reply's id is sent, to the diary comment delete endpoint.
						values.put("input_id", item.getId());
						return httpNetRequest.connect(Path.deleteDiaryComment,values);
					}
				}, AllBean.class);
			}
		});
		
		if(item!=null){
			// The replier's nickname is followed by a fixed label string.
			name.setText(item.getRnickname()+"的评论：");
			content.setText(SmileUtils.getSmiledText(acts, item.getContent()));
			// The date is converted with longValue and formatted by Utils.getStrTime.
			time.setText(Utils.getStrTime(item.getDate().longValue()));
			// The avatar URL is built without a null check on the image path, unlike the other
			// adapters here.
			abImageLoader.display(touxiang, Path.URL_Url+"/"+item.getRheadimage());
		}
		return view;
	}

}
