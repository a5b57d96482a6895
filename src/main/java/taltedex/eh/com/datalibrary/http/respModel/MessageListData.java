/*
 * Models a message list response: data wraps a MessageListInfo, which in turn wraps a list of
 * MessageInfo entries. MessageInfo is mostly plain fields with getters and setters. getImageUrl
 * and getLink are the exceptions: they pass non-empty values through android.net.Uri and fall back
 * to the stored string. getLink1 returns the link as stored, so a caller chooses between the
 * rebuilt form and the raw form. No getter substitutes a default, so a missing wrapper, list or
 * field comes back as null, 0 or false.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import android.text.TextUtils;

import java.util.List;

import android.net.Uri;

public class MessageListData extends BaseModel {

  /**
   * Null until setData is called. Callers reach the messages through getData().getMessageList()
   * and must check each step for null.
   */
  private MessageListInfo data;


  public MessageListInfo getData() {
    return data;
  }

  public void setData(MessageListInfo data) {
    this.data = data;
  }

  /**
   * Middle wrapper that holds only the message list. The list reference is stored and returned
   * exactly as given.
   */
  public static class MessageListInfo {

    private List<MessageInfo> messageList;

    public List<MessageInfo> getMessageList() {
      return messageList;
    }

    public void setMessageList(List<MessageInfo> messageList) {
      this.messageList = messageList;
    }
  }

  /**
   * One message entry. Ids and times are longs, open type, type and priority are ints, and the
   * popup, no-back and add-to-list values are booleans. Each reads 0 or false when unset.
   */
  public static class MessageInfo {

    private long messageId;
    private long createTime;
    private int androidOpenType;
    private String content;
    /**
     * link is the only field with two getters: getLink rebuilds it through Uri, while getLink1
     * returns it raw. viewLink gets no such handling and is returned as stored.
     */
    private String link;
    private String viewLink;
    private String title;
    private int type;
    private long inviteId;
    private long extraId;
    private String inviteStatus;
    private String imageUrl;
    /**
     * The field is named isPopup, but its accessors are isPopup() and setPopup(boolean).
     */
    private boolean isPopup;
    private int priority;
    private long campaignId;
    private long notificationId;
    private boolean noBack;
    private boolean addMsgList;
    private long updateTime;

    /**
     * buttonName and buttonLinkType are public fields with no getters or setters, so they are read
     * and written directly.
     */
    public String buttonName;
    public String buttonLinkType;

    public int getAndroidOpenType() {
      return androidOpenType;
    }

    public long getCampaignId() {
      return campaignId;
    }

    public String getContent() {
      return content;
    }

    public long getCreateTime() {
      return createTime;
    }

    public long getExtraId() {
      return extraId;
    }

    /**
     * A non-empty imageUrl is rebuilt through Uri. If parsing or building throws, the trace
     * is printed and the stored string is returned, so callers never see an exception. Null and
     * empty values pass through unchanged.
     */
    public String getImageUrl() {
      if (!TextUtils.isEmpty(imageUrl)) {
        try {
          return Uri.parse(imageUrl).buildUpon().build().toString();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return imageUrl;
    }

    public long getInviteId() {
      return inviteId;
    }

    public String getInviteStatus() {
      return inviteStatus;
    }

    /**
     * Same normalisation as getImageUrl. A non-empty link goes through Uri, and any
     * exception falls back to the stored string.
     */
    public String getLink() {
      if (!TextUtils.isEmpty(link)) {
        try {
          return Uri.parse(link).buildUpon().build().toString();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return link;
    }

    /**
     * Returns the stored link without passing it through Uri.
     */
    public String getLink1() {
      return link;
    }

    public long getMessageId() {
      return messageId;
    }

    public long getNotificationId() {
      return notificationId;
    }

    public int getPriority() {
      return priority;
    }

    public String getTitle() {
      return title;
    }

    public int getType() {
      return type;
    }

    public long getUpdateTime() {
      return updateTime;
    }

    public String getViewLink() {
      return viewLink;
    }

    public boolean isAddMsgList() {
      return addMsgList;
    }

    public boolean isNoBack() {
      return noBack;
    }

    public boolean isPopup() {
      return isPopup;
    }

    public void setAddMsgList(boolean addMsgList) {
      this.addMsgList = addMsgList;
    }

    public void setAndroidOpenType(int androidOpenType) {
      this.androidOpenType = androidOpenType;
    }

    public void setCampaignId(long campaignId) {
      this.campaignId = campaignId;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setExtraId(long extraId) {
      this.extraId = extraId;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setInviteId(long inviteId) {
      this.inviteId = inviteId;
    }

    public void setInviteStatus(String inviteStatus) {
      this.inviteStatus = inviteStatus;
    }

    /**
     * Stores the string as given. Any rebuilding through Uri happens only on read, in getLink.
     */
    public void setLink(String link) {
      this.link = link;
    }

    public void setMessageId(long messageId) {
      this.messageId = messageId;
    }

    public void setNoBack(boolean noBack) {
      this.noBack = noBack;
    }

    public void setNotificationId(long notificationId) {
      this.notificationId = notificationId;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this. prefix.
     */
    public void setPopup(boolean popup) {
      isPopup = popup;
    }

    public void setPriority(int priority) {
      this.priority = priority;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setType(int type) {
      this.type = type;
    }

    public void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
    }

    public void setViewLink(String viewLink) {
      this.viewLink = viewLink;
    }
  }
}
