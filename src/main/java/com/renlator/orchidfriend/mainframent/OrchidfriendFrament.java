/*
 * Hosts four tab fragments in one activity container and switches among them with fragment
 * transactions. initView puts the four tab labels into an array whose order matches the fragments
 * array and the indices 0 to 3 that onClick uses, then opens tab 0. showTab hides every fragment
 * made so far, then either creates and adds the chosen one or shows it again. Each fragment is
 * therefore built at most once and keeps its state while hidden. Clicks on any registered view
 * other than the four tabs, which here is only the back button, close the activity.
 */
package com.renlator.orchidfriend.mainframent;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.renlator.orchidfriend.mainframent.fragment.ActionFragment;
import com.renlator.orchidfriend.mainframent.fragment.ConversationFragment;
import com.renlator.orchidfriend.mainframent.fragment.FriendFragment;
import com.renlator.orchidfriend.mainframent.fragment.NearFragment;
import com.renlator.orchild1.R;

/**
 * 兰友：好友、附近、会话、动态四个标签，每个标签的Fragment第一次选中时添加，之后只隐藏或显示
 */
public class OrchidfriendFrament extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView[] tabs;
	/**
	 * Slots are filled lazily by showTab, and index i belongs to tabs[i], so the two arrays must
	 * stay in the same order.
	 */
	private Fragment[] fragments = new Fragment[4];

	@Override
	protected int getLayoutId() {
		return R.layout.orchidfriend_layout;
	}

	@Override
	protected void initView() {
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		// The order here fixes the tab indices: 0 friend, 1 near, 2 conversation and 3 action, as
		// used by onClick and showTab.
		tabs = new TextView[] { (TextView) findViewById(R.id.tv_friend), (TextView) findViewById(R.id.tv_near),
				(TextView) findViewById(R.id.tv_conversation), (TextView) findViewById(R.id.tv_action) };
		// tabs must already be assigned before this call because showTab recolours every entry.
		showTab(0);
	}

	@Override
	protected void setListener() {
		back.setOnClickListener(this);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_friend:
			showTab(0);
			break;
		case R.id.tv_near:
			showTab(1);
			break;
		case R.id.tv_conversation:
			showTab(2);
			break;
		case R.id.tv_action:
			showTab(3);
			break;
		// Among the views given this listener, only back reaches here.
		default:
			finish();
			break;
		}
	}

	private void showTab(int index) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Every existing fragment is hidden, including the chosen one, before it may be shown
		// again, so only one is visible after the commit.
		for (Fragment fragment : fragments) {
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		if (fragments[index] == null) {
			// Any index other than 0, 1 or 2 falls through to ActionFragment. An index above 3 has
			// already failed on the array access above.
			fragments[index] = index == 0 ? new FriendFragment() : index == 1 ? new NearFragment()
					: index == 2 ? new ConversationFragment() : new ActionFragment();
			transaction.add(R.id.fl_orchidfriend, fragments[index]);
		} else {
			transaction.show(fragments[index]);
		}
		// commit schedules the change to run later, while the label colours below update at once.
		transaction.commit();
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab gets a friends_color background with white text, and the rest get
			// white with black text.
			tabs[i].setBackgroundResource(i == index ? R.color.friends_color : R.color.white);
			tabs[i].setTextColor(i == index ? Color.WHITE : Color.BLACK);
		}
	}
}
