/*
 * Binds DiaryAllsBean items into list_diary_time rows that show the description, the first diary
 * image and a formatted date, with a delete control on each row. Tapping delete shows a waiting
 * dialog and then runs a request through OptData. In that request, callData posts the diary id to
 * Path.deleteDiary, and showData receives the parsed AllBean. A result of 1 removes the item and
 * refreshes the list; any other result shows a failure toast. The view fields are reassigned on
 * every bind, so they only refer to the most recently bound row.
 */
package util.adapter;

import util.Path;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.CircleImageView.CircleImageView;
import com.ab.adapter.AdapterBase;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.DiaryAllsBean;

/**
 * Items are cast to DiaryAllsBean, so the list must hold only that type.
 */
public class DiaryTimeAdapter<T> extends AdapterBase<T> {

    private TextView time;
    private TextView tv_diary_time;
    private Activity activity;
    private CircleImageView diary_time;
    /**
     * Reassigned from ImageLoader.getInstance() on every bind.
     */
    ImageLoader imageLoader = null;
    public DiaryTimeAdapter(Activity act){
        super(act);
        activity = act;
    }
	public Activity getActivity() {
		return activity;
	}
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
    protected View getExView(final int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
		// Declared final so the anonymous listener and query classes can capture this row's bean.
		final DiaryAllsBean diarytime = (DiaryAllsBean) getItem(position);
		   imageLoader= ImageLoader.getInstance();
        View view = inflater.inflate(R.layout.list_diary_time, null);
        time = (TextView)view.findViewById(R.id.tv_time);
        tv_diary_time = (TextView)view.findViewById(R.id.tv_diary_time);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        diary_time = (CircleImageView) view.findViewById(R.id.diary_time);
        tv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.showWaiting1(activity);
				new  OptData<AllBean>(activity).readData(new QueryData<AllBean>() {
					@Override
					public String callData() {
						HttpNetRequest hr = new HttpNetRequest();
						HashMap<String, Object> map=new HashMap<String, Object>();
						// The request carries only the diary id, under the key input_id.
						map.put("input_id", diarytime.getId());
						return hr.connect(Path.deleteDiary, map);
					}
					
					@Override
					public void showData(AllBean data) {
						// Hides the dialog before any checks, so it also closes when data or its
						// payload is null; in that case no toast appears.
						Utils.hideDialog();
						if(data!=null){
							if(data.getData()!=null){
								// Only 1 counts as success; a result such as 0 shows the failure
								// toast and leaves the list unchanged.
								if(data.getData().getResult()==1){
									ShowUtil.showToast(activity, "删除成功");
									// Removes this row's diary wherever it is now: rows may have
									// left the list since this row was bound.
									int row = indexOf(diarytime);
									if (row >= 0) {
										removeAt(row);
									}
									// Needed so the list view redraws without the removed row.
									notifyDataSetChanged();
								}else{
									ShowUtil.showToast(activity, "删除失败");
								}
							}
						}
					}
				}, AllBean.class);
			}
		});
        tv_diary_time.setText(diarytime.getDescription());
        if(diarytime!=null){
        	   // Only the first image is shown; for image "a.jpg" the URL is Path.URL_Url +
        	   // "/a.jpg".
        	   if(diarytime.getDiaryimge()!=null && !diarytime.getDiaryimge().isEmpty()){
        		   if(diarytime.getDiaryimge().get(0)!=null){
        			   if(diarytime.getDiaryimge().get(0).getImage()!=null){
        		           imageLoader.displayImage(Path.URL_Url+"/"+diarytime.getDiaryimge().get(0).getImage(), diary_time);
        			   }
               }
      	   }
	 	   	// A date of 0 counts as unset, so tv_time keeps the text from the layout.
	 	   	if(diarytime.getDate()!=0){
	 	   		time.setText(Utils.getStrTime(diarytime.getDate()));
	 	   	}
        }
        return view;
    }

}
