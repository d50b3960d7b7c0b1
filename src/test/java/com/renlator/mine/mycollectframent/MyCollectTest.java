/*
 * Checks the collection screen. A dynamic from the friends feed is collected and then listed,
 * opened and deleted. Saved links open as an intent whose data is the link, with a scheme added
 * where one is missing. A recreated screen must hold a single list. Dynamics come from server
 * calls and links from MyLineSQL rows.
 */
package com.renlator.mine.mycollectframent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renlator.AppTestBase;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.OrchidfriendFrament;
import com.renlator.orchidfriend.mainframent.fragment.ActionFragment;
import com.renlator.orchild1.R;

import util.Utils;
import util.allbean.MyLineBean;

public class MyCollectTest extends AppTestBase {

	@Test
	public void dynamicFromTheFeedIsCollectedListedOpenedAndDeleted() {
		// One user posts the dynamic and a second user then logs in, so the collector is not the
		// poster.
		int friend = loggedInUser(freshPhone(), "pw");
		int dyn = call("adddynamic", params("input_userid", friend, "input_description", "收藏这条")).get("result").getAsInt();
		loggedInUser(freshPhone(), "pw");
		OrchidfriendFrament friends = start(OrchidfriendFrament.class);
		friends.findViewById(R.id.tv_action).performClick();
		idle();
		ListView dynamics = null;
		// The feed list is found in the ActionFragment among the fragment manager's fragments; if
		// several match, the last one wins.
		for (Fragment f : friends.getFragmentManager().getFragments()) {
			dynamics = f instanceof ActionFragment ? (ListView) f.getView().findViewById(R.id.listview) : dynamics;
		}
		ListView feed = dynamics;
		// Waits until the first feed item is the posted dynamic, so the collect tap hits that
		// dynamic.
		waitFor(() -> feed.getAdapter().getCount() > 0 && ((ABean) feed.getAdapter().getItem(0)).getId() == dyn);
		ABean item = (ABean) feed.getAdapter().getItem(0);
		// The row is built from the adapter rather than taken from the list's children. Its
		// collect button starts the confirm dialog.
		feed.getAdapter().getView(0, null, feed).findViewById(R.id.tv_collect).performClick();
		MyCoolectDialog dialog = start(MyCoolectDialog.class, next(friends));
		dialog.findViewById(R.id.tv_true).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		MycollectFramnent collect = start(MycollectFramnent.class);
		ListView rows = (ListView) collect.findViewById(R.id.listview);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		// The collected row shows the dynamic's date as formatted by Utils.getStrTimes.
		assertEquals(Utils.getStrTimes(item.getDate()), text(row, R.id.time));
		row.performClick();
		assertEquals(dyn, next(collect).getIntExtra("id", 0));
		row.findViewById(R.id.tv_delete).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		// The deletion persists: a newly started screen also lists nothing.
		assertEquals(0, start(MycollectFramnent.class).<ListView>findViewById(R.id.listview).getAdapter().getCount());
	}

	@Test
	public void savedLinkTabOpensTheLink() {
		MyLineBean line = new MyLineBean();
		line.setName("兰友");
		line.setContent("example.org/lan");
		new MyLineSQL(app()).insertPoster(line);
		line.setContent("https://example.org/s");
		new MyLineSQL(app()).insertPoster(line);
		MycollectFramnent collect = start(MycollectFramnent.class);
		collect.findViewById(R.id.tv_2).performClick();
		idle();
		ListView rows = null;
		for (Fragment f : collect.getFragmentManager().getFragments()) {
			rows = f instanceof LineFragment ? (ListView) f.getView().findViewById(R.id.listview) : rows;
		}
		assertEquals("兰友", text(rows, 0, R.id.name));
		rows.performItemClick(null, 0, 0);
		assertEquals("https://example.org/s", next(collect).getDataString());
		rows.performItemClick(null, 1, 1);
		assertEquals("http://example.org/lan", next(collect).getDataString());
	}

	@Test
	public void recreatedScreenShowsOneList() {
		MycollectFramnent collect = Robolectric.buildActivity(MycollectFramnent.class).setup().recreate().get();
		idle();
		// After recreate, rl_2s must hold exactly one child, with no second list added by the new
		// instance.
		assertEquals(1, ((ViewGroup) collect.findViewById(R.id.rl_2s)).getChildCount());
	}
}
