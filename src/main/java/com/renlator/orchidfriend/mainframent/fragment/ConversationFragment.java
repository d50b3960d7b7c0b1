/*
 * Shows the chat conversations that hold at least one message, newest first, and opens the chat
 * screen for a tapped row. onCreateView and refresh each rebuild conversationList from the chat
 * manager and strip every conversation whose user name equals the phone number of an entry in
 * MainActivity.itemserver. The adapter displays that same list object, so refresh only has to call
 * notifyDataSetChanged. refresh runs on resume, on every visibility change and on both pull
 * gestures. For one-to-one chats the nickname and head image come from the static cache
 * NearFragment.map, which NearFragment fills.
 */
package com.renlator.orchidfriend.mainframent.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.renlator.chat.ChatActivity;
import com.renlator.main.MainActivity;
import com.renlator.orchidfriend.mainframent.adapter.ChatAllHistoryAdapter;
import com.renlator.orchild1.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import util.Utils;

/**
 *	谁在和我聊天
 */
public class ConversationFragment extends AbFragment implements AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {
	private SharedPreferences preferences;
	private AbPullToRefreshView mAbPullToRefreshView;
	private ListView listView;
	/**
	 * The adapter is built on this list object, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private ChatAllHistoryAdapter adapter;
	private boolean hidden;
	/**
	 * Set to the newest instance in onCreateView so the fragment can be reached statically and
	 * refreshed.
	 */
	public static ConversationFragment conversationFragment;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.speak_layout, null);
		preferences = Utils.getSharedPreferences(getActivity());
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mAbpulltorefeshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		conversationList.addAll(loadConversationsWithRecentChat());
		
		listView = (ListView) view.findViewById(R.id.listview);
		conversationFragment = this;
		
		// 去掉与客服账号的会话
		for (int i = 0; i < MainActivity.itemserver.size(); i++) {
			for (int j= 0; j < conversationList.size(); j++) {
				if (conversationList.get(j).getUserName().equals(MainActivity.itemserver.get(i).getTelphone())) {
					conversationList.remove(j);
					j--;
				}
			}
		}
		adapter = new ChatAllHistoryAdapter(getActivity(), 1, conversationList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation conversation = adapter.getItem(position);
				String username = conversation.getUserName();

				Intent intent = new Intent(getActivity(), ChatActivity.class);
				if (conversation.isGroup()) {
					intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
					intent.putExtra("groupId", username);
				} else {
					// 缓存格式为 "昵称^头像地址"
					String nickAndImage = String.valueOf(NearFragment.map.get(username));
					if (nickAndImage != null && !nickAndImage.equals("null")) {
						
						// Example: for "Lan^P/a.png" the index is 3, the nickname is "Lan" and the
						// head image is "P/a.png". A value ending in ^ stores an empty image2
						// instead.
						int index = nickAndImage.indexOf("^");
						String nickname = nickAndImage.substring(0, index);
						intent.putExtra("nictem", nickname);
						if (nickAndImage.length() > index + 1) {
							String headImage = nickAndImage.substring(index + 1, nickAndImage.length());
							if (headImage != null) {
								SharedPreferences.Editor edit = preferences.edit();
								edit.putString("image2", headImage);
								// commit writes synchronously, so the image is stored before the
								// chat activity is started.
								edit.commit();
								
							}
						}else {
							SharedPreferences.Editor edit = preferences.edit();
							edit.putString("image2", "");
							edit.commit();
						}
					}
					
					intent.putExtra("userId", username);
				}
				startActivity(intent);
			}
		});

		setAbFragmentOnLoadListener(new AbFragment.AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				showContentView();
			}
		});

		return view;
	}
	
	public void refresh() {
		conversationList.clear();
		conversationList.addAll(loadConversationsWithRecentChat());
		for (int i = 0; i < MainActivity.itemserver.size(); i++) {
			for (int j= 0; j < conversationList.size(); j++) {
				
				if (conversationList.get(j).getUserName().equals(MainActivity.itemserver.get(i).getTelphone())) {
					conversationList.remove(j);
					j--;
				}
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取有消息的会话，按最后消息时间倒序排列
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<EMConversation> list = new ArrayList<EMConversation>();
		// Conversations with no messages are skipped; the rest are sorted by last message time.
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getAllMessages().size() != 0) {
				list.add(conversation);
			}
		}
		sortConversationByLastChatTime(list);
		return list;
	}

	private void sortConversationByLastChatTime(List<EMConversation> conversationList) {
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(final EMConversation con1, final EMConversation con2) {

				EMMessage con2LastMessage = con2.getLastMessage();
				EMMessage con1LastMessage = con1.getLastMessage();
				// The times are compared in reverse so newer conversations come first. Example:
				// con1 at 100 and con2 at 200 returns 1, which places con1 after con2.
				if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime()) {
					return 0;
				} else if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Both branches call refresh, so the list is rebuilt whenever the fragment is shown or
		// hidden; the flag is only recorded.
		this.hidden = hidden;
		if (!hidden) {
			refresh();
		} else {
			refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			refresh();
		} else {
			refresh();
		}

	}
	
	@SuppressLint("NewApi")
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// The list is rebuilt before the header is finished and the success toast appears.
		refresh();
		mAbPullToRefreshView.onHeaderRefreshFinish();
		ShowUtil.showToast(getActivity(), "刷新成功");
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Conversations are not paged, so a footer pull just rebuilds the whole list and reports
		// the last page.
		refresh();
		mAbPullToRefreshView.onFooterLoadFinish();
		ShowUtil.showToast(getActivity(), "已经是最后一页");
	}
	
	
}
