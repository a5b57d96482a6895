/*
 * Builds the current user's message list from the local greenDAO store and hands it to a Flutter
 * message page as JSON, then handles clicks that come back from that page as JSON. getMessageList
 * runs getMessageDBList, uploadType9MessageDisplay and changeMessageInfo, then serializes with
 * Gson. onMessageClick parses the JSON and lets onMessageClicked route by numeric type to modules,
 * web views, the system browser, EventBus posts or dialogs, followed by click and tracking
 * reports. Invitation dialogs call confirm or refuse, whose success callbacks rewrite local rows
 * through updateMessage. Every query is scoped by MemData.userId, so that value must be set before
 * any call.
 */
package com.taltedex.taltedex.common.biz.utils.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponCode;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.greendao.MessageDao;
import taltedex.eh.com.datalibrary.enums.MailInviteStatus;
import taltedex.eh.com.datalibrary.eventBusMsg.HomeToOvulationFragmentMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.MsgPushType;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ClickMessageReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.message.CouponMessageData;
import taltedex.eh.com.datalibrary.message.CustomMessageData;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.eventBusMsg.MergeDataMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class MessageManager {

    /**
     * The one shared instance, created on the first getInstance call. The class keeps no other
     * fields, so all state lives in static stores such as MemData, DBManager and the shared
     * preferences.
     */
    private static MessageManager instance;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two callers that
     * both saw null from each building an instance.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the model's fields into a new database entity and stamps it with MemData.userId, not
     * with any user taken from the input. It is called only at the click-report step, which needs
     * an entity for clickMessage.
     */
    private Message changeMessage(MessageListData.MessageInfo loadPageData) {
        Message message = new Message();
        message.setUser_id(MemData.userId);
        message.setMessage_id(loadPageData.getMessageId());
        message.setCampaign_id(loadPageData.getCampaignId());
        message.setNotification_id(loadPageData.getNotificationId());
        message.setType(loadPageData.getType());
        message.setTitle(loadPageData.getTitle());
        message.setContent(loadPageData.getContent());
        message.setImage_url(loadPageData.getImageUrl());
        message.setLink(loadPageData.getLink());
        message.setUpdate_time(loadPageData.getUpdateTime());
        message.setCreate_time(loadPageData.getCreateTime());
        message.setInviteId(loadPageData.getInviteId());
        message.setExtraId(loadPageData.getExtraId());
        message.setInviteStatus(loadPageData.getInviteStatus());
        message.setAndroidOpenType(loadPageData.getAndroidOpenType());
        message.setIsPopup(loadPageData.isPopup());
        message.setAddMsgList(loadPageData.isAddMsgList());
        message.setPriority(loadPageData.getPriority());
        message.setViewLink(loadPageData.getViewLink());
        message.setNoBack(loadPageData.isNoBack());
        message.setButtonLinkType(loadPageData.buttonLinkType);
        message.setButtonName(loadPageData.buttonName);
        return message;
    }

    /**
     * Reverse of changeMessage, used by getMessageList. The user id and the displayed flag are not
     * copied here, so the JSON sent to the page carries neither.
     */
    private MessageListData.MessageInfo changeMessageInfo(Message message) {
        MessageListData.MessageInfo messageInfo = new MessageListData.MessageInfo();
        messageInfo.setMessageId(message.getMessage_id());
        messageInfo.setCampaignId(message.getCampaign_id());
        messageInfo.setNotificationId(message.getNotification_id());
        messageInfo.setType(message.getType());
        messageInfo.setTitle(message.getTitle());
        messageInfo.setContent(message.getContent());
        messageInfo.setImageUrl(message.getImage_url());
        messageInfo.setLink(message.getLink());
        messageInfo.setUpdateTime(message.getUpdate_time());
        messageInfo.setCreateTime(message.getCreate_time());
        messageInfo.setInviteId(message.getInviteId());
        messageInfo.setExtraId(message.getExtraId());
        messageInfo.setInviteStatus(message.getInviteStatus());
        messageInfo.setAndroidOpenType(message.getAndroidOpenType());
        messageInfo.setPopup(message.getIsPopup());
        messageInfo.setAddMsgList(message.getAddMsgList());
        messageInfo.setPriority(message.getPriority());
        messageInfo.setViewLink(message.getViewLink());
        messageInfo.setNoBack(message.getNoBack());
        messageInfo.buttonName = message.getButtonName();
        messageInfo.buttonLinkType = message.getButtonLinkType();
        return messageInfo;
    }

    /**
     * Selects the current user's rows, newest create_time first. The where and whereOr conditions
     * are combined with AND, so only types 2–8 and 10–12 are kept, plus type 9 rows whose
     * AddMsgList is not 0. Type 1 and any type above 12 never appear.
     */
    private List<Message> getMessageDBList() {
        QueryBuilder<Message> messageQueryBuilder = DBManager.getDaoInstance().getMessageDao().queryBuilder();
        List<Message> listTemp = messageQueryBuilder.where(MessageDao.Properties.User_id.eq(MemData.userId))
                .whereOr(MessageDao.Properties.Type.eq(2)
                        , MessageDao.Properties.Type.eq(3)
                        , MessageDao.Properties.Type.eq(4)
                        , MessageDao.Properties.Type.eq(5)
                        , MessageDao.Properties.Type.eq(6)
                        , MessageDao.Properties.Type.eq(7)
                        , MessageDao.Properties.Type.eq(8)
                        , MessageDao.Properties.Type.eq(10)
                        , MessageDao.Properties.Type.eq(11)
                        , MessageDao.Properties.Type.eq(12)
                        , messageQueryBuilder.and(MessageDao.Properties.Type.eq(9), MessageDao.Properties.AddMsgList.notEq(0)))
                .orderDesc(MessageDao.Properties.Create_time)
                .build()
                .list();

        // Second pass that drops type 2 rows linking to connectEmail or confirmEmail once
        // MemData.isConfirmEmail is true. For example, for a confirmed user a type 2 row with link
        // ".../confirmEmail" is skipped, while a type 2 row with a null link is kept.
        List<Message> list = new ArrayList<>();
        if (listTemp != null){
            for (Message message : listTemp) {
                if (MemData.isConfirmEmail && message.getType() == 2
                        && message.getLink() != null
                        && (message.getLink().contains("connectEmail") ||
                            message.getLink().contains("confirmEmail"))){
                    AppLog.d("过滤掉connectEmail");
                }else {
                    list.add(message);
                }
            }
        }

        return list;
    }

    /**
     * Copies the code to the clipboard before opening the browser, so the code can be pasted on
     * the product page.
     */
    private void gotoBrowser(Context context, String url, String amazonCode) {
        AppUtils.copyToClipboard(context, amazonCode, true);
        AppUtils.gotoSystemBrowser(context, url);
    }

    /**
     * Routes a click by message type. Types missing from the switch do nothing there but still
     * reach the click report and tracking steps below it. The early returns in cases 5 and 11 skip
     * all of those steps.
     */
    private void onMessageClicked(Context context, MessageListData.MessageInfo messageInfo) {
        String link = messageInfo.getLink();
        messageInfo.getViewLink();
        switch (messageInfo.getType()) {
            case 2:
                if (!TextUtils.isEmpty(link)) {
                    // 0：应用内跳转;其他：系统浏览器
                    if (messageInfo.getAndroidOpenType() == 0) {
                        try {
                            // Tries an in-app module first and falls back to the in-app web view
                            // only when tryOpenModule returns false. Exceptions from either call
                            // are logged and swallowed.
                            if (!AppUtils.tryOpenModule(context, link) && !TextUtils.isEmpty(link)) {
                                WebViewUtil.gotoWebView(link, messageInfo.getTitle());
                            }
                        } catch (Exception e) {
                            AppLog.e(e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        // Wraps a VIEW intent in a chooser, so the user picks the app that opens
                        // the link.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(link));
                        context.startActivity(Intent.createChooser(intent, "Choose browser"));
                    }
                }
                break;
            case 3:
                break;
            case 4:
                // Type 4 ignores the link and only posts a HomeToOvulationFragmentMsg with
                // argument 1 for EventBus subscribers.
                EventBus.getDefault().post(new HomeToOvulationFragmentMsg(1));
                break;
            case 5:
                // An invitation already refused or accepted opens nothing and returns before any
                // tracking. Otherwise a two-button dialog calls refuse or confirm, passing the
                // invite and extra ids as strings that those methods parse back to long.
                if (MailInviteStatus.HAS_REFUSE.getText().equals(messageInfo.getInviteStatus())
                        || MailInviteStatus.HAS_ACCEPT.getText().equals(messageInfo.getInviteStatus())) {
                    return;
                }
                new NewCommonMessageDialog.Builder(context).setTitle(context.getString(AppResources.string.consultation_ultrasound_h1c67fff))
                        .setLeftText(context.getString(AppResources.string.common_refused), dialog ->
                                refuse(context, String.valueOf(messageInfo.getInviteId()), String.valueOf(messageInfo.getExtraId())))
                        .setRightText(context.getString(AppResources.string.common_confirmed), dialog ->
                                confirm(context, String.valueOf(messageInfo.getInviteId()), String.valueOf(messageInfo.getExtraId())))
                        .show();
                break;
            case 6:
                if (!TextUtils.isEmpty(link)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    context.startActivity(Intent.createChooser(intent, "Choose browser"));
                }
                break;
            case 7:
            case 8:
                try {
                    // Types 7 and 8 decide from the link's query parameters. couponList=1 opens
                    // the coupon list. activityType INVITE_FRIEND_ADD_GUARANTEE selects a target
                    // from linkType. Any other activityType, null included, asks the server for a
                    // coupon code.
                    Uri parse = Uri.parse(link);
                    String couponType = parse.getQueryParameter("activityType");
                    String parameter = parse.getQueryParameter("couponList");
                    if (parameter != null && parameter.equals("1")) {
                        ARouter.getInstance().build("/order/CouponListActivity").navigation();
                    } else if ("INVITE_FRIEND_ADD_GUARANTEE".equals(couponType)) {
                        String linkType = parse.getQueryParameter("linkType");
                        // A missing or unknown linkType does nothing.
                        if (!TextUtils.isEmpty(linkType)) {
                            switch (linkType) {
                                case "COUPON_LIST":
                                    ARouter.getInstance().build("/order/CouponListActivity").navigation();
                                    break;
                                case "GUARANTEE_ACTIVITY":
                                    String joinProductUrl = UrlUtil.getUrl("app/webview/guarantee/get-free-tests");
                                    // The locale comes from LocaleUtil.getLanguageOutType() and
                                    // modulePhone is fixed at 1, giving the guarantee URL followed
                                    // by "?locale=<language>&modulePhone=1".
                                    String joinProductRul = String.format("?locale=%s&modulePhone=%s", (LocaleUtil.getLanguageOutType()), (1));
                                    String joinProductStr = joinProductUrl + joinProductRul;
                                    ARouter.getInstance()
                                            .build("/app/WebView4SharePremomActivity")
                                            .withString("WEB_TITLE", App.getInstance().getString(AppResources.string.guarantee_product_get_free_tests))
                                            .withString("WEB_URL", joinProductStr).navigation(context);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // On success, "couponCode=<code>" is appended to the original link, the
                        // result is passed through getWebViewUrl, and WebViewActivity opens with
                        // an empty title. On a server error, the server's message is shown in a
                        // toast.
                        ServerApi.getCouponCodeByMessage(couponType, new HttpObserver<CouponCode>() {
                            @Override
                            public void onSuccess(CouponCode couponCode) {
                                ARouter.getInstance().build("/biz/WebViewActivity").withString("WEB_URL",
                                        UrlUtil.getWebViewUrl(UrlUtil.addParamToUrl(link, "couponCode=" + couponCode.getCouponCode()))).withString("WEB_TITLE", "").navigation();
                            }

                            @Override
                            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                                Toast.makeText(context, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    AppLog.e(e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    // Type 9 adds tracking only when a module opened. A link containing membership
                    // or askexpert sends the order track, and the ftc branch runs only if neither
                    // matched. When no module opens and the link is non-empty, the web view opens
                    // instead.
                    if (AppUtils.tryOpenModule(context, link)){
                        if (link.contains("membership") || link.contains("askexpert")) {
                            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("43"));
                        } else if (link.contains("ftc")) {
                            Map<String, Object> param = TrackCommonUtils.INSTANCE.getCommonDataMap();
                            if (!TextUtils.isEmpty(link) && link.contains("ftc")) {
                                TrackerUtils.trackEvent("Message/FTC/Click", param);
                            }
                        }
                    }else if (!TextUtils.isEmpty(link)) {
                        WebViewUtil.gotoWebView(link, messageInfo.getTitle());
                    }
                } catch (Exception e) {
                    AppLog.e(e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 10:
                // Type 10 only posts a MergeDataMsg for EventBus subscribers.
                EventBus.getDefault().post(new MergeDataMsg());
                break;
            case 11:
                // Type 11 carries JSON in its content. Empty content, a null parse result or an
                // empty contentType returns at once, which skips the button action and all
                // tracking below. Only SUBSCRIPTION_GIFT has a handler.
                String messageContent = messageInfo.getContent();
                if (TextUtils.isEmpty(messageContent)) {
                    return;
                }
                try {
                    // 使用Gson解析消息内容，转成自定义消息类
                    final com.google.gson.Gson gson = new com.google.gson.Gson();
                    CustomMessageData customMessageData = gson.fromJson(messageContent, CustomMessageData.class);
                    if (customMessageData == null) {
                        return;
                    }
                    String contentType = customMessageData.getContentType();
                    if (TextUtils.isEmpty(contentType)) {
                        return;
                    }
                    switch (contentType) {
                        case "SUBSCRIPTION_GIFT":
                            // The same content is parsed a second time into the coupon type, to
                            // read its coupon fields.
                            CouponMessageData couponMessageData = new com.google.gson.Gson().fromJson(messageContent, CouponMessageData.class);
                            if (couponMessageData != null) {
                                // A valid time of 0 counts as never expiring. Any other value is
                                // compared with the current epoch millis. For example, 0 gives
                                // false, and a time earlier than System.currentTimeMillis() gives
                                // true.
                                boolean isExpire = couponMessageData.getCouponValidTime() != 0 ? couponMessageData.getCouponValidTime() < System.currentTimeMillis() : false;
                                showCopyConfirmDialog(context, isExpire, couponMessageData.getProductUrl(), couponMessageData.getCode());
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the switch even when JSON parsing threw, because that exception is
                // caught above, so the button action still happens.
                new EventHelp().onTypeClick(messageInfo.buttonLinkType, messageInfo.getLink1(), context);
                break;
            case 12:
                // Type 12 only runs the button action, using buttonLinkType and link1.
                new EventHelp().onTypeClick(messageInfo.buttonLinkType, messageInfo.getLink1(), context);
                break;
        }

        //调用clickMessage   进行统计
        if(messageInfo.getType()< 3 ||
                 messageInfo.getType()== 6 ||
                 messageInfo.getType()== 12){
            // The server click report is sent only for types below 3 and for types 6 and 12. For
            // example, types 9 and 11 are never reported here.
            clickMessage(changeMessage(messageInfo));
        }

        // Tracks email-link clicks with ID "Connect" when the link contains connectEmail, and
        // "Confirm" otherwise. A link containing both strings counts as Connect.
        if(messageInfo.getType() == 2 && messageInfo.getLink() != null
                && (messageInfo.getLink().contains("connectEmail") ||
                    messageInfo.getLink().contains("confirmEmail"))){
            Map<String, Object> param = new HashMap<>();
            param.put("ID", messageInfo.getLink().contains("connectEmail") ? "Connect" : "Confirm");
            TrackerUtils.trackEvent("Message/ConfirmEmail/Click", param);
        }

        // Reads the link's "path" query parameter and fires the report event, with an empty
        // property map, when that path contains "quiz/report?type=". This check runs for every
        // type that reaches this point.
        HashMap<String, Object> properties = new HashMap<>();
        if (!TextUtils.isEmpty(link)) {
            Uri parse = Uri.parse(link);
            String path = parse.getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("quiz/report?type=")) {
                    TrackerUtils.trackEvent("Report/Message/Click", properties);
                }
            }
        }

        // Share-story tracking depends only on the link text, not on the message type.
        if(isShareStoryLink(link)){
            TrackerUtils.trackEvent("Message/Message/ShareStory/Click");
        }
    }

    /**
     * Sets the given status on every row of the current user that matches both the invite id and
     * the extra id, then writes them all in one transaction. When nothing matches, no write
     * happens.
     */
    private void updateMessage(long inviteId, long extraId, String status) {
        QueryBuilder<Message> messageQueryBuilder = DBManager.getDaoInstance().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.User_id.eq(MemData.userId))
                .where(MessageDao.Properties.InviteId.eq(inviteId))
                .where(MessageDao.Properties.ExtraId.eq(extraId))
                .orderDesc(MessageDao.Properties.Create_time);
        List<Message> messageList = messageQueryBuilder.build().list();

        if (messageList != null && messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                messageList.get(i).setInviteStatus(status);
            }
            AppLog.i("updateMessage size  " + messageList.size());
            DBManager.getDaoInstance().getMessageDao().insertOrReplaceInTx(messageList);
        }
    }

    /**
     * Accepts the invitation on the server. On success it lowers the stored invite counter by one,
     * marks the local rows HAS_ACCEPT and posts MsgPushType("10001") to listeners. On failure it
     * only logs, so the local rows keep their old status.
     */
    private void confirm(final Context context, final String inviteId, final String extraId) {
        com.taltedex.taltedex.common.biz.api.ServerApi.acceptMailInvite(extraId, inviteId, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty object) {
                AppLog.d("confirm邀请成功");
                MessagePushUtil.addUserInviteMessageCount(context, -1);
                updateMessage(Long.parseLong(inviteId), Long.parseLong(extraId), MailInviteStatus.HAS_ACCEPT.getText());
                EventBus.getDefault().post(new MsgPushType("10001"));
            }

            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                AppLog.d("confirm邀请失败");
            }
        });
    }

    /**
     * Mirror of confirm for refusal. It has the same counter decrement and event post, but marks
     * the rows HAS_REFUSE.
     */
    private void refuse(final Context context, final String inviteId, final String extraId) {
        com.taltedex.taltedex.common.biz.api.ServerApi.refuseMailInvite(extraId, inviteId, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty object) {
                AppLog.d("refuse邀请成功");
                MessagePushUtil.addUserInviteMessageCount(context, -1);
                updateMessage(Long.parseLong(inviteId), Long.parseLong(extraId), MailInviteStatus.HAS_REFUSE.getText());
                EventBus.getDefault().post(new MsgPushType("10001"));
            }

            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                AppLog.d("refuse邀请失败");
            }
        });
    }

    /**
     * Shows a single vertical button whose text depends on isExpire. Pressing it copies the code
     * and opens productUrl in both cases, then sends the expired or not-expired event. The
     * AmazonGift click event fires when the dialog is shown, not when the button is pressed.
     */
    private void showCopyConfirmDialog(Context context, boolean isExpire, String productUrl, String code) {
        NewCommonMessageDialog.Builder builder = new NewCommonMessageDialog.Builder(context)
                .setTitle(context.getResources().getString(AppResources.string.common_tip));
        String content = isExpire
                ? context.getResources().getString(AppResources.string.member_coupon_has_expired)
                : context.getResources().getString(AppResources.string.member_message_coupon_tip3);
        builder.setContent(content)
                .setLeftText(context.getResources().getString(AppResources.string.common_continue_lowcase), dialog -> {
                    gotoBrowser(context, productUrl, code);
                    TrackerUtils.trackEvent(isExpire ? "Message/Popup/AmazonGift/Expire" : "Message/Popup/AmazonGift/NotExpire");
                })
                .setBtnHorizontal(false)
                .setShowOneBtn(true)
                .show();
        TrackerUtils.trackEvent("Message/Message/AmazonGift/Click");
    }

    /**
     * Reports the click to the "clickMessage" endpoint with only the message id. Successful and
     * non-200 responses are ignored, and failures are only logged.
     */
    private void clickMessage(Message message) {
        ClickMessageReq req = new ClickMessageReq();
        req.setMessageId(message.getMessage_id());
        DataManager.sendPostNewHttpRequest("clickMessage", req, new BaseCallback<BaseModel>() {
            @Override
            protected void onFailure(Throwable e) {
                AppLog.i(e.getMessage());
            }

            @Override
            protected void on200Resp(BaseModel baseModel) {

            }

            @Override
            protected void onNon200Resp(BaseModel baseModel) {

            }
        });
    }

    /**
     * type类型是9的消息中，“不是弹窗的消息”displayed变为1
     */
    private void uploadType9MessageDisplay(List<Message> listBeans) {
        // A null or empty list does nothing. Only rows whose flag actually changes are written, in
        // one update transaction. Because it is called from getMessageList, building the list
        // counts as displaying those rows.
        if (listBeans != null && listBeans.size() != 0) {
            List<Message> list = new ArrayList<>();
            for (Message bean : listBeans) {
                if (bean != null && bean.getType() == 9
                        && !bean.getIsPopup() && bean.getDisplayed() == 0) {
                    bean.setDisplayed(1);
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                DBManager.getDaoInstance().getMessageDao().updateInTx(list);
            }
        }
    }

    /**
     * Removes every stored row with this message id for the current user only; another user's copy
     * stays. When nothing matches, an empty list is passed to deleteInTx.
     */
    public void deleteMessageFromId(long id) {
        List<Message> listTemp = DBManager.getDaoInstance().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Message_id.eq(id))
                .where(MessageDao.Properties.User_id.eq(MemData.userId))
                .build()
                .list();

        DBManager.getDaoInstance().getMessageDao().deleteInTx(listTemp);
    }

    /**
     * A null or empty link is never a share-story link.
     */
    boolean isShareStoryLink(String link){
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        return link.contains("webview/share-story");
    }

    /**
     * Entry point for the Flutter list: loads the filtered rows, marks type 9 rows displayed,
     * converts them and returns a JSON array. An empty store yields "[]".
     */
    public String getMessageList() {
        List<MessageListData.MessageInfo> arrayList = new ArrayList<>();
        List<Message> listTemp = getMessageDBList();
        uploadType9MessageDisplay(listTemp);
        for (Message message : listTemp) {
            MessageListData.MessageInfo loadPageData = changeMessageInfo(message);
            arrayList.add(loadPageData);
        }
        return new Gson().toJson(arrayList);
    }

    /**
     * Gson maps the JSON keys onto MessageInfo's field names, so the caller's JSON must use those
     * names for a field to arrive.
     */
    public void onMessageClick(Context context, String messageJson) {
        MessageListData.MessageInfo messageInfo = new Gson().fromJson(messageJson, MessageListData.MessageInfo.class);
        onMessageClicked(context, messageInfo);
    }

    /**
     * msgType 0 clears the community red dot, and 1 resets the new-message count to 0. Any other
     * value does nothing.
     */
    public void refreshRedDot(Context context, int msgType) {
        switch (msgType) {
            case 0:
                MessageRedDotUtil.getInstance().clearMessageCenterCommunityMessageRedDot();
                break;
            case 1:
                MessagePushUtil.setUserNewMessageCount(context, 0);
                break;
        }
    }

    /**
     * Defaults to not coming from the community and to position 0.
     */
    public void gotoMessagePage(Context context) {
        gotoMessagePage(context, false);
    }

    public void gotoMessagePage(Context context, boolean isFromCommunity) {
        gotoMessagePage(context, isFromCommunity, 0);
    }

    /**
     * Keeps isFromCommunity false and passes the caller's position.
     */
    public void gotoMessagePage(Context context, int from) {
        gotoMessagePage(context, false, from);
    }

    /**
     * The new-message dot is set when either the invite count or the new count is positive, for
     * example invite 0 and new 2 gives true. The chat guide counter is per user and is read before
     * navigation, then raised only when not coming from the community and still below 3. It
     * therefore goes 0, 1, 2, 3 and stays at 3.
     */
    public void gotoMessagePage(Context context, boolean isFromCommunity, int from) {
        boolean isHaveNewMessageRedDot = MessagePushUtil.getUserInviteMessageCount(context) > 0
                || MessagePushUtil.getUserNewMessageCount(context) > 0;
        String messageGroupChatGuideTipKey = "MESSAGE_GROUP_CHAT_GUIDE_TIP_" + UserInfoSp.getInstance().getTaltedexUserId();
        int chatGuideTipNum = AppSp.getInstance().getIntValue(messageGroupChatGuideTipKey, 0);
        MessageRedDotData messageRedDotData = new MessageRedDotData();
        messageRedDotData.setHaveCommunityRedDot(MessageRedDotUtil.getInstance().checkLocalMessageCenterCommunityMessageHaveRedDot());
        messageRedDotData.setHaveNewMessageRedDot(isHaveNewMessageRedDot);
        messageRedDotData.setHaveChatMessageRedDot(MessageRedDotUtil.getInstance().checkLocalMessageCenterChatMessageHaveRedDot());
        String messageRedDotJson = new Gson().toJson(messageRedDotData);
        FlutterPage.openFlutterPage("message/container")
                .withBoolean("isFromCommunity", isFromCommunity)
                .withInt("chatGuideTipNum", chatGuideTipNum)
                .withString("messageRedDotJson", messageRedDotJson)
                .withInt("messageFromPosition", from)
                .navigation(context);
        if (!isFromCommunity && chatGuideTipNum < 3) {
            AppSp.getInstance().saveIntKeyValue(messageGroupChatGuideTipKey, chatGuideTipNum + 1);
        }
    }

    public void destroy() {

    }

}
