/*
 * Declares the view and presenter for a chat dialog list screen; the view receives a boolean flag
 * together with the list of dialogs.
 */
package taltedex.eh.com.consultation.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;

public interface ChatDialogListContract {

    interface IPresenter {
        void initData();

        void destroy();
    }

    interface IView {
        void showChatDialogList(boolean flag, List<MyQBChatDialog> list);
    }

}
