/*
 * Connects the message screen to MessageModel. It asks the model for new-type messages, then
 * fetches the server message list and has the model save any data that comes back. After that it
 * reads the stored list back, marks unseen type 9 messages as shown and hands the list to the
 * view. attachView must run before anything reaches loadData, because view is only assigned there
 * and loadData calls it.
 */
package taltedex.eh.com.ehpremomapp.main.presenter;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.ehpremomapp.main.contract.MessageContract;
import taltedex.eh.com.ehpremomapp.main.model.MessageModel;
import taltedex.eh.com.utillibrary.log.AppLog;

public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.MessageView view;
    private MessageModel messageModel;

    /**
     * Each presenter creates its own model and passes itself into it.
     */
    public MessagePresenter() {
        this.messageModel = new MessageModel(this);
    }

    /**
     * 将未展示的类型9提示消息标记为已展示并保存, 防止重复展示
     */
    private void uploadType9MessageDisplay(List<Message> messages) {
        if(messages == null || messages.size() == 0) {
            return;
        }
        List<Message> newMessageList = new ArrayList<>();
        for(Message m : messages) {
            // Only non-null, non-popup type 9 entries with displayed 0 qualify. They are changed
            // in place, so the same list later handed to the view already shows displayed 1 for
            // them.
            if(null != m && m.getType() == 9 && !m.getIsPopup() && m.getDisplayed() == 0) {
                m.setDisplayed(1);
                newMessageList.add(m);
            }
        }
        if(newMessageList.size() > 0) {
            // All changed rows are written in one updateInTx call, and nothing is written when no
            // entry qualified.
            DBManager.getDaoInstance().getMessageDao().updateInTx(newMessageList);
        }
    }

    @Override
    public void clickMessage(Message message) {
        messageModel.clickMessage(message);
    }

    @Override
    public void getNewMessage() {
        String[] params = {};
        // The model call runs before the request is sent, and the request goes out with an empty
        // params array.
        messageModel.getNewTypeMessageList();

        DataManager.sendGetNewHttpRequest("getMessageList", params, new BaseCallback<MessageListData>() {
            @Override
            protected void on200Resp(MessageListData modelData) {
                AppLog.d("获取MessageList成功");
                // Only a 200 reply with non-null data saves anything. All three outcomes then end
                // in loadData, so the view is still filled from stored messages when the fetch
                // fails.
                if(modelData != null && modelData.getData() != null) {
                    messageModel.saveMessageList(modelData.getData());
                }
                loadData();
            }

            @Override
            protected void onNon200Resp(MessageListData modelData) {
                AppLog.d("获取MessageList失败");
                loadData();
            }

            @Override
            protected void onFailure(Throwable throwable) {
                AppLog.d("获取MessageList失败");
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        List<Message> messages = messageModel.getMessageList();
        uploadType9MessageDisplay(messages);
        view.setData(messages);
    }

    @Override
    public void onFailed(String resultMessage) {
        view.onFailed(resultMessage);
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void updateMessage(long idClient, long createTime, String sysMessageId) {
        messageModel.updateMessage(idClient, createTime, sysMessageId);
    }

    @Override
    public void attachView(MessageContract.MessageView view) {
        this.view = view;
        // The view is stored first, then initView runs before initData.
        view.initView();
        view.initData();
    }

    @Override
    public void detachView(boolean isFree) {

    }
}
