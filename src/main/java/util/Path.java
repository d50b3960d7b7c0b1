/*
 * Defines the server endpoints as string constants, each made by appending an opt.do request with
 * a ctrl_business query value to one base URL. The base comes from the orchid.url system property
 * or a built-in default and is resolved once, when the class is initialized, so every endpoint
 * reflects the property as it stood at that moment. Groups cover accounts, profile and points,
 * encyclopedia content, forum and diary interaction, friend circles, deletions, prize exchange,
 * addresses and customer service.
 */
package util;

/**
 * Contains only static fields and no methods, so nothing here performs a request.
 */
public class Path {


	/**
	 * Must stay first: Java runs static initializers in textual order, and because this value
	 * comes from a runtime call rather than a literal, the fields below that concatenate it need
	 * it assigned before them; a reference to it placed above this line would not compile.
	 */
	public static final String URL_Url = System.getProperty("orchid.url", "http://203.0.113.10:8080/orchid");
	
	/**
	 * 个人中心接口地址
	 */
	/*用户登录登出接口*/
	public static final String Login = URL_Url + "/opt.do?ctrl_business=login";		//登陆
	/**
	 * The query string is already opened with ?, so any further parameter attached to one of these
	 * URLs has to begin with & instead.
	 */
	public static final String Register = URL_Url + "/opt.do?ctrl_business=register";	//注册
	public static final String getRegisterCode = URL_Url + "/opt.do?ctrl_business=registerCheckPassword";	//注册验证码验证
	public static final String URL_quit = URL_Url+"/opt.do?ctrl_business=userLogout";	//登出
	public static final String getCode = URL_Url+"/opt.do?ctrl_business=findPassword";
	/**
	 * updatePasswords here and updatePassword on the next line are different actions that differ
	 * only by the trailing s.
	 */
	public static final String resertPass = URL_Url+"/opt.do?ctrl_business=updatePasswords";//忘记密码
	public static final String URL_CHANGEPASS_STRING =URL_Url+"/opt.do?ctrl_business=updatePassword";//修改密码
	public static final String Click = URL_Url+"/opt.do?ctrl_business=TmallHit";  //天猫点击率
	public static final String tongji = URL_Url+"/opt.do?ctrl_business=moduleHit"; //功能点击率
	/*推送接口地址*/
	public static final String tuisong= URL_Url+"/opt.do?ctrl_business=push"; //百度推送
	/*用户中心个人信息接口*/
	public final static String URL_PERSON_INFO_STRING =URL_Url+"/opt.do?ctrl_business=personInfo";	//查看和修改个人信息
	public final static String Url_jifen = URL_Url+"/opt.do?ctrl_business=score"; //查积分
	/**
	 * This field and Flower_Duihuan hold the same scoreExchange URL; they are separate fields, so
	 * editing the text of one leaves the other unchanged.
	 */
	public final static String score_duihuan=URL_Url+"/opt.do?ctrl_business=scoreExchange";	//积分换兰花
	public final static String Flower_Duihuan = URL_Url+"/opt.do?ctrl_business=scoreExchange";
	public final static String update_address=URL_Url+"/opt.do?ctrl_business=updateAddress";//修改收货地址
	public final static String delete_friends=URL_Url+"/opt.do?ctrl_business=deletefriends";//删除好友
	/**
	 * Same URL text as tuisong above.
	 */
	public final static String tuisong_Url = URL_Url+"/opt.do?ctrl_business=push"; //推送接口
	/* 个人中心--兰花品种*/
	public final static String Choice_Flower = URL_Url+"/opt.do?ctrl_business=flowertype";

	public final static String Url_MyFlowers=URL_Url+"/opt.do?ctrl_business=showflower";//我的兰花

	/*百科接口地址*/
	public final static String Url_Changshi = URL_Url+"/opt.do?ctrl_business=flowerCommonsense";//兰花常识列表
	public final static String Url_ChangshiDetails = URL_Url+"/opt.do?ctrl_business=flowerCommonsenseDetail";//兰花常识详情
	public final static String Url_PinZhongDetails = URL_Url+"/opt.do?ctrl_business=flowertypeDetail";//品种详情
	public final static String Flower_item = URL_Url+"/opt.do?ctrl_business=selectGoodsList";//品种列表
	/**
	 * 互动板块接口地址
	 */
	/*日记接口地址*/
	public final static String Diary_Time_List = URL_Url+"/opt.do?ctrl_business=showdiary";//日记时光列表地址
	public final static String Url_Bbs_item = URL_Url+"/opt.do?ctrl_business=topiclist";//论坛列表地址
	public final static String Url_BBS_details = URL_Url+"/opt.do?ctrl_business=topicDetail";//论坛内容详情
	public final static String Url_allaction = URL_Url+"/opt.do?ctrl_business=showdynamic";//获取所有兰花信息
	public final static String Url_Actioncont_content = URL_Url+"/opt.do?ctrl_business=dynamicDetail";//动态详情
	public final static String URL_allFriends = URL_Url+"/opt.do?ctrl_business=friends";//获取全部好友信息列表
	public final static String SUPPORT_STRING = URL_Url+"/opt.do?ctrl_business=support";  //点赞
	public final static String CANCEL_SUPPORT_STRING = URL_Url+"/opt.do?ctrl_business=cancelSupport";//取消赞
	/**
	 * Unlike its neighbours this field isn't final, so any code may reassign it and every later
	 * reader sees the new value.
	 */
	public static String support_ListString = URL_Url+"/opt.do?ctrl_business=supportList";
	public final static String URL_messageBorad = URL_Url+"/opt.do?ctrl_business=message";//获取单个留言信息
	public final static String Url_pinlun = URL_Url+"/opt.do?ctrl_business=comment";//评论接口
	public final static String URL_tresslog = URL_Url+"/opt.do?ctrl_business=thirdLogin";//第三方登陆
	public final static String URL_tressresgin = URL_Url+"/opt.do?ctrl_business=thirdRegister";//第三方注册
	//friends
	public final static String URL_addfriends = URL_Url+"/opt.do?ctrl_business=joinfriends";//加入兰友
	public final static String askfriends = URL_Url+"/opt.do?ctrl_business=askJoinfriends";//申请加入兰友
	public final static String Url_friendsaction = URL_Url+"/opt.do?ctrl_business=showfrienddynamic";//兰友圈动态
	public final static String URL_friends = URL_Url+"/opt.do?ctrl_business=flowerfriends";//得到自己加入的兰友圈子
	public final static String URL_friecontent = URL_Url+"/opt.do?ctrl_business=flowerfriendsDetail";//兰友圈详情
	//个人
	public final static String Url_SubmitFlower  = URL_Url+"/opt.do?ctrl_business=plantflower";//种兰花
	public final static String Url_collect = URL_Url+"/opt.do?ctrl_business=collect";//收藏
	public final static String Url_huifu = URL_Url+"/opt.do?ctrl_business=replycomment";//回复
	public final static String deleteDiary = URL_Url+"/opt.do?ctrl_business=pdeletediary";//删除日记
	/*删除我的兰花*/
	public final static String deleteOrchid = URL_Url+"/opt.do?ctrl_business=deleteFlower";
	public final static String deleteComment = URL_Url+"/opt.do?ctrl_business=deleteCommon";//删除评论
	public final static String deleteDynamic = URL_Url+"/opt.do?ctrl_business=pdeletedynamic";//删除动态
	/*recore扭蛋*/
	public final static String Duihuan_listitem = URL_Url+"/opt.do?ctrl_business=exchangeCode";//奖品列表
	public final static String flower_list = URL_Url+"/opt.do?ctrl_business=ExchangeFlowerList";//兰花列表
	public final static String goods_list = URL_Url+"/opt.do?ctrl_business=exchangeGoods";//实物列表
	public final static String libao_list = URL_Url+"/opt.do?ctrl_business=ExchangegiftsList";//礼包列表
	/*我的留言*/
	public final static String delte_myreplay = URL_Url+"/opt.do?ctrl_business=deleteReplyToTopic";//删除回复
	public final static String delte_myreplaycomment = URL_Url+"/opt.do?ctrl_business=deleteReplyToReplys";//删除评论
	public final static String deleteDiaryComment = URL_Url+"/opt.do?ctrl_business=deletecommentreply";//日记详情删除评论
	public final static String delte_mytiezi = URL_Url+"/opt.do?ctrl_business=userdeleteTopic";	//删除帖子
	/*收货地址*/
	public final static String add_address = URL_Url+"/opt.do?ctrl_business=addAddress";	//添加收货地址
	public final static String Url_choice_address = URL_Url+"/opt.do?ctrl_business=addressList";//选择收货地址
	public final static String ddelete_address = URL_Url+"/opt.do?ctrl_business=deleteAddress";//删除收货地址
	/*客服*/
	public final static String serviceTalk = URL_Url+"/opt.do?ctrl_business=service";//客服
	public final static String timeservice = URL_Url+"/opt.do?ctrl_business=isBooleanLine";//入口
	public final static String gonggao_list = URL_Url+"/opt.do?ctrl_business=showNoticeList";//公告
	public final static String messageboard = URL_Url+"/opt.do?ctrl_business=showMessage";//留言板
	/**
	 * friendsDetail is a different action from the flowerfriendsDetail used by URL_friecontent.
	 */
	public final static String Url_friendscontent = URL_Url+"/opt.do?ctrl_business=friendsDetail";//好友说详情
	
	
	/*加入兰友圈*/
	public final static String joinfriends = URL_Url+"/opt.do?ctrl_business=joinfriends";
	/*显示申请列表*/
	public final static String askfriendsall = URL_Url+"/opt.do?ctrl_business=showJoinFriendsLists";
	
	
	
}
