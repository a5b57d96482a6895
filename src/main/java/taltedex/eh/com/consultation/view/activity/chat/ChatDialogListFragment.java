/*
 * Shows the user's chat dialogs in a list, with an empty-state hint and a header banner about
 * notifications or chat connection state. A presenter loads the data and answers through
 * showChatDialogList, which fills the adapter and reports the unread total to an optional host
 * callback. EventBus events for connection changes, session-restore results and new messages
 * re-check the banner or reload the list. Tapping a dialog first makes sure the chat user is
 * logged in, then opens ChatActivity for a result, and that result updates the locally stored
 * dialog before the list reloads. initUi must run before initData and the banner check, because
 * those use the loading dialog and the adapter it creates.
 */
package taltedex.eh.com.consultation.view.activity.chat;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.contract.ChatDialogListContract;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.event.ChatConnectEvent;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.event.ChatResumeFinish;
import taltedex.eh.com.consultation.presenter.ChatDialogListPresenter;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.utils.qb.callback.QbEntityCallbackImpl;
import taltedex.eh.com.consultation.view.adapter.MyChatDialogsAdapter;
import taltedex.eh.com.consultation.view.views.span.NoChatMessageSpan;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.NetworkUtils;

public class ChatDialogListFragment extends Fragment  implements ChatDialogListContract.IView {
    /**
     * Request code used when opening ChatActivity; onActivityResult applies returned changes only
     * for this code.
     */
    private static final int REQUEST_DIALOG_ID_FOR_UPDATE = 165;

    private RecyclerView dialogsListView;
    private MyChatDialogsAdapter dialogsAdapter;
    private LoadingDialog loadingDialog;
    private LinearLayout emptyHintLayout;
    private TextView tvGoConsultation;

    /**
     * Optional host listener that gets the unread total after each list delivery; it may be null.
     */
    private Callback callback;

    /**
     * Schedules the delayed banner check; onDestroy clears every pending callback so none runs
     * after destruction.
     */
    private Handler handler = new Handler();

    /**
     * Starts true, so session-restore failures that no tap started show no toast; a tap with no
     * stored user sets it false until the next relogin_fail.
     */
    private boolean isReceiver = true;

    /**
     * Replaced with a new instance on every initData call; onDestroy destroys whichever one is
     * held at that point.
     */
    private ChatDialogListPresenter chatDialogListPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the @Subcriber methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("onActivityResult with ResultCode: " + resultCode + " RequestCode: " + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result for the chat request that carries an intent is applied.
            if (requestCode == REQUEST_DIALOG_ID_FOR_UPDATE && data != null) {
                String dialogId = data.getStringExtra("dialogId");
                String lastMessage = data.getStringExtra("last_message");
                // A missing time reads as 0 and is then left unset, so the stored time is kept.
                long lastMessageTime = data.getLongExtra("last_message_time", 0);
                String name = data.getStringExtra("username");
                // If the dialog is not in the local database, nothing is stored and the list is
                // not reloaded.
                QBChatDialog qbChatDialog = QbUsersDbManager.getInstance().getMyQBChatDialogByID(dialogId);
                if (qbChatDialog != null) {
                    // The unread count is always reset to 0, even when the other extras are empty.
                    qbChatDialog.setUnreadMessageCount(0);
                    if (!TextUtils.isEmpty(lastMessage)) {
                        qbChatDialog.setLastMessage(lastMessage);
                    }
                    if (lastMessageTime != 0) {
                        qbChatDialog.setLastMessageDateSent(lastMessageTime);
                    }
                    if (!TextUtils.isEmpty(name)) {
                        qbChatDialog.setName(name);
                    }
                    // Stores the change, then reloads through the presenter so the list shows it.
                    QbUsersDbManager.getInstance().updateQBChatDialog(qbChatDialog);
                    initData();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_dialog_list, container, false);
        // initUi has to come first, since initData shows loadingDialog and
        // checkPlayServicesAvailable uses dialogsAdapter, both created there.
        initUi(view);
        initData();
        checkPlayServicesAvailable();
        return view;
    }

    @Override
    public void onDestroy() {
        // Hides the loading dialog before the presenter is destroyed, so it is not left showing.
        dismissLoading();
        if (chatDialogListPresenter != null) {
            chatDialogListPresenter.destroy();
        }
        EventBus.getDefault().unregister(this);
        // A null token removes all callbacks and messages, including a pending 500 ms banner
        // check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Subcriber
    public void receiverChatConnect(ChatConnectEvent chatConnectEvent){
        if (chatConnectEvent != null) {
            AppLog.d("receiverChatConnect：" + chatConnectEvent.getConnectState());
            // "Disconnected" checks the banner at once, "connect_success" checks it after 500 ms,
            // and any other state does nothing.
            if ("Disconnected".equals(chatConnectEvent.getConnectState())){
                checkNotifySetting();
            }else if ("connect_success".equals(chatConnectEvent.getConnectState())){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkNotifySetting();
                    }
                }, 500);
            }
        }
    }

    @Subcriber
    public void receiverConnect(ChatResumeFinish chatResumeFinish){
        if (chatResumeFinish != null) {
            AppLog.d("receiverConnect：" + chatResumeFinish.getOnResumeFinish());
        }
        // Toasts only for a restore started by a tap (isReceiver false) that reports relogin_fail,
        // and then resets the flag. Every event, even a null one, still hides loading and
        // re-checks the banner.
        if (!isReceiver && chatResumeFinish != null && "relogin_fail".equals(chatResumeFinish.getOnResumeFinish())){
            isReceiver = true;
            ToastUtils.shortToast(getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
        }
        dismissLoading();
        checkNotifySetting();
    }

    @Subcriber
    public void receiverMessage(ChatEvent chatEvent){
        // Any event name other than NEW_MESSAGE is ignored; a new message reloads the whole list.
        if ("NEW_MESSAGE".equals(chatEvent.getEvent())){
            initData();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows loading, which showChatDialogList hides once the presenter answers; loadingDialog must
     * already exist, so initUi must have run.
     */
    private void initData() {
        loadingDialog.show();
        chatDialogListPresenter = new ChatDialogListPresenter(this);
        chatDialogListPresenter.initData();
    }

    /**
     * Sets banner mode 1 when system notifications are off. Otherwise mode 2 is set if QuickBlox
     * is not initialised, the user is not logged in, there is no network, or no user is stored. If
     * none of these hold, the banner is removed. For example, with notifications on and logged in
     * but offline, mode 2 is used.
     */
    private void checkNotifySetting(){
        AppLog.d("checkNotifySetting");
        if(!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()){
            // The parent is passed only for layout params; false keeps the header unattached until
            // the adapter places it.
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_notification_tip, dialogsListView, false);
            dialogsAdapter.setHeaderView(headerView, 1);
        }else {
            if (!App.isInitQuickBloxFinish || !ChatHelper.getInstance().isLogged()
                    || !NetworkUtils.checkNetwork(getActivity())
                    || QBSharedPrefsHelper.getInstance().getQbUser() == null) {
                AppLog.d("setHeaderView");
                View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_notification_tip, dialogsListView, false);
                dialogsAdapter.setHeaderView(headerView, 2);
            }else {
                AppLog.d("removeHeaderView");
                dialogsAdapter.removeHeaderView();
            }
        }
    }

    private void initUi(View view) {
        emptyHintLayout = view.findViewById(R.id.ll_chat_empty);
        tvGoConsultation = view.findViewById(R.id.tv_go_consultation);
        // Length of the clickable prefix depends on the language of the text
        int spanLength = 22;
        // Locales not matched here keep 22. German covers characters 0 to 28, and the translated
        // string must be at least that long or setSpan throws.
        if (LocaleUtil.isEnglish()) {
            spanLength = 22;
        } else if (LocaleUtil.isSpanish()) {
            spanLength = 22;
        } else if (LocaleUtil.isItalian()) {
            spanLength = 23;
        } else if (LocaleUtil.isGerman()) {
            spanLength = 29;
        } else if (LocaleUtil.isFrench()) {
            spanLength = 25;
        }
        SpannableString spannableString = new SpannableString(getString(com.taltedex.taltedex.common.biz.R.string.consultation_request_with_provider));
        // All three spans cover the same prefix range: the custom span, an underline and the
        // primary colour.
        spannableString.setSpan(new NoChatMessageSpan(getActivity()), 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.consultation_colorPrimary)), 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoConsultation.setText(spannableString);
        // Lets the TextView pass taps on to clickable spans in its text.
        tvGoConsultation.setMovementMethod(LinkMovementMethod.getInstance());

        dialogsListView = view.findViewById(R.id.list_dialogs_chats);

        dialogsAdapter = new MyChatDialogsAdapter(getActivity());

        dialogsListView.setAdapter(dialogsAdapter);

        dialogsAdapter.setOnItemClickListener(new MyChatDialogsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyQBChatDialog qbChatDialog) {
                // A tap before QuickBlox initialisation has finished only shows an error dialog.
                if (!App.isInitQuickBloxFinish) {
                    QBChatControlUtil.getInstance().showInitErrorDialog(getActivity());
                    return;
                }
                showLoading();
                QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
                // There are three cases. A stored and logged-in user connects to chat and opens
                // the dialog. With no stored user, the session restore is marked as tap-started
                // and its result comes through receiverConnect. A stored but logged-out user logs
                // in first and then connects to chat.
                if (qbUser != null && ChatHelper.getInstance().isLogged()){//当前处于登录状态
                    reloginToChat(qbUser, qbChatDialog);
                }else if (qbUser == null){
                    isReceiver = false;
                    showLoading();
                    QBChatControlUtil.getInstance().restoreChatSession();
                }else {
                    ToastUtils.shortToast(getString(com.taltedex.taltedex.common.biz.R.string.consultation_chat_chat_is_connecting));
                    AppLog.d("重新登录");
                    ChatHelper.getInstance().login(qbUser, new QBEntityCallback<QBUser>() {
                        @Override
                        public void onSuccess(QBUser user, Bundle bundle) {
                            AppLog.d("Relogin Successful");
                            reloginToChat(qbUser, qbChatDialog);
                        }

                        @Override
                        public void onError(QBResponseException e) {
                            // The exception may be null; loading is hidden either way and no chat
                            // is opened.
                            if (e != null) {
                                AppLog.d(e.getMessage());
                                QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_signin", e.toString());
                            }
                            dismissLoading();
                        }
                    });
                }
            }
        });

        // Created last in initUi, so showLoading and dismissLoading do nothing until then.
        loadingDialog = new LoadingDialog(getActivity());
    }

    /**
     * Logs into the chat service and, on success, opens ChatActivity for the dialog stored under
     * the tapped item's user id. A failure shows a network toast and uploads the error text.
     */
    private void reloginToChat(QBUser qbUser, final MyQBChatDialog qbChatDialog) {
        ChatHelper.getInstance().loginToChat(qbUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, Bundle bundle) {
                dismissLoading();
                // The lookup key is the item's user id turned into a string, not the dialog id.
                QBChatDialog dialog = QbUsersDbManager.getInstance().getMyQBChatDialog(String.valueOf(qbChatDialog.getUser_id()));
                ChatActivity.startForResultWithFragment(ChatDialogListFragment.this, REQUEST_DIALOG_ID_FOR_UPDATE, dialog);
            }

            @Override
            public void onError(QBResponseException e) {
                dismissLoading();
                ToastUtils.shortToast(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error);
                QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_login_chat", e.toString());
            }
        });
    }

    private static final int PLAY_SERVICES_REQUEST_CODE = 9000;

    /**
     * Re-checks the banner and cancels notifications first, and then checks Google Play services.
     * A result of 0 means available. An unresolvable error toasts and finishes the host activity,
     * while a resolvable one launches the fix screen with code 9000, which onActivityResult
     * ignores.
     */
    private void checkPlayServicesAvailable() {
        try {
            checkNotifySetting();
            hideNotifications();
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int errorCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
            if (errorCode != 0) {
                if (!apiAvailability.isUserResolvableError(errorCode)) {
                    ToastUtils.shortToast("This device is not supported.");
                    getActivity().finish();
                    return;
                }
                Intent googleAvailabilityIntent = apiAvailability.getErrorResolutionIntent(getActivity(), errorCode, null);
                if (googleAvailabilityIntent != null) {
                    startActivityForResult(googleAvailabilityIntent, PLAY_SERVICES_REQUEST_CODE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches one dialog from the server, stores it and reloads the list; a failure only hides
     * loading.
     */
    private void loadUpdatedDialog(final String dialogId) {
        loadingDialog.show();
        AppLog.d("更新指定的dialog数据");
        ChatHelper.getInstance().getDialogById(dialogId, new QbEntityCallbackImpl<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog result, Bundle bundle) {
                QbUsersDbManager.getInstance().updateQBChatDialog(result);
                initData();
            }

            @Override
            public void onError(QBResponseException e) {
                loadingDialog.dismiss();
            }
        });
    }

    private void hideNotifications() {
        NotificationManager manager =
                (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification this app has posted, not only chat ones.
            manager.cancelAll();
        }
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoading(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view is shown, so the check runs only when an already
        // shown page becomes visible to the user.
        if (isVisibleToUser && isVisible()){
            checkPlayServicesAvailable();
        }
    }

    /**
     * Returns 0 before initUi has created the adapter.
     */
    public int getNotReadMessageCount(){
        if (dialogsAdapter != null) {
            return dialogsAdapter.getNotReadMessage();
        }else {
            return 0;
        }
    }

    @Override
    public void showChatDialogList(boolean isRefresh, List<MyQBChatDialog> qbChatDialogList) {
        dismissLoading();
        // The loading dialog is already hidden; the views are not touched if the host is finishing
        // or destroyed.
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())){
            AppLog.e("聊天列表界面已经退出");
            return;
        }
        // A null or empty result shows the empty hint only on a first load; on a refresh the list
        // already shown stays as it is.
        if (qbChatDialogList == null || qbChatDialogList.size() == 0) {
            if (!isRefresh) {
                emptyHintLayout.setVisibility(View.VISIBLE);
                dialogsListView.setVisibility(View.GONE);
            }
        } else {
            emptyHintLayout.setVisibility(View.GONE);
            dialogsListView.setVisibility(View.VISIBLE);
            dialogsAdapter.updateList(qbChatDialogList);
        }
        // The unread total is reported even when the result was empty.
        if (callback != null && dialogsAdapter != null) {
            callback.getNotReadMessageCount(dialogsAdapter.getNotReadMessage());
        }
    }

    /**
     * Lets the host receive the unread total; it is called after each list delivery.
     */
    public interface Callback {

        void getNotReadMessageCount(int count);
    }
}
