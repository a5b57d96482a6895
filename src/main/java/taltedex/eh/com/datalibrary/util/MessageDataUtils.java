/*
 * Converts server message entries into Message entities for the current user and hands the batch
 * to the DataManager database queue. There it is saved in one greenDAO transaction, and
 * CheckPopupMessageDataMsg is then posted so listeners re-check popup messages. If an exception
 * reaches the catch block, HomeNewPopupMessageShowState is posted instead, so listeners still get
 * a signal.
 */
package taltedex.eh.com.datalibrary.util;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPopupMessageDataMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState;
import taltedex.eh.com.utillibrary.log.AppLog;

public class MessageDataUtils {
    /**
     * 保存站内信相关信息
     */
    public static void saveMessageList(List<MessageListData.MessageInfo> messageInfoList){
        try {
            // The list is built fully before the write is queued, so the lambda captures a
            // finished list, and nothing is saved if a conversion throws.
            List<Message> messages = new ArrayList<>();
            // A null messageInfoList throws NullPointerException here, which the catch turns into
            // the HomeNewPopupMessageShowState post. An empty list still queues an empty write and
            // the check message.
            for (MessageListData.MessageInfo messageInfo : messageInfoList) {
                Message message = new Message();
                // Rows are tagged with MemData.userId as read at conversion time, not when the
                // queued write runs.
                message.setUser_id(MemData.userId);
                message.setMessage_id(messageInfo.getMessageId());
                message.setCampaign_id(messageInfo.getCampaignId());
                message.setNotification_id(messageInfo.getNotificationId());
                message.setType(messageInfo.getType());
                message.setTitle(messageInfo.getTitle());
                message.setContent(messageInfo.getContent());
                message.setImage_url(messageInfo.getImageUrl());
                message.setLink(messageInfo.getLink());
                message.setUpdate_time(messageInfo.getUpdateTime());
                message.setCreate_time(messageInfo.getCreateTime());
                message.setInviteId(messageInfo.getInviteId());
                message.setExtraId(messageInfo.getExtraId());
                message.setInviteStatus(messageInfo.getInviteStatus());
                message.setAndroidOpenType(messageInfo.getAndroidOpenType());
                message.setIsPopup(messageInfo.isPopup());
                message.setAddMsgList(messageInfo.isAddMsgList());
                message.setPriority(messageInfo.getPriority());
                message.setViewLink(messageInfo.getViewLink());
                message.setNoBack(messageInfo.isNoBack());
                message.setButtonLinkType(messageInfo.buttonLinkType);
                message.setButtonName(messageInfo.buttonName);
                messages.add(message);
            }
            DataManager.sendDBRequest(()->{
                AppLog.i("save message："+messages.size());
                // insertOrReplace overwrites a row with the same primary key instead of adding a
                // duplicate. The check message is posted only after this call returns.
                DBManager.getDaoInstance().getMessageDao().insertOrReplaceInTx(messages);
                EventBus.getDefault().post(new CheckPopupMessageDataMsg());
            });
        }catch (Exception e){
            e.printStackTrace();
            EventBus.getDefault().post(new HomeNewPopupMessageShowState());
        }
    }
}
