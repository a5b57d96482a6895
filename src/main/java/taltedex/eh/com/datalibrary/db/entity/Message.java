package taltedex.eh.com.datalibrary.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 美ove数据库实体类
 * 用户美love表
 */
@Entity
public class Message implements BaseTbl {

    @Id(autoincrement = true)
    private Long id;

    private long user_id;

    /**
     * 唯一标识本次美love的id
     */
    private long message_id;

    /**
     * 订阅美Love推送的唯一标识
     */
    private long notification_id;

    /**
     * 推送
     */
    private long campaign_id;

    private int type;

    private String title; // "title":String //信息标题

    private String content; // "content":String //信息内容

    private String image_url; // "image_url":String //信息图片
    /**
     * link –	String	APP内容path
     */
    private String link;

    private String buttonLinkType;//"buttonLinkType":String   美love点击button 的跳转链接类型   INNER：内链 OUTER：外链

    private String buttonName; //"buttonName":String //button名称

    private long create_time; //"create_time":long	long //创建时间

    private long update_time; //"update_time":long //更新时间

    private long extraId;//医生连接id

    private long inviteId;//医生连接id

    private String inviteStatus;  //ACCEPT //收到邀请后的状态

    private int androidOpenType;  //是否要直接跳入的模式

    private int displayed; //消息是否显示过

    private boolean addMsgList; //是否要加入内存

    private boolean isPopup;

    private int priority;

    private String viewLink;

    private boolean noBack; //是否要手动关闭

    public Message() {
    }

    @Generated(hash = 998320343)
    public Message(Long id, long user_id, long message_id, long notification_id,
            long campaign_id, int type, String title, String content,
            String image_url, String link, String buttonLinkType, String buttonName,
            long create_time, long update_time, long extraId, long inviteId,
            String inviteStatus, int androidOpenType, int displayed,
            boolean isPopup, boolean addMsgList, int priority, String viewLink,
            boolean noBack) {
        this.id = id;
        this.user_id = user_id;
        this.message_id = message_id;
        this.notification_id = notification_id;
        this.campaign_id = campaign_id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.image_url = image_url;
        this.link = link;
        this.buttonLinkType = buttonLinkType;
        this.buttonName = buttonName;
        this.create_time = create_time;
        this.update_time = update_time;
        this.extraId = extraId;
        this.inviteId = inviteId;
        this.inviteStatus = inviteStatus;
        this.androidOpenType = androidOpenType;
        this.displayed = displayed;
        this.isPopup = isPopup;
        this.addMsgList = addMsgList;
        this.priority = priority;
        this.viewLink = viewLink;
        this.noBack = noBack;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public long getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(long notification_id) {
        this.notification_id = notification_id;
    }

    public long getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(long campaign_id) {
        this.campaign_id = campaign_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getButtonLinkType() {
        return buttonLinkType;
    }

    public void setButtonLinkType(String buttonLinkType) {
        this.buttonLinkType = buttonLinkType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    @Override
    public void uploadUnsyncData() {
    }


    public int getDisplayed() {
        return displayed;
    }

    public void setDisplayed(int displayed) {
        this.displayed = displayed;
    }

    public boolean getAddMsgList() {
        return addMsgList;
    }

    public void setAddMsgList(boolean addMsgList) {
        this.addMsgList = addMsgList;
    }

    public boolean getIsPopup() {
        return this.isPopup;
    }

    public void setIsPopup(boolean isPopup) {
        this.isPopup = isPopup;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getViewLink() {
        return this.viewLink;
    }

    public void setViewLink(String viewLink) {
        this.viewLink = viewLink;
    }

    public boolean getNoBack() {
        return this.noBack;
    }

    public void setNoBack(boolean noBack) {
        this.noBack = noBack;
    }


    public long getExtraId() {
        return extraId;
    }

    public void setExtraId(long extraId) {
        this.extraId = extraId;
    }

    public int getAndroidOpenType() {
        return androidOpenType;
    }

    public void setAndroidOpenType(int androidOpenType) {
        this.androidOpenType = androidOpenType;
    }

    public long getInviteId() {
        return inviteId;
    }

    public void setInviteId(long inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(String inviteStatus) {
        this.inviteStatus = inviteStatus;
    }
}
