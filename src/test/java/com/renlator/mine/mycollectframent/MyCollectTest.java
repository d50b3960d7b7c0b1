package com.renlator.mine.mycollectframent;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlator.AppTestBase;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ABean;
import com.renlator.orchidfriend.mainframent.content.ActionContent;
import com.renlator.orchild1.R;

import util.Utils;
import util.allbean.MyLineBean;

public class MyCollectTest extends AppTestBase {

	@Test
	public void collectedDynamicIsListedOpenedAndDeleted() {
		int friend = loggedInUser(freshPhone(), "pw");
		Map<String, Object> post = new HashMap<String, Object>();
		post.put("input_userid", friend);
		post.put("input_description", "收藏这条");
		int dyn = call("adddynamic", post).get("result").getAsInt();
		loggedInUser(freshPhone(), "pw");
		ActionContent page = start(ActionContent.class, new Intent(app(), ActionContent.class).putExtra("id", friend));
		ListView dynamics = (ListView) page.findViewById(R.id.listview);
		waitFor(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getCount() == 1);
		ABean item = (ABean) dynamics.getAdapter().getItem(0);
		MyCoolectDialog dialog = start(MyCoolectDialog.class, new Intent(app(), MyCoolectDialog.class).putExtra("info", item));
		dialog.findViewById(R.id.tv_true).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		MycollectFramnent collect = start(MycollectFramnent.class);
		ListView rows = (ListView) collect.findViewById(R.id.listview);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(Utils.getStrTimes(item.getDate()), ((TextView) row.findViewById(R.id.time)).getText().toString());
		row.performClick();
		assertEquals(dyn, next(collect).getIntExtra("id", 0));
		row.findViewById(R.id.tv_delete).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(0, start(MycollectFramnent.class).<ListView>findViewById(R.id.listview).getAdapter().getCount());
	}

	@Test
	public void savedLinkTabOpensTheLink() {
		MyLineBean line = new MyLineBean();
		line.setName("兰友");
		line.setContent("example.org/lan");
		new MyLineSQL(app()).insertPoster(line);
		MycollectFramnent collect = start(MycollectFramnent.class);
		collect.findViewById(R.id.tv_2).performClick();
		idle();
		ListView rows = null;
		for (Fragment f : collect.getFragmentManager().getFragments()) {
			rows = f instanceof LineFragment ? (ListView) f.getView().findViewById(R.id.listview) : rows;
		}
		assertEquals("兰友", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.name)).getText().toString());
		rows.performItemClick(null, 0, 0);
		assertEquals("http://example.org/lan", next(collect).getDataString());
	}
}
