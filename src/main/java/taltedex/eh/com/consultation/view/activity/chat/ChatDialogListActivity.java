/*
 * Lists the user's chat dialogs and opens a chosen one in ChatActivity. onPageCreated builds the
 * UI and the presenter, then calls initData(), which shows the loading dialog and asks the
 * presenter to load; the presenter answers through showChatDialogList(). Each onResume refreshes
 * the header banner, clears notifications and checks Google Play Services. A tap on a dialog logs
 * in to chat first if needed, then starts ChatActivity for a result, and onActivityResult writes
 * the returned summary into the local store and reloads. Event-bus handlers react to connection
 * changes, session-restore results and new messages by refreshing the banner or the list.
 */
package taltedex.eh.com.consultation.view.activity.chat;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.List;

import org.simple.eventbus.Subcriber;

import androidx.core.content.ContextCompat;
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
import taltedex.eh.com.consultation.view.activity.DoctorListActivity;
import taltedex.eh.com.consultation.view.adapter.MyChatDialogsAdapter;
import taltedex.eh.com.consultation.view.views.span.NoChatMessageSpan;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.NetworkUtils;

/**
 * 聊天窗口列表
 */
public class ChatDialogListActivity extends TopBarBaseActivity implements ChatDialogListContract.IView {
    /**
     * Request code shared by ChatActivity.startForResult and onActivityResult; only results
     * carrying this code update the stored dialog.
     */
    private static final int REQUEST_DIALOG_ID_FOR_UPDATE = 165;
    /**
     * Request code for the Play Services resolution screen; onActivityResult acts only on 165, so
     * no result for this code is handled.
     */
    private static final int PLAY_SERVICES_REQUEST_CODE = 9000;

    private RecyclerView dialogsListView;
    private MyChatDialogsAdapter dialogsAdapter;

    private LoadingDialog loadingDialog;
    private ChatDialogListPresenter chatDialogListPresenter;

    private TextView tvGoConsultation;
    private LinearLayout emptyHintLayout;
    /**
     * Set to false only when a tap finds no stored chat user; receiverConnect then shows a single
     * error toast and sets it back to true.
     */
    private boolean isReceiver = true;

    /**
     * Created with the no-argument constructor during field initialisation, so it posts to the
     * looper of the thread that built the activity.
     */
    private Handler handler = new Handler();


    public static void start(Context context){
        Intent intent = new Intent(context,ChatDialogListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat_dialog_list;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // initUi must run first because it creates loadingDialog, and initData shows that dialog
        // right away.
        initUi();
        chatDialogListPresenter = new ChatDialogListPresenter(this);
        initData();
    }

    /**
     * Picks one of three banner states. With system notifications off it shows header type 1. If
     * notifications are on but chat is not logged in, the network is down or no chat user is
     * stored, it shows type 2. If none of these hold, it removes the header. Both banner states
     * inflate the same layout and differ only by the type passed to the adapter.
     */
    private void checkNotifySetting(){
        AppLog.d("checkNotifySetting");
        if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
            View headerView = LayoutInflater.from(ChatDialogListActivity.this).inflate(R.layout.layout_no_notification_tip, dialogsListView, false);
            dialogsAdapter.setHeaderView(headerView, 1);
        }else if(!ChatHelper.getInstance().isLogged() || !NetworkUtils.checkNetwork(ChatDialogListActivity.this) || QBSharedPrefsHelper.getInstance().getQbUser() == null){
            AppLog.d("setHeaderView");
            View headerView = LayoutInflater.from(ChatDialogListActivity.this).inflate(R.layout.layout_no_notification_tip, dialogsListView, false);
            dialogsAdapter.setHeaderView(headerView, 2);
        }else{
            AppLog.d("removeHeaderView");
            dialogsAdapter.removeHeaderView();
        }
    }

    private void initData(){
        loadingDialog.show();
        chatDialogListPresenter.initData();
    }

    private void initUi(){
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_chats));
        setTitleTextSize(22f);
        int colorPrimary = ContextCompat.getColor(this, R.color.consultation_colorPrimary);
        setToolbarColor(colorPrimary);
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, this::finish);
        setMenu1Item("myDoctor", R.drawable.ic_chat_mydoctor,()-> DoctorListActivity.startDoctorListActivity(ChatDialogListActivity.this));

        emptyHintLayout = findViewById(R.id.ll_chat_empty);
        tvGoConsultation = findViewById(R.id.tv_go_consultation);

        SpannableString spannableString = new SpannableString(ChatDialogListActivity.this.getString(com.taltedex.taltedex.common.biz.R.string.consultation_request_with_provider));
        // The three spans share one range: a clickable NoChatMessageSpan, an underline and the
        // primary color.
        spannableString.setSpan(new NoChatMessageSpan(this), 0,  22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan()  , 0,  22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.consultation_colorPrimary)), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoConsultation.setText(spannableString);
        // LinkMovementMethod is needed so the clickable span receives taps; without it the text
        // only looks like a link.
        tvGoConsultation.setMovementMethod(LinkMovementMethod.getInstance());

        dialogsListView = findViewById(R.id.list_dialogs_chats);
        dialogsAdapter = new MyChatDialogsAdapter(this);
        dialogsListView.setAdapter(dialogsAdapter);
        dialogsAdapter.setOnItemClickListener(new MyChatDialogsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyQBChatDialog chatDialog) {
                showLoading();
                QBUser chatUser = QBSharedPrefsHelper.getInstance().getQbUser();
                // With a stored user and a live chat login, the chat is opened straight away.
                if(chatUser != null && ChatHelper.getInstance().isLogged()){
                    reloginToChat(chatUser, chatDialog);
                }else if(chatUser != null){
                    ToastUtils.shortToast(ChatDialogListActivity.this.getString(com.taltedex.taltedex.common.biz.R.string.consultation_chat_chat_is_connecting));
                    AppLog.d("重新登录");
                    ChatHelper.getInstance().login(chatUser, new QBEntityCallback<QBUser>() {
                        @Override
                        public void onError(final QBResponseException errors) {
                            if(errors!=null){
                                AppLog.d(errors.getMessage());
                                QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_signin",errors.toString());
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(QBUser qbUser, Bundle bundle) {
                            AppLog.d("Relogin Successful");
                            reloginToChat(chatUser, chatDialog);
                        }
                    });
                }else{
                    // No stored user: it asks for the session to be restored, and the outcome
                    // arrives later through receiverConnect, which closes the loading dialog.
                    isReceiver = false;
                    showLoading();
                    QBChatControlUtil.getInstance().restoreChatSession();
                }
            }
        });
        // Created last, after the click listener is set; showLoading and dismissLoading check for
        // null so calls made before this point do nothing.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Runs on every resume. The banner check and the notification clearing sit inside the same try
     * block, so an exception there skips the Play Services check, and any exception is only
     * printed. If Play Services is missing but the user can fix it, the resolution screen is
     * started. If it cannot be fixed, a toast is shown and the screen closes.
     */
    private void checkPlayServicesAvailable() {
        try {
            checkNotifySetting();
            hideNotifications();
            GoogleApiAvailability mPlayServicesAvailability = GoogleApiAvailability.getInstance();
            int googlePlayServicesAvailableCode =
                    mPlayServicesAvailability.isGooglePlayServicesAvailable(this);
            if (googlePlayServicesAvailableCode != ConnectionResult.SUCCESS) {
                if (mPlayServicesAvailability.isUserResolvableError(googlePlayServicesAvailableCode)) {
                    Intent getPlayServicesErrorDialogIntent =
                            mPlayServicesAvailability.getErrorResolutionIntent(this, googlePlayServicesAvailableCode,
                                    null);
                    if (getPlayServicesErrorDialogIntent != null) {
                        startActivityForResult(getPlayServicesErrorDialogIntent, PLAY_SERVICES_REQUEST_CODE);
                    }
                } else {
                    ToastUtils.shortToast("This device is not supported.");
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNotifications() {
        // Cancels every notification posted by this app, so notifications disappear once the list
        // is on screen.
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * After chat login succeeds, it looks up the full QBChatDialog in the local store using the
     * list item's user id as a string, then opens ChatActivity for a result with code 165. On
     * failure it shows a network error toast and uploads the error text.
     */
    private void reloginToChat(QBUser chatUser, final MyQBChatDialog myQBChatDialog){
        ChatHelper.getInstance().loginToChat(chatUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle bundle) {
                dismissLoading();
                QBChatDialog qbChatDialog = QbUsersDbManager.getInstance().getMyQBChatDialog(String.valueOf(myQBChatDialog.getUser_id()));
                ChatActivity.startForResult(ChatDialogListActivity.this, REQUEST_DIALOG_ID_FOR_UPDATE,qbChatDialog);
            }

            @Override
            public void onError(final QBResponseException e) {
                dismissLoading();
                ToastUtils.shortToast(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error);
                QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_login_chat",e.toString());
            }
        });
    }

    /**
     * Fetches one dialog from the server, saves it to the local store and reloads the whole list
     * through initData, which shows the loading dialog again until the presenter answers; on error
     * it only closes the dialog.
     */
    private void loadUpdatedDialog(String dialogId) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("onActivityResult with ResultCode: " + resultCode + " RequestCode: " + requestCode);
        // Acts only on RESULT_OK with code 165 and non-null data. The unread count is always reset
        // to 0. The last message, send time and name are replaced only when present; for example,
        // a missing last_message_time reads as 0 and the stored time is kept. If no dialog with
        // that id is stored, nothing is saved and the list is not reloaded.
        if (resultCode == RESULT_OK) {
            if ((requestCode == REQUEST_DIALOG_ID_FOR_UPDATE) && data != null) {
                String dialogId = data.getStringExtra("dialogId");
                String lastMessage = data.getStringExtra("last_message");
                long lastMessageDateSend = data.getLongExtra("last_message_time", 0);
                String lastMessageSender = data.getStringExtra("username");
                QBChatDialog updateChatDialog = QbUsersDbManager.getInstance().getMyQBChatDialogByID(dialogId);
                if(updateChatDialog != null){
                    updateChatDialog.setUnreadMessageCount(0);
                    if (!TextUtils.isEmpty(lastMessage))
                        updateChatDialog.setLastMessage(lastMessage);
                    if (lastMessageDateSend != 0)
                        updateChatDialog.setLastMessageDateSent(lastMessageDateSend);
                    if (!TextUtils.isEmpty(lastMessageSender))
                        updateChatDialog.setName(lastMessageSender);
                    QbUsersDbManager.getInstance().updateQBChatDialog(updateChatDialog);
                    initData();
                }
            }
        }
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released here after the loading dialog is closed.
        dismissLoading();
        if(chatDialogListPresenter != null)
            chatDialogListPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check on resume means the banner and notifications are refreshed each time
        // the user comes back to this list, for example after returning from ChatActivity.
        checkPlayServicesAvailable();
    }
    @Subcriber
    public void receiverChatConnect(ChatConnectEvent connectEvent){
        if(connectEvent != null){
            AppLog.d("receiverChatConnect：" + connectEvent.getConnectState());
            // On a disconnect the banner is checked at once, because the isLogged condition in
            // checkNotifySetting should now bring up header type 2.
            if("Disconnected".equals(connectEvent.getConnectState())){
                checkNotifySetting();
            }else if("connect_success".equals(connectEvent.getConnectState())){
                // 延时500毫秒后重新检查提示栏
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
    public void receiverConnect(ChatResumeFinish finish){
        // The error toast appears only for a restore that a tap started (isReceiver false) and
        // that ended in relogin_fail. The loading dialog is closed and the banner rechecked for
        // every event, even a null one.
        if(finish != null)
            AppLog.d("receiverConnect：" + finish.getOnResumeFinish());
        if(!isReceiver && finish != null && "relogin_fail".equals(finish.getOnResumeFinish())){
            isReceiver = true;
            ToastUtils.shortToast(ChatDialogListActivity.this.getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
        }
        dismissLoading();
        checkNotifySetting();
    }


    @Subcriber
    public void receiverMessage(ChatEvent message) {
        // Any NEW_MESSAGE event reloads the whole list through initData.
        if ("NEW_MESSAGE".equals(message.getEvent())) {
            initData();
        }
    }

    @Override
    public void showChatDialogList(boolean isClearData,List<MyQBChatDialog> chatDialogList) {
        // The loading dialog is closed before the finishing check, so it is dismissed even when
        // the results arrive after the screen has closed.
        dismissLoading();
        if(isFinishing() || isDestroyed()){
            AppLog.e("聊天列表界面已经退出");
            return;
        }
        // A non-empty list replaces the adapter contents. A null or empty list shows the empty
        // hint only when isClearData is false; when it is true, both the current visibility and
        // the adapter data stay as they are.
        if(chatDialogList != null && chatDialogList.size() != 0){
            emptyHintLayout.setVisibility(View.GONE);
            dialogsListView.setVisibility(View.VISIBLE);
            dialogsAdapter.updateList(chatDialogList);
        }else if(!isClearData){
            emptyHintLayout.setVisibility(View.VISIBLE);
            dialogsListView.setVisibility(View.GONE);
        }
    }
}
