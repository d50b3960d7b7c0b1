/*
 * Shows one forum topic with its images and a paged list of replies, and lets a logged-in user
 * post a comment or a reply to one. The opening intent supplies topic_id and title, and goInitData
 * requests the topic, its images and one page of replies, then fills the header, the image strip
 * and the list. The shared field page is read by both the request and its result handler, so
 * callers set page before calling goInitData: pull-down resets it to 1, pull-up advances it, and a
 * successful post resets it. The send button's action depends on which control last opened the
 * comment box, and the emoticon pages append smiley text to the same input box that goComment
 * sends.
 */
package com.renlator.bbs;

import util.Path;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.util.UploadNet;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.horizontallistview.PicHorizontalAdapter;
import com.renlator.login.Login;
import com.renlator.orchidfriend.mainframent.content.Lookimag;
import com.renlator.orchild1.R;
import com.example.chatdemo.ExpandGridView;
import com.example.chatdemo.ExpressionAdapter;
import com.example.chatdemo.ExpressionPagerAdapter;
import com.example.chatdemo.utils.SmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.Utils;
import util.allbean.AllBean;
import util.allbean.Pagination;
import util.allbean.Reply;
import util.allbean.Topic;
import util.allbean.Topicimage;

/*
 * 论坛详情 类似帖子详情  多种适配器使用
 */
public class BBS_Details extends BaseActivity implements OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener{
	private ImageView iv_emoticons_checked;// 表情框
	private LinearLayout ll_face_container;// 表情容器
	/** 显示表情的viewpager */
	private ViewPager vPager;
	private ImageView iv_head;
	private List<String> reslist;
	private TextView tv_name, tv_time, tv_content, tv_page,tv_comment;
	private ImageView sendMessage;
	ImageLoader imgloader;
	private int comment;// 回复数
	private int count;// 访问数
	private int currPage;// 当前页
	private int pageCount;// 一共有多少页
	private ListView bbs_details_lv;// 评论listview
	/**
	 * Topic id from the intent extra "topic_id", or 0 when the extra is missing; both loading and
	 * posting use it.
	 */
	private int topicId;
	private ImageView back;
	/**
	 * The activity itself, used wherever a Context is needed.
	 */
	private BBS_Details TAG = this;
	private EditText tv_details_talk;// 评论
	private TextView tv_fabiao;// 发表
	private TextView tv_send;// 发送
	private Topic topic;
	/**
	 * Reply most recently tapped in the list; the send listener reads it only at click time.
	 */
	private Reply reply;
	private BBsDetailsCommentAdapter<Reply> commentAdapter;
	private LinearLayout ll_all;
	private FrameLayout fl_all;
	private ScrollView scrollView;
	private RelativeLayout rl_bbs_comment;// 评论
	private String title;// 分享

	private AbPullToRefreshView mAbPullToRefreshView;// 上下拉加载更多

	/**
	 * Starts as an empty Pagination and is replaced only when a response carries replies;
	 * onFooterLoad compares page against its page count.
	 */
	Pagination Allpages;// 总页数

	private ArrayList<Reply> list_replay;// 评论list

	private HorizontalListView horizontallistview;// 帖子图片
	private ArrayList<Topicimage> listTopicImage;// 帖子图片
	Topicimage tp;//得到Json中获取的图片
	PicHorizontalAdapter adapter;//图片适配器

	/**
	 * Read inside callData, so its value at request time decides which page of replies is fetched.
	 */
	private int page = 1;// 当前请求的页数，从1开始
	private int maxcountnum = 5;//每页条数

	/**
	 * Set to the loaded image list after a successful load, so an image tap's position indexes the
	 * same list the strip's adapter shows.
	 */
	private ArrayList<Topicimage> topicimages;// 用户图片；

	@Override
	protected void initView() {
		topicimages = new ArrayList<Topicimage>();
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		iv_emoticons_checked.setOnClickListener(this);
		ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
		vPager = (ViewPager) findViewById(R.id.vPager);
		// 生成表情资源名列表
		reslist = getExpressionRes(35);
		List<View> views = new ArrayList<View>();
		// Must run after reslist is filled, because each page takes a slice of it.
		View	gv1 = getGridChildView(1);
		View	gv2 = getGridChildView(2);
		views.add(gv1);
		views.add(gv2);
		vPager.setAdapter(new ExpressionPagerAdapter(views));

		iv_head = (ImageView) findViewById(R.id.img_head);
		tv_name = (TextView) findViewById(com.example.chatdemo.R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		sendMessage = (ImageView) findViewById(R.id.sendmessage);
		sendMessage.setOnClickListener(this);
		back = (ImageView) findViewById(com.example.chatdemo.R.id.back);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mAbpulltorefeshView);
		
		back.setOnClickListener(this);
		Allpages = new Pagination();
		topicId = getIntent().getIntExtra("topic_id", 0);// 接受帖子id
		title = getIntent().getStringExtra("title");// 接受帖子title
		fl_all = (FrameLayout) findViewById(R.id.fl_all);// 评论
		scrollView = (ScrollView) findViewById(R.id.srocll);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_send = (TextView) findViewById(R.id.tv_send);
		ll_all = (LinearLayout) findViewById(com.example.chatdemo.R.id.ll_all);
		tv_fabiao = (TextView) findViewById(R.id.tv_fabiao);
		commentAdapter = new BBsDetailsCommentAdapter<Reply>(TAG);// 帖子评论
		rl_bbs_comment = (RelativeLayout) findViewById(R.id.rl_bbs_comment);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_page = (TextView) findViewById(R.id.tv_page);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		bbs_details_lv = (ListView) findViewById(R.id.bbs_details_lv);
		horizontallistview = (HorizontalListView) findViewById(R.id.HorizontalListView);
		tv_fabiao.setOnClickListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setPullRefreshEnable(true);
		mAbPullToRefreshView.setLoadMoreEnable(true);
		imgloader = ImageLoader.getInstance();
	}
	
	/**
	 * Builds names "ee_1" up to "ee_" + getSum, e.g. getSum 3 gives ee_1, ee_2, ee_3; getSum 0
	 * gives an empty list.
	 */
	public List<String> getExpressionRes(int getSum ){
		List<String> reslist = new ArrayList<String>();
    	for(int x=1;x<=getSum;x++){    		
    		String filename = "ee_" + x;
    		
    		reslist.add(filename);
    		
    	}
    	
		return reslist;
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_bbs_details;
	}

	@Override
	protected void setListener() {
		bbs_details_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// A user id of 0 is treated as logged out; the topic id is passed to Login with
				// the extra "id".
				if (Utils.getUserId(TAG) == 0) {// 用户登录id等于0，用户脱机
					ShowUtil.showToast(TAG, "请先登录");

					Intent intent = new Intent(TAG, Login.class);
					intent.putExtra("id", topicId);
					startActivity(intent);
				} else {
					// The tapped reply is kept in a field. The send listener reads reply when it is
					// clicked, so the reply id is taken from the last tapped row.
					reply = commentAdapter.getItem(arg2);
					// The row tap toggles the box: a tap while it is visible only hides it.
					if (rl_bbs_comment.getVisibility() == View.GONE) {
						rl_bbs_comment.setVisibility(View.VISIBLE);

						// Opening the box from a row replaces any send listener set by tv_fabiao,
						// so the send mode follows whichever control opened the box last.
						tv_send.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// topicId is the topic id the screen was opened with, known before the
								// detail has loaded.
								goComment(topicId, reply.getId());
								rl_bbs_comment.setVisibility(View.GONE);
							}
						});
					} else {
						rl_bbs_comment.setVisibility(View.GONE);
					}
				}
			}
		});
		horizontallistview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(TAG, Lookimag.class);
				intent.putExtra("imag", topicimages.get(arg2).getImage());
				startActivity(intent);

			}
		});
	}

	@Override
	protected void initData() {
		goInitData();
	}

	private void goInitData() {
		// The wait dialog is closed by hideDialog at the start of showData, whatever the result.
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getTopic() != null) {
						// The avatar URL is the server base plus "/" plus the topic's head image
						// path.
						imgloader.displayImage(Path.URL_Url+"/" + t.getData().getTopic().getHeadimage(), iv_head);
						tv_name.setText(t.getData().getTopic().getNickname());// name
						tv_time.setText(Utils.gettime(t.getData().getTopic().getDate()));// time
						topic = t.getData().getTopic();
						tv_content.setText(topic.getContent()+"");// 内容
						// 页数
						pageCount = t.getData().getPagination().getPageCount();
						// 当前页
						currPage = t.getData().getPagination().getCurrPage();
						// 访问数
						count = topic.getCount();
						// 回复数
						comment = t.getData().getReplyCount().getCount();

						// With no pages the label reads that there are no comments; otherwise, for
						// currPage 2 and pageCount 5, it reads "第2页 | 共5页".
						if (pageCount == 0) {
							tv_page.setText("暂无评论内容");
						} else {
							tv_page.setText("第" + currPage + "页 | 共" + pageCount + "页");
						}
						// 设置评论数量
						tv_comment.setText("访问" + count + " | 回复" + comment);
					}
					if (t.getData().getTopicimage() != null) {
						if (t.getData().getTopicimage().size() > 0) {
							listTopicImage = t.getData().getTopicimage();
							// The adapter gets the whole image list and also its first entry.
							adapter = new PicHorizontalAdapter(TAG, listTopicImage, horizontallistview, listTopicImage.get(0));
							topicimages = listTopicImage;
							horizontallistview.setAdapter(adapter);

							// Only the first image is checked: if its path is null, the whole
							// strip is hidden.
							if (t.getData().getTopicimage().get(0).getImage() == null) {
								horizontallistview.setVisibility(View.GONE);
							}
						}
					}

					// 设置评论内容
					if (t.getData().getReply() != null) {
						list_replay = t.getData().getReply();
						Allpages = t.getData().getPagination();
					
						// Only a page-1 load clears the rows already shown; later pages call
						// setData without clearing first.
						if (page == 1) {
							commentAdapter.clearData();
						}
						commentAdapter.setData(list_replay);
						bbs_details_lv.setAdapter(commentAdapter);
					}
					// Every successful load, including later pages, scrolls back to the top of the
					// screen.
					scrollView.scrollTo(0, 0);

				} else if (page > 1) {
					// A failed or empty response on a later page undoes the increment from
					// onFooterLoad, so the next pull asks for the same page again.
					page = page - 1;
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				// Example: on page 3 the request sends input_id = topicId, limit_startPage = 3 and
				// limit_maxCount = 5.
				values.put("input_id", topicId);

				values.put("limit_startPage", page);// 页数
				values.put("limit_maxCount", maxcountnum);
				return httpNetRequest.connect(Path.Url_BBS_details, values);
			}
		}, AllBean.class);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.example.chatdemo.R.id.back:// 返回
			finish();
			break;
		case R.id.sendmessage:// 右上角 分享
			showShare();
			break;
		case R.id.iv_emoticons_checked:// 表情
				// The emoticon button shows or hides the face panel on each tap.
				if (ll_face_container.getVisibility() == View.GONE) {
					ll_face_container.setVisibility(View.VISIBLE);
				} else {
					ll_face_container.setVisibility(View.GONE);
				}
			break;
		case R.id.tv_fabiao:// 发表文章
			if (Utils.getUserId(TAG) == 0) {
				ShowUtil.showToast(TAG, "请先登录");
				Intent intent = new Intent(TAG, Login.class);
				intent.putExtra("id", topicId);
				startActivity(intent);
			} else {
				if (rl_bbs_comment.getVisibility() == View.GONE) {
					rl_bbs_comment.setVisibility(View.VISIBLE);

					tv_send.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							
							// Reply id 0 posts a top-level comment on the topic rather than a
							// reply to one row.
							goComment(topicId, 0);

							rl_bbs_comment.setVisibility(View.GONE);
						}
					});
				} else {
					rl_bbs_comment.setVisibility(View.GONE);
				}
			}
			break;
		}

	}

	/**
	 * 生成自定义表情gridview对应的view
	 */
	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			// subList(0, 20) needs at least 20 names in reslist; with 35 names, page 2 gets the
			// remaining 15.
			list.addAll(reslist.subList(0, 20));
		} else if (i == 2) {
			list.addAll(reslist.subList(20, reslist.size()));
		}
		// Each page ends with a delete key after its emoticons.
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					// Any other name is looked up as a public static field of SmileUtils; the
					// field's String value goes through getSmiledText and is appended to the input
					// box.
					if (filename != "delete_expression") { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class clz = Class.forName("com.example.chatdemo.utils.SmileUtils");
						Field field = clz.getField(filename);
						tv_details_talk.append(SmileUtils.getSmiledText(TAG, (String) field.get(null)));
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(tv_details_talk.getText())) {

							// Deletion works on the text before the cursor; with the cursor at 0
							// nothing is removed.
							int selectionStart = tv_details_talk.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								String body = tv_details_talk.getText().toString();
								String tempStr = body.substring(0, selectionStart);
								// If the text from the last "[" up to the cursor is a key
								// SmileUtils knows, that whole span is deleted; otherwise, or with
								// no "[", only the one character before the cursor is removed.
								int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
								if (i != -1) {
									CharSequence cs = tempStr.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										tv_details_talk.getEditableText().delete(i, selectionStart);
									else
										tv_details_talk.getEditableText().delete(selectionStart - 1, selectionStart);
								} else {
									tv_details_talk.getEditableText().delete(selectionStart - 1, selectionStart);
								}
							}
						}
					}
				} catch (Exception e) {
				}

			}
		});
		return view;
	}
	
	
	/*
	 * 实现分享按钮
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(Path.URL_Url+"/download.jsp");
		// text是分享文本，所有平台都需要这个字段
		oks.setText(title);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		getResources();
		// The icon is written to /sdcard/Orchid/icon.png before that same path is handed to the
		// share panel on the next line, so the file exists when the panel opens.
		saveImg();

		oks.setImagePath("/sdcard/Orchid/icon.png");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(Path.URL_Url+"/download.jsp");
		// comment是我对这条分享的评论，仅在人人网使用
		oks.setComment("评论文本");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(com.ab.R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(Path.URL_Url+"/download.jsp");

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * 保存图片到SD卡
	 */
	private void saveImg() {
		// Decodes the app's drawable and writes it as a PNG to the fixed path that showShare uses.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.true_icon);
		File directory = new File("/sdcard/Orchid/");
		// Creates the directory and any missing parents; the return value is not checked, and a
		// failure surfaces when the stream is opened.
		directory.mkdirs();
		FileOutputStream out = null;
		String filename = "/sdcard/Orchid/icon.png";
		try {
			out = new FileOutputStream(filename);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 文件打开失败时流为空
			if (out != null) {
				try {
					// Flush and close have separate try blocks, so close still runs when flush
					// throws.
					out.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					out.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
	}
	
	
	/*
	 * 评论功能
	 */
	private void goComment(final int topicId, final int r_id) {
		showWaiting1();
		new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
			@Override
			public String callData() {
				// attrs and values are paired by index, so ctrl_business = "reply", input_topicid
				// = topicId, and so on; both lists must keep the same order.
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_business");
				attrs.add("input_topicid");
				attrs.add("input_userid");
				attrs.add("input_content");
				attrs.add("input_replyid");
				attrs.add("input_md_input_image");

				List<String> values = new ArrayList<String>();
				values.add("reply");
				values.add(topicId + "");
				values.add(Utils.getUserId(TAG) + "");
				// The comment text is trimmed, and an empty box is still sent.
				values.add(tv_details_talk.getText().toString().trim());
				values.add(r_id + "");
				values.add("upload/replyphoto");

				// Both file lists are empty, so the request carries only the form fields.
				List<String> fileAttrs = new ArrayList<String>();
				List<File> files = new ArrayList<File>();
				return UploadNet.net(Path.URL_Url+"/opt.do", attrs, values, fileAttrs, files);
			}

			@Override
			public void showData(AllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					// Any result of 0 or more counts as success. The box is then cleared and the
					// detail is reloaded from page 1, which clears the replies shown before.
					if (t.getData().getResult() >= 0) {
						ShowUtil.showToast(TAG, "评论成功");
						tv_details_talk.setText("");
						page = 1;
						goInitData();
					}
				}
			}
		}, AllBean.class);
	}
	/*
	 * 上拉加载下一页
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example: on page 2 of 3, page becomes 3 and is loaded; on page 3 only the last-page
		// toast appears.
		if (page < Allpages.getPageCount()) {
			page = page + 1;
			goInitData();
		} else {
			ShowUtil.showToast(TAG, "已经是最后一页");
		}

		// The footer spinner stops as soon as the request is started, without waiting for the
		// response.
		mAbPullToRefreshView.onFooterLoadFinish();
	}
	/*
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Resetting page to 1 makes showData clear the list before it adds the fresh replies.
		page = 1;
		goInitData();
		// The success toast is shown as soon as the reload starts, before any response arrives.
		ShowUtil.showToast(TAG, "刷新成功");
		mAbPullToRefreshView.onHeaderRefreshFinish();

	}
}
