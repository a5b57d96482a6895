/*
 * Reads, fetches and stores the current user's messages. Local lists come from the greenDAO
 * Message table, filtered by MemData.userId and sorted newest first by create time. Server fetches
 * do one of three things with their results: hand them to a main presenter, pass them to
 * MessageDataUtils, or turn them into Message rows that are inserted or replaced in one
 * transaction. Outcomes reach callers through presenter callbacks or EventBus events:
 * HomeNewPopupMessageShowState when the version-based fetch has nothing to store, and
 * InsertMsgSuccess after a batch insert. updateMessage rewrites the invite status of stored rows
 * in place.
 */
package taltedex.eh.com.ehpremomapp.main.model;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.RespAppMsgList;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.greendao.MessageDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ClickMessageReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MessageDataUtils;
import taltedex.eh.com.ehpremomapp.main.contract.MainContract;
import taltedex.eh.com.ehpremomapp.main.contract.MessageContract;
import taltedex.eh.com.utillibrary.constant.ServerMessage;
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState;
import taltedex.eh.com.utillibrary.eventBusMsg.InsertMsgSuccess;
import taltedex.eh.com.utillibrary.log.AppLog;

public class MessageModel {

    /**
     * Used only by the clickMessage callbacks, each of which checks it for null before calling it.
     */
    private MessageContract.Presenter presenter;

    public MessageModel(MessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reports a message click to the server by its message id. Success calls presenter.onSuccess,
     * a network failure passes a fixed text, and a non-200 reply passes the text that
     * ServerMessage maps from the response code.
     */
    public void clickMessage(Message message){
        ClickMessageReq clickMessageReq = new ClickMessageReq();
        clickMessageReq.setMessageId(message.getMessage_id());
        DataManager.sendPostNewHttpRequest("clickMessage", clickMessageReq, new BaseCallback<BaseModel>() {
            @Override
            protected void on200Resp(BaseModel object) {
                if(presenter!=null){
                    presenter.onSuccess();
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                AppLog.i(t.getMessage());
                if(presenter!=null){
                    presenter.onFailed("Failed to connect to the network. Please try again.");
                }
            }

            @Override
            protected void onNon200Resp(BaseModel object) {
                if(presenter!=null){
                    presenter.onFailed(ServerMessage.getCodeMsg(object.getCode()));
                }
            }
        });
    }

    /**
     * Returns the current user's messages whose type is one of 2 to 8, 10 or 11, plus type 9 only
     * when AddMsgList is not 0.
     */
    public List<Message> getMessageList() {
        QueryBuilder<Message> queryBuilder = DBManager.getDaoInstance().getMessageDao().queryBuilder();
        // The user filter is ANDed with the whereOr group. A type-9 row with AddMsgList 0 is
        // dropped while one with AddMsgList 1 is kept, and type 1 rows never appear here although
        // getPopupMessageList returns them.
        QueryBuilder<Message> where = queryBuilder
                .where(MessageDao.Properties.User_id.eq(MemData.userId));
        where = where.whereOr(MessageDao.Properties.Type.eq(2),
                MessageDao.Properties.Type.eq(3),
                MessageDao.Properties.Type.eq(4),
                MessageDao.Properties.Type.eq(5),
                MessageDao.Properties.Type.eq(6),
                MessageDao.Properties.Type.eq(7),
                MessageDao.Properties.Type.eq(8),
                MessageDao.Properties.Type.eq(10),
                MessageDao.Properties.Type.eq(11),
                queryBuilder.and(
                        MessageDao.Properties.Type.eq(9),
                        MessageDao.Properties.AddMsgList.notEq(0)
                        )
        );
        return where
                .orderDesc(MessageDao.Properties.Create_time)
                .build()
                .list();
    }


    /**
     * Uses the presenter argument, not the field. That presenter gets exactly one postNewMessage
     * call: the server data on a 200 reply, and null on a non-200 reply or a failure, so null
     * marks a failed fetch.
     */
    public void getNewMessage(MainContract.Presenter presenter){
        DataManager.sendGetNewHttpRequest("getMessageList", new String[]{}, new BaseCallback<MessageListData>() {
            @Override
            protected void on200Resp(MessageListData result) {
                AppLog.d("获取MessageList成功");
                presenter.postNewMessage(result.getData());
            }
            @Override
            protected void onNon200Resp(MessageListData result) {
                AppLog.d("获取MessageList失败");
                presenter.postNewMessage(null);
            }
            @Override
            protected void onFailure(Throwable t) {
                AppLog.d("获取MessageList失败");
                AppLog.i(t.getMessage());
                presenter.postNewMessage(null);
            }
        });

    }



    /**
     * Fetches messages newer than the version string saved by the previous successful call.
     */
    public void getNewTypeMessageList() {
        ServerApi.getAppMsgList(PersonalInfoSp.getInstance().getLastMessageListDataVersion(), new HttpObserver<RespAppMsgList>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse response) {
                AppLog.e(response.getMessage());
                EventBus.getDefault().post(new HomeNewPopupMessageShowState());
            }

            @Override
            public void onSuccess(RespAppMsgList result) {
                // Each early exit posts HomeNewPopupMessageShowState, as the server-error path
                // does, so listeners hear about every outcome that stores nothing.
                if (result == null) {
                    EventBus.getDefault().post(new HomeNewPopupMessageShowState());
                    return;
                }

                // The version is saved before the data check. The next call therefore asks from
                // this point even when this reply carries no messages, while an empty time keeps
                // the old version.
                if (!TextUtils.isEmpty(result.getMessageTime())) {
                    PersonalInfoSp.getInstance().saveLastMessageListDataVersion(result.getMessageTime());
                }
                // Only a non-empty list reaches MessageDataUtils.saveMessageList, and that path
                // posts no event from this method.
                if (result.getData() == null || result.getData().isEmpty()) {
                    EventBus.getDefault().post(new HomeNewPopupMessageShowState());
                    return;
                }
                AppLog.i("收到message size  " + result.getData().size());
                MessageDataUtils.saveMessageList(result.getData());
            }
        });
    }


    /**
     * Returns the current user's messages of type 1, 6 or 7, newest first; types 6 and 7 also
     * appear in getMessageList.
     */
    public List<Message> getPopupMessageList(){
        QueryBuilder<Message> where = DBManager.getDaoInstance().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.User_id.eq(MemData.userId));
        Property type = MessageDao.Properties.Type;
        return where
                .whereOr(type.eq(1), type.eq(6), type.eq(7))
                .orderDesc(MessageDao.Properties.Create_time)
                .build()
                .list();
    }


    /**
     * Copies each server MessageInfo into a new Message tagged with the current user id and
     * returns that list at once. Rows are written through DataManager.sendDBRequest, so the
     * returned list does not show whether the insert has run. A null info or an empty list returns
     * an empty list and starts no database work.
     */
    public List<Message> saveMessageList(MessageListData.MessageListInfo messageListInfo) {
        List<Message> messages = new ArrayList<>();
        if (messageListInfo != null && !messageListInfo.getMessageList().isEmpty()) {
            AppLog.d("save message："+messageListInfo.getMessageList().size());
            for (MessageListData.MessageInfo messageInfo : messageListInfo.getMessageList()) {
                Message message = new Message();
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
                message.setButtonLinkType(messageInfo.buttonLinkType);
                message.setButtonName(messageInfo.buttonName);
                messages.add(message);
            }
            // insertOrReplaceInTx writes the whole batch in one transaction and overwrites rows
            // with the same key, so saving a message again replaces it. InsertMsgSuccess is posted
            // only after that call returns.
            DataManager.sendDBRequest(new DBRequest() {
                @Override
                public void dbOperation() {
                    AppLog.i("收到message size  " + messages.size());
                    DBManager.getDaoInstance()
                            .getMessageDao()
                            .insertOrReplaceInTx(messages);
                    EventBus.getDefault().post(new InsertMsgSuccess());

                }
            });
        }
        return messages;
    }

    /**
     * Sets inviteStatus on every stored message of the current user that matches both inviteId and
     * extraId, then writes them all back in one transaction. Chained where calls are ANDed, so a
     * row must match all three conditions; if none match, nothing is written.
     */
    public void updateMessage(long inviteId, long extraId, String status) {
        WhereCondition userCondition = MessageDao.Properties.User_id.eq(MemData.userId);
        List<Message> messages = DBManager.getDaoInstance()
                .getMessageDao()
                .queryBuilder()
                .where(userCondition)
                .where(MessageDao.Properties.InviteId.eq(inviteId))
                .where(MessageDao.Properties.ExtraId.eq(extraId))
                .orderDesc(MessageDao.Properties.Create_time)
                .build()
                .list();
        if (messages != null && messages.size()>0) {
            for(int i = 0;i<messages.size();i++){
                Message message = messages.get(i);
                message.setInviteStatus(status);
            }
            AppLog.i("updateMessage size  " + messages.size());
            DBManager.getDaoInstance()
                    .getMessageDao()
                    .insertOrReplaceInTx(messages);

        }
    }
}
