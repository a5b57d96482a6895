/*
 * Loads the chat dialog list from three sources in turn: the local database, then the app server,
 * and as a fallback the QuickBlox REST chat service. initData refreshes the cached doctor list in
 * the background, shows whatever dialogs are already stored, and then starts the server request. A
 * server failure, an empty reply or any item without an id hands over to the QuickBlox path.
 * Remote results are written through QbUsersDbManager, and every non-null list given to the view
 * is read back from the database. The flag saying whether local dialogs existed is computed once
 * in initData and passed unchanged to every later view update.
 */
package taltedex.eh.com.consultation.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.MyQBChatDialogResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBChatDialogResponse;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.contract.ChatDialogListContract;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ChatDialogListPresenter implements ChatDialogListContract.IPresenter
{
    /**
     * Set to null by destroy; every callback checks it first, so replies arriving after teardown
     * never reach a detached view.
     */
    private ChatDialogListContract.IView view;
    /**
     * Page size for the QuickBlox dialog request; dialogs beyond the first 100 by last message
     * time are not fetched here.
     */
    private static final int DIALOGS_PER_PAGE = 100;

    public ChatDialogListPresenter(ChatDialogListContract.IView view)
    {
        this.view = view;
    }

    @Override
    public void destroy()
    {
        // Pending requests are not cancelled: their callbacks still run and still write to the
        // database, and only the view updates are skipped.
        view = null;
    }

    @Override
    public void initData()
    {
        // Runs independently of the dialog loading below: the doctor list is only cached, never
        // shown, and a null or empty reply leaves the stored doctors untouched.
        ServerApi.getDoctorList(new HttpObserver<List<DoctorInfo>>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                AppLog.d("更新医生列表失败");
            }

            @Override
            public void onSuccess(List<DoctorInfo> result)
            {
                if (null != result && !result.isEmpty())
                {
                    AppLog.e("更新医生列表成功");
                    QbUsersDbManager.getInstance().saveDoctorList(result);
                }
            }
        });

        // The local list sets the flag for the whole chain: a non-empty database list is shown at
        // once with true, otherwise the view gets false and null.
        boolean isLoadDialogMessage = false;
        List<MyQBChatDialog> myQBChatDialogList = QbUsersDbManager.getInstance().getMyQBChatDialogList();
        if (null != myQBChatDialogList && myQBChatDialogList.size() > 0)
        {
            isLoadDialogMessage = true;
            if (null != view)
                view.showChatDialogList(true, myQBChatDialogList);
        }
        else
        {
            if (null != view)
                view.showChatDialogList(false, null);
        }
        // Called after the local list has been shown, so any remote result replaces what is
        // already on screen.
        getServiceDialogList(isLoadDialogMessage);
    }

    /**
     * Fetches dialogs from the app server and converts them into MyQBChatDialog rows;
     * hasLocalDialogs is only forwarded to the view.
     */
    private void getServiceDialogList(final boolean hasLocalDialogs)
    {
        ServerApi.getQBDialogs(new HttpObserver<MyQBChatDialogResponse>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                AppLog.d("获取聊天列表数据失败");
                getQBChatDialogList(hasLocalDialogs);
            }

            @Override
            public void onSuccess(MyQBChatDialogResponse result)
            {
                // A missing or empty server list is treated like an error and falls back to
                // QuickBlox.
                if (null == result || null == result.getItems() || result.getItems().isEmpty())
                {
                    AppLog.d("获取聊天列表数据失败");
                    getQBChatDialogList(hasLocalDialogs);
                }
                else
                {
                    AppLog.d("获取聊天列表数据成功");
                    boolean allDialogsValid = true;
                    List<QBChatDialogResponse> items = result.getItems();
                    List<MyQBChatDialog> data = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++)
                    {
                        QBChatDialogResponse chatDialog = items.get(i);
                        // One item without an id rejects the whole batch: the fallback starts, the
                        // loop stops, and allDialogsValid keeps the partly built list from being
                        // saved.
                        if (TextUtils.isEmpty(chatDialog.getId()))
                        {
                            allDialogsValid = false;
                            getQBChatDialogList(hasLocalDialogs);
                            break;
                        }
                        MyQBChatDialog myQBChatDialog = new MyQBChatDialog();
                        myQBChatDialog.setName(chatDialog.getName());
                        myQBChatDialog.setType(chatDialog.getType());
                        myQBChatDialog.setDialogId(chatDialog.getId());
                        myQBChatDialog.setCreated_at(chatDialog.getCreatedAt());
                        myQBChatDialog.setUpdated_at(chatDialog.getUpdatedAt());
                        myQBChatDialog.setLast_message(chatDialog.getLastMessage());
                        String messageDataSent = chatDialog.getLastMessageDateSent();
                        // An absent send time is stored as 0, so an empty string becomes 0L
                        // instead of failing in Long.parseLong.
                        if (TextUtils.isEmpty(messageDataSent))
                            messageDataSent = "0";
                        myQBChatDialog.setLast_message_date_sent(Long.parseLong(messageDataSent));
                        myQBChatDialog.setLast_message_id(chatDialog.getLastMessageId());
                        myQBChatDialog.setLast_message_user_id(chatDialog.getLastMessageUserId());
                        if (null != chatDialog.getOccupantsIds())
                        {
                            myQBChatDialog.setOccupants_ids((ArrayList<Integer>) chatDialog.getOccupantsIds());
                            List<Integer> occupantsIds = chatDialog.getOccupantsIds();
                            if (null != occupantsIds && occupantsIds.size() > 0)
                            {
                                // Records as user_id the occupant whose id differs from the
                                // current QuickBlox id; with occupants [5, 9] and own id "5",
                                // user_id becomes "9". The loop does not stop, so with several
                                // other occupants the last one wins, and when the own id is empty
                                // user_id stays unset.
                                for (Integer occupantsId : occupantsIds)
                                {
                                    if (!TextUtils.isEmpty(QBChatControlUtil.quickBloxId) && !QBChatControlUtil.quickBloxId.equals(String.valueOf(occupantsId)))
                                    {
                                        myQBChatDialog.setUser_id(String.valueOf(occupantsId));
                                    }
                                }
                            }
                        }
                        myQBChatDialog.setUnread_messages_count(chatDialog.getUnreadMessagesCount());
                        data.add(myQBChatDialog);
                    }
                    // Nothing is shown when conversion produced no rows or was aborted; in the
                    // aborted case the QuickBlox fallback reports instead.
                    if (data.size() > 0 && allDialogsValid)
                    {
                        QbUsersDbManager.getInstance().saveMyQBChatDialogList(data);
                        if (null != view)
                            view.showChatDialogList(hasLocalDialogs, QbUsersDbManager.getInstance().getMyQBChatDialogList());
                    }
                }

            }
        });
    }

    /**
     * Fallback that asks QuickBlox directly for private dialogs, newest last message first. If
     * QuickBlox has not finished initialising, the method returns without any view update, so the
     * view keeps whatever initData showed.
     */
    private void getQBChatDialogList(final boolean hasLocalDialogs)
    {
        if (App.isInitQuickBloxFinish)
        {
            QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
            // Needs both an active chat login and a stored QBUser; otherwise the view gets null.
            if (ChatHelper.getInstance().isLogged() && null != qbUser)
            {
                AppLog.d("通过QB的接口,获取聊天列表数据");
                QBRequestGetBuilder qbRequestGetBuilder = new QBRequestGetBuilder();
                qbRequestGetBuilder.setLimit(DIALOGS_PER_PAGE);
                qbRequestGetBuilder.sortDesc("last_message_date_sent");
                QBRestChatService.getChatDialogs(QBDialogType.PRIVATE, qbRequestGetBuilder).performAsync(new QBEntityCallback<ArrayList<QBChatDialog>>()
                {
                    @Override
                    public void onError(QBResponseException responseException)
                    {
                        AppLog.e("通过QB的接口,获取聊天列表数据失败");
                        if (null != responseException)
                        {
                            AppLog.e("responseException:" + responseException.getMessage());
                        }
                        if (null != view)
                        {
                            view.showChatDialogList(hasLocalDialogs, null);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<QBChatDialog> qbChatDialogs, Bundle bundle)
                    {
                        if (null != qbChatDialogs)
                        {
                            AppLog.d("通过QB的接口,获取聊天列表数据成功,result：" + new Gson().toJson(qbChatDialogs));
                            // The already-requested flag is set whenever a list object arrives,
                            // even an empty one.
                            UserInfoSp.getInstance().setQBDialogMessageAlreadyReq();
                            QbUsersDbManager.getInstance().saveQBChatDialogList(qbChatDialogs);

                            // An empty reply is still saved but causes no view update, while a
                            // null reply sends null.
                            if (null != view && qbChatDialogs.size() > 0)
                            {
                                view.showChatDialogList(hasLocalDialogs, QbUsersDbManager.getInstance().getMyQBChatDialogList());
                            }
                        }
                        else
                        {
                            if (null != view)
                                view.showChatDialogList(hasLocalDialogs, null);
                        }
                    }
                });
            }
            else
            {
                AppLog.d("未登录QB系统,获取聊天列表数据");
                if (null != view)
                    view.showChatDialogList(hasLocalDialogs, null);
            }
        }
    }
}
