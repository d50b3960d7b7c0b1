/*
 * Holds the data section of a server reply as one bean with a field for each kind of content the
 * reply can carry. This includes user info, addresses, flower types, topics with their images and
 * replies, goods, gifts, awards, messages, friends, notices, diaries and pagination. The fields
 * are set and read only through plain getters and setters, with no checks. A section the reply
 * does not include stays null for object and list fields and 0 for int fields, so callers must
 * null-check before reading lists. DiaryTimeAdapter reads only result, treating 1 as a successful
 * delete.
 */
package util.allbean;

import java.util.ArrayList;

public class DataBean {
    /**
     * Status code; DiaryTimeAdapter treats 1 as success and any other value as failure.
     */
    private int result;
    private Score score;
    private Userinfo userinfo;
    /**
     * Stays null rather than empty when not set.
     */
    private ArrayList<Choice_Address> address;
    private ArrayList<FlowerType> flowertype;
    private CommonsenseDetail commonsenseDetail;
    private ReplyCount replyCount;
   	private Topic topic;
   	private ArrayList<Topicimage> topicimage;
   	private ArrayList<Reply> reply;
   	private ArrayList<BBS_List> topiclist;
   	private ArrayList<Child_Goods> goods;
   	private ArrayList<Gifts> gifts;
   	private ArrayList<Award> award;
   	private ArrayList<collect> collect;
   	private ArrayList<Flower> flower;
   	private ArrayList<MessageBoardUserPersonBean> message;
   	/**
   	 * ShowaskFriendsBean entries.
   	 */
   	private ArrayList<ShowaskFriendsBean> friends;
   	/**
   	 * SupportBean entries, each holding a count, a supportid and a suport_User list.
   	 */
   	private ArrayList<SupportBean> support;
   	private ArrayList<Notice> notice;
   	private Pagination pagination;//页码
   	/**
   	 * Defaults to 0 when never set.
   	 */
   	private int grade;
   	/**
   	 * Typed floewasbean, which carries only an int hit count.
   	 */
   	private floewasbean flowerCount;
   	private FlowerTypePinZhong flowertypes;
   	private ArrayList<FlowerYanghu> flowerCommonsense;
   	/**
   	 * Plain string fields, stored as given with no parsing.
   	 */
   	private String code;
	private String datas;
   	private ArrayList<serverbean> service;
	/**
	 * The DiaryAllsBean items that DiaryTimeAdapter binds into rows.
	 */
	private ArrayList<DiaryAllsBean> diary;
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes show in this bean.
	 */
	public ArrayList<ShowaskFriendsBean> getFriends() {
		return friends;
	}

   	public void setFriends(ArrayList<ShowaskFriendsBean> friends) {
		this.friends = friends;
	}
	public ArrayList<SupportBean> getSupport() {
		return support;
	}
	public void setSupport(ArrayList<SupportBean> support) {
		this.support = support;
	}


	public String getDatas() {
		return datas;
	}
	public void setDatas(String datas) {
		this.datas = datas;
	}
	public ArrayList<serverbean> getService() {
		return service;
	}
	public void setService(ArrayList<serverbean> service) {
		this.service = service;
	}
	public ArrayList<MessageBoardUserPersonBean> getMessage() {
		return message;
	}
	public void setMessage(ArrayList<MessageBoardUserPersonBean> message) {
		this.message = message;
	}
	public  floewasbean getFlowerCount() {
		return flowerCount;
	}

	public void setFlowerCount(floewasbean flowerCount) {
		this.flowerCount = flowerCount;
	}
   public ArrayList<Gifts> getGifts() {
		return gifts;
	}
   	public  String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setGifts(ArrayList<Gifts> gifts) {
		this.gifts = gifts;
	}
	public ArrayList<Child_Goods> getGoods() {
		return goods;
	}
	public void setGoods(ArrayList<Child_Goods> goods) {
		this.goods = goods;
	}

	public ArrayList<Award> getAward() {
		return award;
	}
	public void setAward(ArrayList<Award> award) {
		this.award = award;
	}
	public  ArrayList<Notice> getNotice() {
		return notice;
	}


	public void setNotice(ArrayList<Notice> notice) {
		this.notice = notice;
	}


	public Score getScore() {
		return score;
	}


	public ArrayList<Choice_Address> getAddress() {
		return address;
	}


	public void setScore(Score score) {
		this.score = score;
	}


	public void setAddress(ArrayList<Choice_Address> address) {
		this.address = address;
	}


	public ArrayList<collect> getCollect() {
		return collect;
	}


	public void setCollect(ArrayList<collect> collect) {
		this.collect = collect;
	}


	public ReplyCount getReplyCount() {
		return replyCount;
	}


	public void setReplyCount(ReplyCount replyCount) {
		this.replyCount = replyCount;
	}


	public Topic getTopic() {
		return topic;
	}


	public void setTopic(Topic topic) {
		this.topic = topic;
	}


	public ArrayList<Topicimage> getTopicimage() {
		return topicimage;
	}


	public void setTopicimage(ArrayList<Topicimage> topicimage) {
		this.topicimage = topicimage;
	}


	public ArrayList<Reply> getReply() {
		return reply;
	}


	public void setReply(ArrayList<Reply> reply) {
		this.reply = reply;
	}


	public ArrayList<BBS_List> getTopiclist() {
		return topiclist;
	}


	public void setTopiclist(ArrayList<BBS_List> topiclist) {
		this.topiclist = topiclist;
	}


	public CommonsenseDetail getCommonsenseDetail() {
		return commonsenseDetail;
	}


	public void setCommonsenseDetail(CommonsenseDetail commonsenseDetail) {
		this.commonsenseDetail = commonsenseDetail;
	}


	public ArrayList<FlowerYanghu> getFlowerCommonsense() {
		return flowerCommonsense;
	}


	public void setFlowerCommonsense(ArrayList<FlowerYanghu> flowerCommonsense) {
		this.flowerCommonsense = flowerCommonsense;
	}
	public FlowerTypePinZhong getFlowertypes() {
		return flowertypes;
	}


	public void setFlowertypes(FlowerTypePinZhong flowertypes) {
		this.flowertypes = flowertypes;
	}


	public int getGrade() {
		return grade;
	}


	public void setGrade(int grade) {
		this.grade = grade;
	}
	
	public Pagination getPagination() {
		return pagination;
	}


	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}
	

	public ArrayList<Flower> getFlower() {
		return flower;
	}

	public void setFlower(ArrayList<Flower> flower) {
		this.flower = flower;
	}
	
	public ArrayList<FlowerType> getFlowertype() {
		return flowertype;
	}

	public void setFlowertype(ArrayList<FlowerType> flowertype) {
		this.flowertype = flowertype;
	}


	/**
	 * Defaults to 0 when never set, which DiaryTimeAdapter handles as a failure.
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Null when the reply had no diary section.
	 */
	public ArrayList<DiaryAllsBean> getDiary() {
		return diary;
	}
	public void setDiary(ArrayList<DiaryAllsBean> diary) {
		this.diary = diary;
	}
	public void setResult(int result) {
		this.result = result;
	}


	public Userinfo getUserinfo() {
		return userinfo;
	}


	public void setUserinfo(Userinfo userinfo) {
		this.userinfo = userinfo;
	}
}
