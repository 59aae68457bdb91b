/*
 * Carries one page of moments feed data: the paging total and last id, a notice, and separate
 * lists for the moments tab, the farming-technique tab, follows and recommended videos. Each post
 * in these lists is an ItemBean, whose nested types describe links, spread banners, comments,
 * expert questions and relayed posts. Every class shown here implements Serializable and holds
 * only public fields, so callers read and write them directly.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class MomentsListResponseBean implements Serializable {

	public long rowCount;//总个数
	/**
	 * lastId is a long, while ItemBean.id is a String, so comparing the two needs a conversion.
	 */
	public long lastId;//最后一条Id
	public NoticeBean notices;

	public List<ItemBean> list;//食客圈 数据
	public List<HotTopicBean> HotTopics;//食客圈 热门话题
	
	public List<ItemBean> onePiece;//农技  一谈一谈 第一部分
	public List<HotTopicBean> twoPiece;//农技热门话题
	public List<ItemBean> threePiece;//农技  一谈一谈 第二部分
	public List<ItemBean> otherPiece;//农技  一谈一谈 第三部分
	
	//关注
	public boolean isDefault;//true表示没有关注信息, false表示有关注信息
	public List<FollowBean> follow;//关注列表数据
	
	//推荐视频
	public List<VideoListBean> fourPiece;
	
	/**
	 * One post in a feed. Many of its int fields are flags where 0 means no and 1 means yes, and
	 * nothing here enforces those values.
	 */
	public static class ItemBean implements Serializable {

		public long objectId;//食客圈使用(话题是否无效判断)，最后一条item使用来判断加载中、没有数据了、网络异常等

		/**
		 * This is an Integer rather than an int, so it is null when unset, while the int flags
		 * default to 0.
		 */
		public Integer ad_ch;//广告id

		public int isBest;//0-否，1-是
		public int isAd;//0-否，1-是
		public int hasFollow;//是否已关注:0-否，1-是
		public LinkData link;//链接数据（如果有新添加字段，需要在before进行处理） 可能为null

		public SpreadBean spread;//搜索 / 推荐 推广显示实体（如果有新添加字段，需要在before进行处理） 可能为null
		public String summary;
		public List<LabelBean> labs;
		public List<LabelBean> Tags;
		/**
		 * The codes are numbers but the field is a String, so a check for an expert compares
		 * against "1", not 1.
		 */
		public String customName;// 权威人物（专家、县长、乡长、厂商） 否，0-无，1-专家(美食座咨询 / 电话咨询 2个功能使用)，2-农技主播。 
		public List<Integer> certList;//label标记，【101-微信认证 】【103-导购认证 】【104-logo认证】【105-水印】
		public int isRelay;// 是否转发 (0-转帖，1-转发+原帖，2-再次转发+原帖，转发和再次转发时使用)
		public int dataSource;//签到　1-前端　0-后台（review时 只显示前端发布的　0　表示后台发的　不显示）

		public int dataClass;
		
		public TechQuestion question;
		
		public int isVip;//普通用户0，VIP用户不为0
		public int vipYear;//vip年数
		public int safeguard;//普通用户0，保真用户不为0
		public int safeguardYear;//保真年数
		
		public int userId;
		public int dataType;//0-转帖，
		public String avatar;
		public String nickName;
		public List<AttachmentsBean> attachments;//原帖（转帖）附件（images字段可能为无效附件）, 当为转发的时候此字段为null
		public Relay relay;//一级转发的帖子(只有当自身frtId>0 且为一级转发时才用得到) 如果 链接无效或者原帖不存在 则为null
		public List<SecondRelayConent> relays;//二级转发的帖子(只有当自身frtId>0 且为二级转发时才用得到)
		public String postContent;
		public String id;
		public String images;
		public int interact;//0-开启这帖子的评论；1-关闭评论。
		public String title;//帖子标题
		public int postType;//帖子类型：7种帖
		public int favorites;//0-退出收藏；1-收藏帖子
		public String topicId;//话题ID
		public String topicName;//话题标题
		public int status;//(在获取我收藏列表时才用此字段) 1：下架 2：删除
		public int FeedType;//1：有效信息；2：无效信息；3：删除的帖子（列表本身还有数据），需要添加item（空白layout）覆盖；4：重复帖子；5：链接无效或者原帖不存在
		public boolean hasAttachment;//帖子是否有超链接(转帖没有)
		public boolean hasLike;//帖子是否已点赞
		public boolean hasComment;//帖子是否已评论(转帖没有)
		public boolean showPlace;//是否显示位置信息(转帖没有)
		public String fullAddress;//发布文章的地址(转帖没有)
		public String postTime;//时间（分页查询时使用）
		public String circleName;//所在圈子名字
		public String circleId;
		
		/**
		 * sequence is an int here, but Relay.sequence and MomentsMessageBean.sequence are long.
		 */
		public int sequence;
		
		public List<CommentList> commentList;//评论
		
		public boolean showGif;// 后台专用（审核中是否显示gif标记） true-显示标记，false-不显示

		public String titleColor;//标题颜色

		/**
		 * Display data for a search or recommendation spread. The item's spread field may be null,
		 * so check it before reading these fields.
		 */
		public static class SpreadBean implements Serializable {
			public String spreadName;//推广名称
			public int adSpreadSwitch;//0-展开内容，1-展开大图
			public String spreadUrl;//点击跳转的地址
		}
		
		public static class CommentList implements Serializable {
			public String content;
			public String userName;
		}
		
		public static class TechExpert implements Serializable {
			public long id;
			public long hnUserId;
			public String name;
			public String photo;
			public String address;
			public String pcaAddress;
			public String jobTitle;
			public String goodAt;
			public String coreAt;
		}
		/**
		 * Pairs a question with its answer: the asker's fields, the answering TechExpert, and the
		 * answer time and content. hasLike is an int here, unlike the boolean on ItemBean.
		 */
		public static class TechQuestion implements Serializable {
			public String id;
			public String content;
			public StatisticsBean statistics;
			public String headUrl;
			public long hnUserId;
			public String userName;
			public int hasLike;
			public long questionId;
			public String questionTime;
			public TechExpert expert;
			public String answerTime;
			public String answerContent;
		}
		
		/**
		 * Link details for a post. linkObject holds a price with its unit, webLinkData holds a
		 * named link with a type, and either may be null.
		 */
		public static class LinkData implements Serializable {
			public LinkObject linkObject;
			public String detailUrl;
			public String homeUrl;
			public WebLinkData webLinkData;
			public String shareUrl;
		}

		public static class LinkObject implements Serializable {
			public double price;
			public String unit;
		}

		public static class WebLinkData implements Serializable {
			public String linkName;
			public int type;
			public String linkUrl;
		}

		/**
		 * Snapshot of a first-level relayed post. It repeats many ItemBean fields, but here userId
		 * is a String where ItemBean.userId is an int.
		 */
		public static class Relay implements Serializable {
			public String userId;
			public String nickName;
			public List<AttachmentsBean> attachments;
			public String postContent;
			public String id;
			public String linkUrl;
			public String fullAddress;
			public boolean hasComment;//帖子是否已评论(转帖没有)
			public boolean hasLike;//帖子是否已顶
			public boolean hasAttachment;//帖子是否有超链接(转帖没有)
			public long sequence;
			public String topicName;
			public boolean showPlace;//是否显示位置信息(转帖没有)
			public int status;//(在获取我收藏列表时才用此字段) 1：下架 2：删除(删除：不显示；下架需要显示提示语)

		}
		
		/**
		 * A lighter record for a second-level relay, with only ids, author, link, text and topic
		 * name, and no attachments or flags.
		 */
		public static class SecondRelayConent implements Serializable {
			public String id;
			public String userId;
			public String linkUrl;
			public String nickName;
			public String postContent;
			public String topicName;
		}

	}

}
