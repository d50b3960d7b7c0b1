/*
 * Shows one posted dynamic, chosen by the "id" intent extra, with its author, text, pictures and a
 * paged list of comments. From it the user can like or unlike the post, comment on it, reply to a
 * comment, delete their own comments, insert smileys and share it. initView binds the views and
 * the smiley pager, then calls intdata, which fetches the current page. The first successful load
 * also calls intListSupport to set the like state. Posting a comment or a reply resets page to 1
 * and reloads, and the pull gestures move page up or down. The send button's listener is swapped
 * between new-comment and reply mode, so which request it sends depends on the last control
 * tapped.
 */
package com.renlator.orchidfriend.mainframent.content;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.renlator.orchidfriend.mainframent.adapter.PiclistAdapter2;
import com.renlator.orchidfriend.mainframent.adapter.PinlunAdapter;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.CommentreplyBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ConBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.ContentBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.DynamicimageBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.PaginationBean;
import com.renlator.orchidfriend.mainframent.bean.actionbean.dyanbean;
import com.renlator.orchidfriend.mainframent.bean.nearbean.AddFriendBean;
import com.renlator.orchidfriend.mainframent.dialog.ActiondeleteDialog;
import com.example.chatdemo.ExpandGridView;
import com.example.chatdemo.ExpressionAdapter;
import com.example.chatdemo.ExpressionPagerAdapter;
import com.example.chatdemo.R;
import com.example.chatdemo.utils.SmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Path;
import util.Utils;
import util.allbean.AllBean;
import util.allbean.SupportBean;

/**
 * The pull-to-refresh callbacks drive paging: a header pull reloads page 1 and a footer pull asks
 * for the next page.
 */
public class Action_content_content extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ImageView back;
    /**
     * Holds this activity and serves as the Context for OptData requests, toasts, adapters and
     * intents.
     */
    private Action_content_content TAG = this;
    private com.renlator.horizontallistview.HorizontalListView gridView;
    private TextView name;
    private ImageView touxiang;
    private TextView content;
    private TextView timetitle;
    private PiclistAdapter2 picAdapter;
    private ListView listView;
    /**
     * The last loaded response body; itemtop is taken from it, and while itemtop is null the like
     * and comment actions do nothing.
     */
    private ConBean item;
    /**
     * Set when a comment row is tapped and read later by the reply listener that the tap installs
     * on the send button.
     */
    private CommentBean repliedComment;
    private ArrayList<DynamicimageBean> itemimg;
    private ArrayList<CommentBean> itemcon;
    private dyanbean itemtop;
    private PaginationBean pagination;
    private PinlunAdapter<CommentBean> adapter2;
    private AbPullToRefreshView mAbPullToRefreshView;
    /**
     * One-based page index sent with each load; the paging callbacks and the post or reply success
     * handlers change it before calling intdata.
     */
    private int page = 1;
    private int limit = 10;
    ImageLoader imageLoader = null;
    /**
     * Post id from the launching intent; it is 0 if the extra is absent.
     */
    private int id;
    private ImageView sendMessage;
    private EditText mEditTextContent;
    private LinearLayout ll_face_container;
    private TextView send;
    /**
     * Keeps the new-comment listener so that tapping fbpinlun can restore it after a comment tap
     * has bound the reply listener.
     */
    private View.OnClickListener sendComment;
    private ImageView iv_choicelike;
    private ImageView iv_emoticons_checked;

    private TextView fbpinlun;
    private FrameLayout fbLayout;
    private List<String> reslist;
    private ViewPager vPager;

    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy only if it
     * still points to that instance.
     */
    public static Action_content_content action_content_content;

    @Override
    protected void initView() {
        // Publishes this instance before any request starts.
        action_content_content = this;
        back = (ImageView) findViewById(R.id.back);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(com.renlator.orchild1.R.id.mAbpulltorefeshView);
        imageLoader = ImageLoader.getInstance();
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setPullRefreshEnable(true);
        mAbPullToRefreshView.setLoadMoreEnable(true);
        // The id must be read before intdata runs, because callData sends it as input_id.
        id = getIntent().getIntExtra("id", 0);
        iv_emoticons_checked = (ImageView) findViewById(com.renlator.orchild1.R.id.iv_emoticons_checked);
        sendMessage = (ImageView) findViewById(com.renlator.orchild1.R.id.sendmessage);
        iv_choicelike = (ImageView) findViewById(com.renlator.orchild1.R.id.iv_choicelike);
        ll_face_container = (LinearLayout) findViewById(com.renlator.orchild1.R.id.ll_face_container);
        content = (TextView) findViewById(com.renlator.orchild1.R.id.content);
        fbpinlun = (TextView) findViewById(com.renlator.orchild1.R.id.tv_fabiao);
        TextView text_notuse = (TextView) findViewById(com.renlator.orchild1.R.id.text_notuse);
        // Moves the first focus to this view instead of the comment box.
        text_notuse.requestFocus();
        fbLayout = (FrameLayout) findViewById(com.renlator.orchild1.R.id.asa);
        timetitle = (TextView) findViewById(com.renlator.orchild1.R.id.time);
        name = (TextView) findViewById(com.renlator.orchild1.R.id.name);
        gridView = (com.renlator.horizontallistview.HorizontalListView) findViewById(com.renlator.orchild1.R.id.holistview);
        listView = (ListView) findViewById(com.renlator.orchild1.R.id.listview2);
        mEditTextContent = (EditText) findViewById(com.renlator.orchild1.R.id.tv_details_talk);
        send = (TextView) findViewById(com.renlator.orchild1.R.id.tv_send);
        touxiang = (ImageView) findViewById(com.renlator.orchild1.R.id.touxiang);
        adapter2 = new PinlunAdapter<CommentBean>(TAG);
        vPager = (ViewPager) findViewById(com.renlator.orchild1.R.id.vPager);
        // Builds the names ee_1 to ee_35; getGridChildView splits them into a first page of 20 and
        // a second page of 15.
        reslist = getExpressionRes(35);
        List views = new ArrayList();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        views.add(gv1);
        views.add(gv2);
        vPager.setAdapter(new ExpressionPagerAdapter(views));
        // Runs last because showData writes into the views and the adapter bound above.
        intdata();
    }

    /**
     * Stays null until the support list has loaded; intdata tests it so that the lookup runs at
     * most once per activity.
     */
    private ArrayList<SupportBean> listsupportBean;
    /**
     * Mirrors whether the current user has liked the post; the like button flips it right away,
     * without waiting for the server.
     */
    private boolean select=false;

    /**
     * Asks for support records from page 1, up to 1000 of them, and looks for the one whose
     * supportid equals the post id. The first match sets the liked icon and select to true, then
     * returns. If nothing matches, the unselected state stays. If itemtop is null when the reply
     * arrives, the activity shows a toast saying the post may be deleted and closes. That happens
     * when the content response had no dynamic.
     */
    private void intListSupport(){
        new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("limit_startPage", 1);
                values.put("limit_maxCount", 1000);
                HttpNetRequest nc = new HttpNetRequest();
                return nc.connect(Path.support_ListString, values);
            }

            @Override
            public void showData(AllBean t) {
                if (t != null) {
                    if (t.getData() == null) {
                    } else {
                            if (t.getData().getSupport() == null) {
                            }else{
                                listsupportBean=t.getData().getSupport();
                                // The loop runs over the whole returned list; a list of 1000
                                // entries is scanned in full when no entry matches.
                                int numsupport=listsupportBean.size();
                                if (itemtop!=null){
                                    for (int i=0;i<numsupport;i++){
                                        if (t.getData().getSupport().get(i)!=null&&itemtop != null && t.getData().getSupport().get(i).getSupportid() == itemtop.getId()) {
                                            iv_choicelike.setBackgroundResource(com.renlator.orchild1.R.drawable.like_selectedblue);
                                            select=true;
                                            return ;
                                        }
                                    }
                                }else{
                                    ShowUtil.showToast(TAG,"此帖子或已被删除");
                                    finish();
                                }
                            }
                        }
                    }
                }


        }, AllBean.class);
    }


            @Override
    protected int getLayoutId() {
        return com.renlator.orchild1.R.layout.actiontion_conten;
    }

    @Override
    protected void setListener() {
        // Tapping does nothing until the post has loaded. Otherwise it sends a cancel or a like
        // request based on select, then swaps the icon and flips select at once. The request
        // handlers only show toasts, so the icon follows the tap and not the server reply.
        iv_choicelike.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if (itemtop == null) {
                                                     return;
                                                 }
                                                 if (select){
                                                     getzannot();
                                                     iv_choicelike.setBackgroundResource(com.renlator.orchild1.R.drawable.like_unselected);
                                                     select=false;
                                                 }else{
                                                     getzanselect();
                                                     iv_choicelike.setBackgroundResource(com.renlator.orchild1.R.drawable.like_selectedblue);
                                                     select=true;
                                                }
                                            }
                                         }
        );

        sendMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showShare writes the icon file before it opens the share panel.
                showShare();
            }
        });
        iv_emoticons_checked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the smiley panel; its pages were built in initView.
                if (ll_face_container.getVisibility() == View.GONE) {
                    ll_face_container.setVisibility(View.VISIBLE);
                } else {
                    ll_face_container.setVisibility(View.GONE);
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Opens the picture viewer with the image path of the tapped picture; itemimg is
                // the list that intdata passed to the picture adapter.
                Intent intent = new Intent(TAG, Lookimag.class);
                intent.putExtra("imag", itemimg.get(arg2).getImage());
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fbpinlun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Binds the new-comment listener again before toggling the input area, so a reply
                // listener left by an earlier comment tap is replaced.
                send.setOnClickListener(sendComment);
                if (fbLayout.getVisibility() == View.GONE) {
                    fbLayout.setVisibility(View.VISIBLE);
                } else {
                    fbLayout.setVisibility(View.GONE);
                }

            }
        });
        // The assignment stores the listener in sendComment while binding it. Blank or
        // whitespace-only text gives a prompt toast, and nothing is sent while the post is
        // unloaded.
        send.setOnClickListener(sendComment = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mEditTextContent.getText().toString().trim().equals("")) {
                                            ShowUtil.showToast(TAG, "请输入评论内容");
                                        } else if (itemtop != null) {
                                            addpinlun();
                                            fbLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
        );
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped comment. If the input area was hidden, it is shown and send
                // is bound to reply to that comment's id and author. If it was visible, it is only
                // hidden. The reply binding stays in place until fbpinlun is tapped.
                repliedComment = adapter2.getItem(position);
                if (fbLayout.getVisibility() == View.GONE) {
                    fbLayout.setVisibility(View.VISIBLE);
                    send.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            huifu(repliedComment.getId(), repliedComment.getFriendid());
                            fbLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    fbLayout.setVisibility(View.GONE);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only comments whose friendid equals the signed-in user's id open the delete
                // dialog. It gets the comment and its row position and is started with request
                // code 111, which onActivityResult reads back.
                if (adapter2.getItem(position).getFriendid() == Utils.getUserId(TAG)) {
                    Intent intent = new Intent(TAG, ActiondeleteDialog.class);
                    intent.putExtra("info", adapter2.getItem(position));
                    intent.putExtra("arg2", position);
                    startActivityForResult(intent, 111);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });


    }
    /**
     * Sends a cancel-support request with the post id, type 1 and the current user id; a toast
     * appears only when result is above 0.
     */
    protected void getzannot(){
        showWaiting1();
        new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_supportid", itemtop.getId());
                values.put("input_type", 1);
                values.put("input_userid", Utils.getUserId(TAG));
                return new HttpNetRequest().connect(Path.CANCEL_SUPPORT_STRING, values);
            }
            @Override
            public void showData(AllBean t) {
                hideDialog();
                if (t != null) {
                    if (t.getData() == null) {
                    } else {
                        if (t.getData().getResult() > 0) {
                            ShowUtil.showToast(TAG, "取消点赞成功");
                        } else {
                        }
                    }

                }

            }
        }, AllBean.class);
    }
    /**
     * Sends a support request with the same three fields as getzannot; result above 0 gives a
     * success toast, and any other result gives the already-liked toast.
     */
    protected void getzanselect(){
        showWaiting1();
        new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_supportid", itemtop.getId());
                values.put("input_type", 1);
                values.put("input_userid", Utils.getUserId(TAG));
                return new HttpNetRequest().connect(Path.SUPPORT_STRING, values);
            }
            @Override
            public void showData(AllBean t) {
                hideDialog();
                if (t != null) {
                    if (t.getData() == null) {
                    } else {
                        if (t.getData().getResult() > 0) {
                            ShowUtil.showToast(TAG, "点赞成功");
                        } else {
                            ShowUtil.showToast(TAG, "已点赞");
                        }
                    }
                }
        }}, AllBean.class);
    }
    @Override
    protected void initData() {

    }

    /**
     * Loads the post plus one page of comments for the current page. On success it fills the
     * header, the picture strip and the comment list. On page 1 the adapter is cleared before
     * setData, and later pages reach setData without clearing. A null comment list on a later page
     * makes it step back one page and load again: page 3 coming back null reloads page 2. A
     * non-null but empty list leaves the adapter as it is.
     */
    private void intdata() {
        showWaiting1();
        new OptData<ContentBean>(TAG).readData(new QueryData<ContentBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest nc = new HttpNetRequest();
                values.put("input_id", id);
                values.put("limit_startPage", page);
                values.put("limt_maxcount", limit);
                return nc.connect(Path.Url_Actioncont_content, values);
            }

            @Override
            public void showData(ContentBean t) {
                hideDialog();
                if (t != null) {
                    if (t.getData() == null) {

                    } else {
                        item = t.getData();
                        if (item != null) {
                            itemtop = item.getDynamic();
                            // the like state is looked up once the dynamic is known
                            if (listsupportBean == null) {
                                intListSupport();
                            }
                            // These fields are overwritten on every load, so the picture click and
                            // paging handlers always read the latest response.
                            itemimg = item.getDynamicimage();
                            itemcon = item.getComment();
                            pagination = item.getPagination();
                            if (itemtop != null) {
                                name.setText(itemtop.getNickname());
                                content.setText(SmileUtils.getSmiledText(TAG, itemtop.getDescription()));
                                timetitle.setText(Utils.getStrTimes(itemtop.getDate()));
                                // The avatar URL is the server base, a slash, and the stored image
                                // path.
                                imageLoader.displayImage(Path.URL_Url+"/" + itemtop.getHeadimage(), touxiang);
                            }
                            // The picture adapter is only replaced when there are pictures, so a
                            // response without pictures leaves the earlier strip in place.
                            if (itemimg != null && itemimg.size() > 0) {
                                picAdapter = new PiclistAdapter2(TAG, gridView, itemimg);
                                gridView.setAdapter(picAdapter);
                            }
                            if (itemcon != null) {
                                if (itemcon.size() > 0) {
                                    if (page == 1) {
                                        adapter2.clearData();
                                    }
                                    adapter2.setData(itemcon);
                                    // The adapter is bound again on every load that has comments;
                                    // it is never bound when the first load has none.
                                    listView.setAdapter(adapter2);
                                }
                            } else {
                                if (page == 1) {
                                    adapter2.clearData();
                                } else {
                                    page = page - 1;
                                    intdata();
                                }
                            }
                        }
                    }
                }


            }
        }, ContentBean.class);
    }

    /**
     * Posts a comment on the post as the current user, reading the trimmed text from the input
     * box. On success it clears the box, resets page to 1 and reloads, so the new comment shows in
     * the first page. Any other result gives a failure toast.
     */
    @SuppressLint("NewApi")
    private void addpinlun() {
        showWaiting1();
        new OptData<AddFriendBean>(TAG).readData(new QueryData<AddFriendBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest nc = new HttpNetRequest();
                String text = mEditTextContent.getText().toString().trim();
                values.put("input_friendid", Utils.getUserId(TAG));
                values.put("input_dynamicid", itemtop.getId());
                values.put("input_content", text);
                return nc.connect(Path.Url_pinlun, values);
            }

            @Override
            public void showData(AddFriendBean t) {
                hideDialog();
                if (t != null) {
                    if (t.getData() == null) {

                    } else {
                        if (t.getData().getResult() > 0) {
                            ShowUtil.showToast(TAG, "发表成功");
                            mEditTextContent.setText("");
                            page = 1;
                            intdata();
                        } else {
                            ShowUtil.showToast(TAG, "发表失败");
                        }
                    }
                }
            }
        }, AddFriendBean.class);
    }

    /**
     * Handles the result of the delete dialog without checking requestCode. A result with no
     * intent data, as when the dialog is dismissed with back, returns at once. Result 0 deletes
     * the comment at the returned position, and result 6 passes the returned reply's id to
     * deletedata2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 4) {
            data.getStringExtra("infoss");
            CommentBean comment = (CommentBean) data.getSerializableExtra("info");
        } else if (resultCode == 0) {
            CommentBean comment = (CommentBean) data.getSerializableExtra("da");
            // Defaults to 0 if the dialog sends no position, which would make deletedata remove
            // the first row.
            int position = data.getIntExtra("arg2", 0);
            deletedata(comment.getId(), position);
        } else if (resultCode == 6) {
            CommentreplyBean reply = (CommentreplyBean) data.getSerializableExtra("daa");
            deletedata2(reply.getId());
        }
    }

    /**
     * Posts a reply to the given comment. input_friendid is the current user and input_userid is
     * the author of the comment being answered. The text is read from the same input box as new
     * comments. On success it clears the box and reloads from page 1, as addpinlun does.
     */
    public void huifu(int commentId, int friendId) {
        showWaiting1();
        new OptData<AddFriendBean>(TAG).readData(new QueryData<AddFriendBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest nc = new HttpNetRequest();
                String text = mEditTextContent.getText().toString().trim();
                values.put("input_friendid", Utils.getUserId(TAG));
                values.put("input_userid", friendId);
                values.put("input_commentid", commentId);
                values.put("input_content", text);
                return nc.connect(Path.Url_huifu, values);
            }

            @Override
            public void showData(AddFriendBean t) {
                hideDialog();
                if (t != null) {
                    if (t.getData() == null) {

                    } else {
                        if (t.getData().getResult() > 0) {
                            ShowUtil.showToast(TAG, "回复成功");
                            mEditTextContent.setText("");
                            page = 1;
                            intdata();
                        } else {
                            ShowUtil.showToast(TAG, "回复失败");
                        }
                    }
                }
            }
        }, AddFriendBean.class);
    }

    /**
     * Deletes a comment on the server by id. Only a result of exactly 1 counts as success, and
     * then the row at position is removed from the adapter without a reload, so the position must
     * still match the list that was shown when the dialog opened.
     */
    @SuppressLint("NewApi")
    public void deletedata(int dataid, final int position) {
        showWaiting1();
        new OptData<AllBean>(TAG).readData(new QueryData<AllBean>() {
            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("input_id", dataid);
                return new HttpNetRequest().connect(Path.deleteComment, values);
            }

            @Override
            public void showData(AllBean t) {
                hideDialog();
                if (t != null && t.getData() != null) {
                    if (t.getData().getResult() == 1) {
                        ShowUtil.showToast(TAG, "删除成功");
                        adapter2.removeAt(position);
                    } else {
                        ShowUtil.showToast(TAG, "删除失败");
                    }
                }
            }
        }, AllBean.class);
    }

    @SuppressLint("NewApi")
    public void deletedata2(int dataid) {
    }

    /**
     * Advances only while page is below the server's page count; with a page count of 3 and page
     * at 3, it shows the last-page toast instead. The footer spinner is closed right away, before
     * the requested page arrives.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        if (pagination != null && page < pagination.getPageCount()) {
            page = page + 1;
            intdata();
        } else {
            ShowUtil.showToast(TAG, "已经是最后一页");
        }
        mAbPullToRefreshView.onFooterLoadFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's handle from being cleared when an older one
        // is destroyed.
        if (action_content_content == this) {
            action_content_content = null;
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Resets to page 1 so that intdata clears the comment adapter; the header finishes and the
        // toast shows before the reload returns.
        page = 1;
        intdata();
        mAbPullToRefreshView.onHeaderRefreshFinish();
        ShowUtil.showToast(TAG, "刷新成功");
    }

    /**
     * Builds one smiley page: i of 1 takes entries 0 to 19 (ee_1 to ee_20), and i of 2 takes
     * entries 20 to the end (ee_21 to ee_35). Each page gets a final delete key, and any other i
     * gives a page with only that key. reslist must be filled first, which initView does.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, com.renlator.orchild1.R.layout.expression_gridview, null);
        final ExpandGridView gv = (ExpandGridView) view.findViewById(com.renlator.orchild1.R.id.gridview);
        List list = new ArrayList();
        if (i == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (i == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (filename != "delete_expression") {
                        // Smiley names map to static fields of SmileUtils
                        Class clz = Class.forName("com.example.chatdemo.utils.SmileUtils");
                        // Smiley names are looked up as public static fields, and the field's
                        // string is turned into smiley text before it is appended. A missing field
                        // throws before the append, so the text stays unchanged.
                        Field field = clz.getField(filename);
                        mEditTextContent.append(SmileUtils.getSmiledText(TAG, (String) field.get(null)));
                    } else {
                        // The delete key acts on the text before the cursor. If a '[' exists
                        // before it and the run from that bracket to the cursor is a known smiley
                        // key, the whole run is removed. Otherwise one character is removed: in
                        // "ab" with the cursor at 2, only "b" goes. With the cursor at 0, nothing
                        // happens.
                        if (!TextUtils.isEmpty(mEditTextContent.getText())) {
                            int selectionStart = mEditTextContent.getSelectionStart();
                            if (selectionStart > 0) {
                                String body = mEditTextContent.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i = tempStr.lastIndexOf("[");
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        mEditTextContent.getEditableText().delete(i, selectionStart);
                                    else
                                        mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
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

    /**
     * Returns the names ee_1 to ee_getSum in order; a getSum of 0 or less gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * Opens the ShareSDK one-key share panel with the post's displayed text, the download page of
     * the server base as every link, and the app icon as the image. The SDK is initialized on
     * every call.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(com.renlator.orchild1.R.string.share));
        oks.setTitleUrl(Path.URL_Url+"/download.jsp");
        oks.setText(content.getText().toString());
        getResources();
        // Writes the icon to the file that setImagePath names on the next line, so the file exists
        // when the panel opens.
        savaImg();
        oks.setImagePath("/sdcard/Orchid/" + "icon" + ".png");
        oks.setUrl(Path.URL_Url+"/download.jsp");
        oks.setComment("评论文本");
        oks.setSite(getString(com.ab.R.string.app_name));
        oks.setSiteUrl(Path.URL_Url+"/download.jsp");
        oks.show(this);
    }

    /**
     * Decodes the bundled icon drawable, creates the folder if needed and writes the bitmap there
     * as a PNG; a failure is only printed. The quality argument of 100 has no effect, since PNG
     * compression is lossless.
     */
    private void savaImg() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), com.renlator.orchild1.R.drawable.true_icon);
        File directory = new File("/sdcard/Orchid/");
        String fileName = "icon";
        directory.mkdirs();
        String filename = "/sdcard/Orchid" + "/"
                + fileName + ".png";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filename);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and then closed in separate try blocks, so a failed flush
            // still lets the close run.
            if (out != null) {
                try {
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
}
