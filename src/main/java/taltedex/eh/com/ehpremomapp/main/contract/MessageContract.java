/*
 * Declares the message list contract. View is generic over its item type and extends MvpView, and
 * MessageView fixes that type to Message and adds success and failure callbacks. Presenter is an
 * MvpPresenter of MessageView and repeats those callback signatures alongside loading, updating
 * and clicking messages.
 */
package taltedex.eh.com.ehpremomapp.main.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpView;

public interface MessageContract {

    interface View<M> extends MvpView {

        void initData();

        void initView();

        void setData(List<M> messageList);

    }

    interface MessageView extends View<Message>{

        void onSuccess();

        void onFailed(String errorMessage);
    }

    interface Presenter extends MvpPresenter<MessageView>{

        void loadData();

        void updateMessage(long serverId, long left, String priceString);

        void clickMessage(Message message);

        void getNewMessage();

        void onSuccess();

        void onFailed(String errorMessage);
    }

}
