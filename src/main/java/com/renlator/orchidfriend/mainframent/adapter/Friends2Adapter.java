/*
 * Renders each friend as a swipeable row showing nickname, follow and fan counts, distance and
 * avatar, with a delete button that asks the server to remove that friend. getExView fills a
 * freshly inflated row from an F2ean item and wires the button. When the server replies with
 * result 1, the item is dropped with removeAt and the SwipeListView closes and dismisses the row
 * at the same position. The activity supplies resources, the screen width, and the context for the
 * waiting dialog and toasts.
 */
package com.renlator.orchidfriend.mainframent.adapter;

import util.Path;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.image.AbImageLoader;
import com.ab.swipelistview.SwipeListView;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.orchidfriend.mainframent.bean.friendsbean.F2ean;
import com.renlator.orchild1.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import util.Utils;
import util.allbean.AllBean;

public class Friends2Adapter<T> extends AdapterBase<T> {

	/**
	 * Overwritten on every getExView call, so it only ever points at the background frame of the
	 * row built most recently.
	 */
	private FrameLayout frameLayout;
	ImageLoader imageLoader = null;
	private AbImageLoader abImageLoader;
	private Activity activity;
	private SwipeListView listview;

	/**
	 * The SwipeListView is kept so that a successful delete can animate the row out by its
	 * position.
	 */
	public Friends2Adapter(Activity act, SwipeListView sw) {
		super(act);
		abImageLoader = new AbImageLoader(act);
		this.listview = sw;
		activity = act;

	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent, LayoutInflater inflater) {
		// convertView is not reused; each call inflates a new row, so nothing carries over from a
		// previously shown item.
		final View view = inflater.inflate(R.layout.friendadapter_item, null);
		frameLayout = (FrameLayout) view.findViewById(R.id.plo);
		final F2ean item = (F2ean) getItem(position);
		final Button delete = (Button) view.findViewById(R.id.delete);
		delete.setText("删除");
		final ImageView touxiang = (ImageView) view.findViewById(R.id.touxiang);
		final TextView name = (TextView) view.findViewById(R.id.name);
		final TextView guanzhu = (TextView) view.findViewById(R.id.guanzhu);
		final TextView fensi = (TextView) view.findViewById(R.id.fensi);
		final TextView juli = (TextView) view.findViewById(R.id.juli);

		if (item != null) {
			name.setText(item.getNickname());
			// A state of 0 gets the gray background, and any other value gets page_back.
			if(item.getState()==0){
				frameLayout.setBackgroundColor(activity.getResources().getColor(com.ab.R.color.gray));
			}else{
				frameLayout.setBackgroundColor(activity.getResources().getColor(com.ab.R.color.page_back));
			}
			// A distance of zero leaves the distance text at whatever the layout sets.
			if (item.getDistance() != 0
					|| item.getDistance() != 0) {
				// Under 1000 the value is shown as whole metres, so 850.7 gives "850m". Otherwise
				// it is divided by 1000 and truncated, so 2500 gives "2km".
				if (item.getDistance() < 1000) {
					if(item.getState()==1){
						juli.setText(String.valueOf((int)item.getDistance()) + "m");
					}else{
						juli.setText(String.valueOf((int)item.getDistance()) + "m");
					}
				} else {
					int x = (int) (item.getDistance() / 1000);
					if(item.getState()==1){
						juli.setText(String.valueOf(x) + "km");
					}else{
						juli.setText(String.valueOf(x) + "km");
					}
				}
			}
			guanzhu.setText(String.valueOf(item.getAttentionCount()));
			fensi.setText(String.valueOf(item.getFansCount()));
			// The avatar URL is Path.URL_Url, a slash, then the stored image path.
			if (item.getHeadimage() != null) {
				abImageLoader.display(touxiang, Path.URL_Url + "/" + item.getHeadimage());
			}

			// The delete button is one fifth of the screen width at full row height; on a 1080 px
			// wide screen it is 216 px.
			delete.setLayoutParams(new RelativeLayout.LayoutParams(activity
					.getResources().getDisplayMetrics().widthPixels / 5, RelativeLayout.LayoutParams.MATCH_PARENT));
			delete.setOnClickListener(new View.OnClickListener() {

				// 删除
				@Override
				public void onClick(View arg0) {
					// The waiting dialog opened here is closed at the start of showData, whatever
					// the reply.
					Utils.showWaiting1(activity);
					new OptData<AllBean>(activity).readData(
							new QueryData<AllBean>() {

								@Override
								public String callData() {
									// Sends the current user id and this row's friend id; readData
									// is given AllBean.class and delivers an AllBean to showData.
									HttpNetRequest httpNetRequest = new HttpNetRequest();
									HashMap<String, Object> values = new HashMap<String, Object>();

									values.put("input_userid", Utils.getUserId(activity));
									values.put("input_friendid", item.getFriendid());
									return httpNetRequest
											.connect(Path.delete_friends,values);
								}

								@Override
								public void showData(AllBean t) {
									Utils.hideDialog();
									// A null reply or null data closes the dialog without any
									// toast.
									if (t != null && t.getData() != null) {
										if(t.getData().getResult()==1){
											ShowUtil.showToast(activity, "删除成功");
											// position is captured when the row is built, and the
											// same index drives removeAt, closeAnimate and
											// dismiss.
											removeAt(position);
											listview.closeAnimate(position);
											listview.dismiss(position);
											
										}else{
											ShowUtil.showToast(activity, "删除失败");
										}
									}
								}
							}, AllBean.class);
				}
			});
		}
		return view;
	}

}
