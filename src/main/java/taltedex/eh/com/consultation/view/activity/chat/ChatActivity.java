/*
 * Runs the one-to-one consultation chat screen for a QuickBlox chat dialog passed in the launching
 * Intent. It loads the history page by page into a ChatAdapter, shows incoming and sent messages,
 * relays typing notifications both ways, and sends text and uploaded image attachments. Setup runs
 * in onPageCreated: listeners, views, the connection listener, then initChat. onResume logs back
 * into chat when needed and re-attaches listeners through returnToChat, while onPause and
 * onDestroy detach them. A ChatPresenter reports the doctor's services to
 * showAppointDoctorServiceInfo, which drives the function panel, the consultation button and the
 * appointment times, from which the user can take photos, start an audio or video call, or move on
 * to booking after a server check.
 */
package taltedex.eh.com.consultation.view.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBMessageStatusesManager;
import com.quickblox.chat.QBSystemMessagesManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageSentListener;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.simple.eventbus.EventBus;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.contract.ChatContract;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.event.ChatChangeUIEvent;
import taltedex.eh.com.consultation.managers.DialogsManager;
import taltedex.eh.com.consultation.presenter.ChatPresenter;
import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.utils.PushNotificationSender;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.ServiceCheckUtils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.chat.CallControlMessages;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.utils.imagepick.GetFilepathFromUriTask;
import taltedex.eh.com.consultation.utils.imagepick.OnImagePickedListener;
import taltedex.eh.com.consultation.utils.qb.PaginationHistoryListener;
import taltedex.eh.com.consultation.utils.qb.QbChatDialogMessageListenerImp;
import taltedex.eh.com.consultation.utils.qb.QbDialogHolder;
import taltedex.eh.com.consultation.utils.qb.QbUsersHolder;
import taltedex.eh.com.consultation.utils.qb.VerboseQbChatConnectionListener;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.adapter.AppointmentTimeAdapter;
import taltedex.eh.com.consultation.view.adapter.AttachmentPreviewAdapter;
import taltedex.eh.com.consultation.view.adapter.ChatAdapter;
import taltedex.eh.com.consultation.view.adapter.listeners.AttachClickListener;
import taltedex.eh.com.consultation.view.adapter.listeners.MessageLongClickListener;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.consultation.view.views.AttachmentPreviewAdapterView;
import taltedex.eh.com.consultation.view.views.ChatFunctionView;
import taltedex.eh.com.consultation.view.views.DoctorServiceView;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;
import taltedex.eh.com.datalibrary.enums.ConsultationInviteType;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.NetworkUtils;
import taltedex.eh.com.utillibrary.util.SoftKeyBoardListener;

/**
 * Implements several callback interfaces so the activity itself receives image-pick results,
 * delivery and read statuses, dialog-manager events, view clicks and presenter results; most of
 * its state lives in fields shared between the lifecycle methods and the inner listener classes.
 */
public class ChatActivity extends TopBarBaseActivity implements OnImagePickedListener, QBMessageStatusListener, DialogsManager.ManagingDialogsCallbacks, View.OnClickListener, ChatContract.IView {

    /**
     * Upper limit on items in the attachment preview. Both the attachment icon and the function
     * panel's chat option refuse to open a picker once getCount() reaches it, so with 9 previews a
     * tenth pick shows a toast instead.
     */
    public static final int MAX_ATTACHMENTS_COUNT = 9;

    public static final String ORDER_RULE = "order";
    private static final String ORDER_VALUE = "desc string created_at";
    public static final int REQUEST_CODE_SELECT_PEOPLE = 752;
    public static final String EXTRA_DIALOG_ID = "dialogId";
    public static final String EXTRA_IS_NEW_DIALOG = "isNewDialog";
    /**
     * Idle time in milliseconds after the last text change before TextInputWatcher sends a
     * stop-typing notification.
     */
    public static final long TYPING_STATUS_DELAY = 2000;
    /**
     * Time in milliseconds a remote user's typing label stays shown without a fresh typing event;
     * after that TypingStatusListener treats the user as stopped.
     */
    public static final long TYPING_STATUS_INACTIVITY_DELAY = 10000;
    /**
     * Maximum length kept by sentMessage; longer trimmed input is cut, so a 1200-character message
     * is sent as its first 1000 characters.
     */
    public static final int MAX_MESSAGE_SYMBOLS_LENGTH = 1000;
    public static final String EXTRA_USER_NAME = "username";
    public static final String EXTRA_LAST_SEND_TIME = "last_message_time";
    public static final String EXTRA_LAST_MESSAGE = "last_message";
    public static final String PROPERTY_FORWARD_USER_NAME = "origin_sender_name";
    /**
     * Key of a boolean in QBSharedPrefsHelper that onPause sets to true. returnToChat reloads
     * history from scratch while it is true, and onPageCreated and onDestroy delete it.
     */
    public static final String IS_IN_BACKGROUND = "is_in_background";
    private static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Request code for the gallery picker. It is also passed to GetFilepathFromUriTask for camera
     * results, so onImagePicked sees this code for either source.
     */
    private static final int REQUEST_CODE_ATTACHMENT = 721;
    /**
     * Request code matched in onRequestPermissionsResult before the picker is reopened.
     */
    private static final int PERMISSIONS_FOR_SAVE_FILE_IMAGE_REQUEST = 1010;
    /**
     * Picker types for openImagePicker: only PHOTO_REQUEST_CAMERA goes to the camera, and any
     * other value opens the gallery.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Minimum gap in milliseconds between two is-typing notifications sent from TextInputWatcher.
     */
    private static final long SEND_TYPING_STATUS_DELAY = 3000;
    /**
     * Size limit handed to ImageUtil.compressImageByQuality for every camera or gallery image
     * before it reaches the attachment preview.
     */
    private final int MAX_PIC_LENGTH = 200;

    /**
     * Offset for the next history page. loadChatHistory adds 50 after each success, and the offset
     * goes back to 0 on reconnection or when returnToChat reloads after a pause.
     */
    private int skipPagination = 0;
    /**
     * False until the first history page has been set into the adapter. While it is false,
     * showMessage queues new messages in unShownMessages instead of adding them.
     */
    private Boolean checkAdapterInit = false;
    private ChatMessageListener chatMessageListener = new ChatMessageListener();
    private TypingStatusListener typingStatusListener = new TypingStatusListener();
    private QBChatDialog qbChatDialog;
    /**
     * Messages that arrived before the first history load. The list is created lazily by
     * delayShowMessage and merged by addDelayedMessagesToAdapter.
     */
    private ArrayList<QBChatMessage> unShownMessages;

    private ImageView attachmentBtnChat;
    private MessageLongClickListenerImpl messageLongClickListener;
    private FileAttachClickListener fileAttachClickListener;
    private VideoAttachClickListener videoAttachClickListener;
    private ImageAttachClickListener imageAttachClickListener;
    private QBSystemMessagesManager systemMessagesManager;
    private QBMessageStatusesManager qbMessageStatusesManager;
    private LinearLayout attachmentPreviewContainerLayout;
    private AttachmentPreviewAdapter attachmentPreviewAdapter;
    private SystemMessagesListener systemMessagesListener = new SystemMessagesListener();
    private DialogsManager dialogsManager = new DialogsManager();
    private DoctorServiceView doctorServiceView;


    private ProgressBar progressBar;
    private EditText messageEditText;

    /**
     * Opponent's user id as a string, taken from the dialog. It is used to look up the stored
     * doctor record and to ask the presenter for service info.
     */
    private String quickBloxId = "";

    /**
     * Doctor record read from the local database. It is the fallback for doctorInfo when the
     * presenter has not delivered data yet.
     */
    private MyDoctorInfo currentDoctorInfo;
    private RecyclerView chatMessagesRecyclerView;
    private TextView typingStatus;
    private List<QBChatMessage> messagesList;
    private ChatAdapter chatAdapter;
    private QBUser currentUser;

    private LoadingDialog loadingDialog;

    private ConnectionListener chatConnectionListener;
    private RecyclerView rvAppointmentTime;
    private AppointmentTimeAdapter appointmentTimeAdapter;
    private ImageView ivChatSend;
    private LinearLayout llChatSend;
    private LinearLayout llChatFinish;
    private TextView tvConsultation;
    private ImageView ivFunction;
    private ChatFunctionView viewFunction;

    private boolean needShowFunction = false;
    /**
     * Number of items in the attachment preview, kept by the preview adapter's count callback.
     * TextInputWatcher only toggles the send and function icons while it is 0.
     */
    private int mediaCount = 0;

    /**
     * Doctor data delivered by the presenter; preferred over currentDoctorInfo when starting a
     * consultation.
     */
    private DoctorInfo doctorInfo;
    /**
     * Kept by SoftKeyBoardListener. While it is true, tapping the function icon only hides the
     * keyboard.
     */
    private boolean keyBoardUp = false;
    /**
     * Service type picked in DoctorServiceView. A value of 0 means none is picked;
     * checkChatService restores 0, and 0 blocks the consultation button.
     */
    private int chooseType = 0;

    // Loads images through DataManager
    private ImageLoader loader = (context, url, view) -> DataManager.loadImage(context, url, view);



    @Override
    protected int getContentLayoutId() {
        return ConsultationResources.layout.activity_chat;
    }

    protected void showRequestError(int strResId, Exception e, View.OnClickListener listener) {
    }

    /**
     * Order matters here. The dialog must be deserialized and bound to the chat service before
     * listeners are added, and the views and the message RecyclerView must exist before initChat,
     * because history loading writes to chatAdapter and progressBar.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Clears any background flag left from an earlier session so the first returnToChat does
        // not treat this start as a return from background.
        QBSharedPrefsHelper.getInstance().delete(IS_IN_BACKGROUND);
        Log.v(TAG, "onCreate ChatActivity on Thread ID = " + Thread.currentThread().getId());

        if (!ChatHelper.getInstance().isLogged()) {
            Log.w(TAG, "Restarting App...");
        }
        // Stops setup when QBChatControlUtil shows its cannot-use dialog; this method does not
        // call finish on that path.
        if (QBChatControlUtil.getInstance().showCannotUseQuickBloxDialog(this)){
            return;
        }
        qbChatDialog = (QBChatDialog) getIntent().getSerializableExtra(EXTRA_DIALOG_ID);

        Log.v(TAG, "Deserialized dialog = " + qbChatDialog);

        // Without a dialog or dialog id nothing can be loaded, so the screen closes with a
        // network-error toast.
        if (qbChatDialog == null || TextUtils.isEmpty(qbChatDialog.getDialogId())) {
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            finish();
            return;
        }

        chatPresenter = new ChatPresenter(this);

        // String.valueOf turns the dialog's user id into the opponent id used for database and
        // presenter lookups.
        quickBloxId = String.valueOf(qbChatDialog.getUserId());



        if (ChatHelper.getCurrentUser() == null || TextUtils.isEmpty(quickBloxId)) {
            finish();
            return;
        }
        currentUser = ChatHelper.getCurrentUser();

        // First doctor-service request. The first onResume skips it through isFirstLoad so the
        // presenter is not asked twice at startup.
        checkChatService();

        currentDoctorInfo = QbUsersDbManager.getInstance().getDoctorInfo(quickBloxId);
        if (currentDoctorInfo != null) {
            AppLog.d("当前医生的信息：" + currentDoctorInfo.toString());
        } else {
            AppLog.d("当前医生的信息为空");
        }

        // initForChat binds the dialog to the chat service. Both exception types get the same
        // handling: the screen closes with a network-error toast.
        try {
            qbChatDialog.initForChat(QBChatService.getInstance());
        } catch (IllegalArgumentException e) {
            AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            finish();
            return;
        } catch (IllegalStateException e){
            AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            finish();
            return;
        }

        // Camera photos and their compressed copies are written under the external cache
        // directory. The directory is created up front so File.createTempFile in gotoPhoto has a
        // place to write.
        photoPath = getExternalCacheDir().getPath() + File.separator + "Vendor" + File.separator + "picture";
        destDir = new File(photoPath);

        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // Add message listener.
        // This listener will triggers every time when new message comes.
        qbChatDialog.addMessageListener(chatMessageListener);
        // Add typing listener.
        // This listener will triggers every time when someone types new message.
        qbChatDialog.addIsTypingListener(typingStatusListener);
        // This listener only logs success or failure; onDestroy removes it together with the
        // message and typing listeners.
        qbChatDialog.addMessageSentListener(messageSentListener);

        // Views come first, then the RecyclerView and adapter, then the reconnection listener, and
        // only then initChat, which starts the load that fills the adapter.
        initViews();
        initAppointmentTimeView();
        initMessagesRecyclerView();
        initChatConnectionListener();
        initChat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult with resultCode: " + resultCode + " requestCode: " + requestCode);
        if (isResultFromImagePick(requestCode, resultCode)) {
            // 212 is the camera capture request
            if (requestCode == 212){
                // No temp file means gotoPhoto could not create one, so there is nothing to read.
                if (cameraPhotoFile == null) {
                    return;
                }
                showLoadingDialog();
                AppLog.d("cameraPhotoFile：" + cameraPhotoFile.getAbsolutePath());

                try {
                    // The camera output is compressed, written to a fresh UUID-named file in
                    // photoPath, and the original temp file is deleted. The new file is then
                    // compressed and saved a second time.
                    byte[] bytes = ImageUtil.compressImageByQuality(cameraPhotoFile.getAbsolutePath(), MAX_PIC_LENGTH);
                    AppLog.d("bytes：" + bytes.length);
                    File filePath = new File(photoPath + File.separator + UUID.randomUUID().toString() + ".jpg");
                    if (cameraPhotoFile != null){
                        cameraPhotoFile.delete();
                    }
                    FileUtil.saveBitmap(filePath.getAbsolutePath(), bytes);
                    byte[] recompressedBytes = ImageUtil.compressImageByQuality(filePath.getAbsolutePath(), MAX_PIC_LENGTH);
                    FileUtil.saveBitmap(filePath.getAbsolutePath(), recompressedBytes);
                    AppLog.d("newFile：" + filePath.length());
                    // The camera app may return no Intent when EXTRA_OUTPUT was set, so one is
                    // created to carry the file Uri to the task.
                    if (data == null){
                        data = new Intent();
                    }
                    data.setData(Uri.fromFile(filePath));
                }catch (Exception e){
                    e.printStackTrace();
                    dismissLoadingDialog();
                    return;
                }
                dismissLoadingDialog();
            }else{
                // Gallery results: the picked Uri is copied into the app cache directory under a
                // millisecond-timestamp name, compressed in place, and the Intent data is replaced
                // with the copy's file Uri.
                if (data == null) return;
                try {
                    File saveFile = FileUtil.saveMediaUriToAppCacheDir(this, data.getData(), System.currentTimeMillis() + ".jpg");
                    byte[] bytes = ImageUtil.compressImageByQuality(saveFile.getAbsolutePath(), MAX_PIC_LENGTH);
                    FileUtil.saveBitmap(saveFile.getAbsolutePath(), bytes);
                    data.setData(Uri.fromFile(saveFile));
                }catch (Exception e){
                    return;
                }
            }
            // Both branches reach here with data pointing at a local file, and
            // REQUEST_CODE_ATTACHMENT is passed for camera results too.
            new GetFilepathFromUriTask(loadingDialog, this, REQUEST_CODE_ATTACHMENT).execute(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!App.isInitQuickBloxFinish){
            return;
        }
        if (isFirstLoad){
            isFirstLoad = false;
        }else{
            checkChatService();
        }

        // cancelAll removes every notification this app has posted, not only those for this
        // dialog.
        hideNotifications();
        onResumeFinished();
        AppLog.d("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!App.isInitQuickBloxFinish){
            return;
        }
        try {
            if (chatAdapter != null) {
                chatAdapter.removeClickListeners();
            }

            if (qbMessageStatusesManager != null) {
                qbMessageStatusesManager.removeMessageStatusListener(this);
            }

            QBSharedPrefsHelper.getInstance().save(IS_IN_BACKGROUND, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        AppLog.d("onPause");
    }

    /**
     * When already logged in, it goes straight to returnToChat. Otherwise it logs in with the user
     * saved in QBSharedPrefsHelper and continues only on success; with no saved user nothing
     * happens.
     */
    public void onResumeFinished() {
        if (ChatHelper.getInstance().isLogged()) {
            if (qbChatDialog == null) {
                qbChatDialog = (QBChatDialog) getIntent().getSerializableExtra(EXTRA_DIALOG_ID);
            }
            returnToChat();
        } else {
            if (qbChatDialog == null) {
                qbChatDialog = (QBChatDialog) getIntent().getSerializableExtra(EXTRA_DIALOG_ID);
            }

            QBUser user = QBSharedPrefsHelper.getInstance().getQbUser();
            if (user != null) {
                showLoadingDialog();
                ChatHelper.getInstance().loginToChat(user, new QBEntityCallback() {
                    @Override
                    public void onSuccess(Object o, Bundle bundle) {
                        returnToChat();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        dismissLoadingDialog();
                        // An error whose message is the already-logged-in text keeps the screen
                        // open but does not call returnToChat. Any other error closes the screen,
                        // and a null exception is ignored.
                        if (e != null){
                            AppLog.d("loginToChat异常：" + e.getMessage());
                            QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_login_chat", e.toString());
                            if (!e.getMessage().equals("You have already logged in chat")){
                                ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
                                finish();
                            }
                        }
                    }

                });
            }
        }
    }

    /**
     * Reopens the picker once the save-file permission is granted. lastType is only set at its
     * declaration, so this always takes the camera path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_FOR_SAVE_FILE_IMAGE_REQUEST && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            openImagePicker(lastType);
        }
    }

    /**
     * Accepts only successful results from the camera request (212, started in gotoPhoto) or from
     * the gallery request.
     */
    private boolean isResultFromImagePick(int requestCode, int resultCode) {
        return resultCode == RESULT_OK && (requestCode == 212 || requestCode == REQUEST_CODE_ATTACHMENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (qbChatDialog != null) {
            outState.putString(EXTRA_DIALOG_ID, qbChatDialog.getDialogId());
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (qbChatDialog == null) {
            try {
                qbChatDialog = QbDialogHolder.getInstance().
                        getChatDialogById(savedInstanceState.getString(EXTRA_DIALOG_ID));
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        qbChatDialog.removeMessageListrener(chatMessageListener);
        sendDialogId();
        super.onBackPressed();
    }

    private void sendDialogId() {
        QBChatControlUtil.getInstance().readMessage(qbChatDialog);
    }

    /**
     * Deletes the dialog on the server first, and only on success removes the local copy, returns
     * RESULT_OK and finishes. The retry listener passed on error calls deleteChat again.
     */
    private void deleteChat() {
        ChatHelper.getInstance().deleteDialog(qbChatDialog, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, Bundle bundle) {
                QbDialogHolder.getInstance().deleteDialog(qbChatDialog);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(QBResponseException e) {
                showRequestError(AppResources.string.consultation_audioandvideo_dialog_deletion_errors, e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteChat();
                    }
                });
            }
        });
    }


    @Override
    public void onImagePicked(int requestCode, File file) {
        if (requestCode == 212 || requestCode == REQUEST_CODE_ATTACHMENT) {
            if (file != null && file.exists() && attachmentPreviewAdapter != null && !this.isDestroyed() && !this.isFinishing()) {
                attachmentPreviewAdapter.add(file);
            }
        }
    }

    @Override
    public void onImagePickError(int requestCode, Exception e) {
        Log.d(TAG, e.getMessage());
    }

    @Override
    public void onImagePickClosed(int requestCode) {
        // ignore
    }


    @Override
    public void processMessageDelivered(String messageID, String dialogID, Integer userID) {
        if (qbChatDialog.getDialogId().equals(dialogID) && userID != null) {
            chatAdapter.updateStatusDelivered(messageID, userID);
        }
    }

    @Override
    public void processMessageRead(String messageID, String dialogID, Integer userID) {
        if (qbChatDialog.getDialogId().equals(dialogID) && userID != null) {
            chatAdapter.updateStatusRead(messageID, userID);
        }
    }

    /**
     * The dialog is put into the Intent as a Serializable under EXTRA_DIALOG_ID, which
     * onPageCreated reads back.
     */
    public static void startForResult(Activity activity, int code, QBChatDialog dialogId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(EXTRA_DIALOG_ID, dialogId);
        activity.startActivityForResult(intent, code);
    }

    public static void startForResultWithFragment(Fragment fragment, int code, QBChatDialog dialogId) {
        Intent intent = new Intent(fragment.getContext(), ChatActivity.class);
        intent.putExtra(EXTRA_DIALOG_ID, dialogId);
        fragment.startActivityForResult(intent, code);
    }

    /**
     * Same as the three-argument form, plus EXTRA_IS_NEW_DIALOG, which
     * notifyUsersAboutCreatingDialog reads.
     */
    public static void startForResult(Activity activity, int code, QBChatDialog dialogId, boolean isNewDialog) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(EXTRA_DIALOG_ID, dialogId);
        intent.putExtra(EXTRA_IS_NEW_DIALOG, isNewDialog);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void onDialogCreated(QBChatDialog chatDialog) {
        // ignore
    }

    @Override
    public void onDialogUpdated(String chatDialog) {
        // ignore
    }

    @Override
    public void onNewDialogLoaded(QBChatDialog chatDialog) {

    }


    private void showPopupMenu(boolean isOutgoing, View v, final QBChatMessage chatMessage) {
    }

    private void showDeliveredToScreen(QBChatMessage chatMessage) {
    }

    private void showViewedByScreen(QBChatMessage chatMessage) {
    }

    private void startForwardingMessage(QBChatMessage chatMessage) {
    }

    /**
     * Call-control messages, recognised from their properties, are never shown. Until the first
     * history page is in the adapter, messages are queued so they can be merged after setMessages;
     * after that each message is appended and the list scrolled down.
     */
    public void showMessage(QBChatMessage message) {
        if (message != null) {
            if (CallControlMessages.isCallControlMessage(message.getProperties())){
                return;
            }else{
                if (isAdapterConnected()) {
                    chatAdapter.addMessage(message);
                    scrollMessageListDown();
                    return;
                }
                delayShowMessage(message);
            }
        }
    }

    private boolean isAdapterConnected() {
        return checkAdapterInit ;
    }

    private void delayShowMessage(QBChatMessage message) {
        if (unShownMessages == null) {
            unShownMessages = new ArrayList<>();
        }

        unShownMessages.add(message);
    }

    /**
     * Called right after the first setMessages. Each queued message already in the adapter's list,
     * by equals, is skipped, so a message that arrived both live and in history appears once.
     */
    private void addDelayedMessagesToAdapter() {
        if (unShownMessages != null && !unShownMessages.isEmpty()) {
            List<QBChatMessage> currentAdapterList = chatAdapter.getMessages();
            for (QBChatMessage message : unShownMessages) {
                if (!currentAdapterList.contains(message)) {
                    chatAdapter.addMessage(message);
                }
            }
        }
    }

    /**
     * Sends the trimmed editor text as a plain message; whitespace-only input sends nothing.
     */
    private void sentMessage() {
        String trim = messageEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            if (trim.length() > MAX_MESSAGE_SYMBOLS_LENGTH) {
                trim = trim.substring(0, MAX_MESSAGE_SYMBOLS_LENGTH);
            }
            sendChatMessage(trim, null);
        }
    }

    /**
     * Handles every incoming message on the dialog. Control properties change the UI first, and
     * the message itself still goes through showMessage afterwards, so it is displayed unless it
     * is a call-control message.
     */
    private class ChatMessageListener extends QbChatDialogMessageListenerImp {
        @Override
        public void processMessage(final String dialogId, final QBChatMessage qbChatMessage, Integer senderId) {
            AppLog.d("Processing Received Message: " + qbChatMessage.getBody());
            Map<String, String> properties = qbChatMessage.getProperties();
            if (properties == null){
                showMessage(qbChatMessage);
                return;
            }
            // An end_consultation property swaps the input bar for the finish bar and asks the
            // presenter for fresh service data. The loading dialog shown here is dismissed in
            // showAppointDoctorServiceInfo.
            if (properties.containsKey("end_consultation")){
                llChatSend.setVisibility(View.GONE);
                llChatFinish.setVisibility(View.VISIBLE);
                showLoadingDialog();
                checkChatService();
            }
            // A share_screen value of "1" stores true and posts ChatChangeUIEvent "3"; any other
            // value stores false and posts "5".
            if (properties.containsKey("share_screen")){

                if ("1".equals(properties.get("share_screen"))){
                    QBSharedPrefsHelper.getInstance().save("doctor_share_screen_now", true);
                    EventBus.getDefault().post(new ChatChangeUIEvent("3"));
                }else{
                    QBSharedPrefsHelper.getInstance().save("doctor_share_screen_now", false);
                    EventBus.getDefault().post(new ChatChangeUIEvent("5"));
                }

            }

            showMessage(qbChatMessage);
        }




    }

    /**
     * Tracks which remote users are typing and renders their names into typingStatus. Each typing
     * event restarts a per-sender inactivity timer, and either a stop event or that timer's expiry
     * removes the name. Events from the current user or from other dialogs are dropped.
     */
    class TypingStatusListener implements QBChatDialogTypingListener {

        private ArrayList<String> currentTypingUserNames = new ArrayList<>();
        private HashMap<Integer, Timer> usersTimerMap = new HashMap<>();

        private TypingStatusListener() {
        }

        @Override
        public void processUserIsTyping(String dialogId, final Integer senderId) {
            final Integer currentUserId = currentUser.getId();
            if (dialogId != null && dialogId.equals(qbChatDialog.getDialogId())
                    && senderId != null && (!senderId.equals(currentUserId))) {
                // The timer is started before the name is added, and addUserToTypingList requires
                // it to exist, so a user-load reply that arrives after the timer was cancelled
                // does not re-add the name.
                updateTypingInactivityTimer(dialogId, senderId);
                QBUser user = QbUsersHolder.getInstance().getUserById(senderId);
                // Unknown users, or users without a full name, are fetched from the server and
                // cached in QbUsersHolder before being shown.
                if (user == null || user.getFullName() == null) {
                    Log.d(TAG, "Loading unknown typing user with ID: " + senderId);
                    QBUsers.getUser(senderId).performAsync(new QBEntityCallback<QBUser>() {
                        @Override
                        public void onSuccess(QBUser qbUser, Bundle bundle) {
                            Log.d(TAG, "User " + qbUser.getId() + " Loaded from Server");
                            QbUsersHolder.getInstance().putUser(qbUser);
                            addUserToTypingList(qbUser);
                        }

                        @Override
                        public void onError(QBResponseException e) {
                            Log.d(TAG, "Loading User Error: " + e.getMessage());
                        }
                    });
                } else {
                    addUserToTypingList(user);
                }
            }
        }

        @Override
        public void processUserStopTyping(String dialogId, final Integer senderId) {
            final Integer currentUserId = currentUser.getId();
            if (dialogId != null && dialogId.equals(qbChatDialog.getDialogId())
                    && senderId != null && (!senderId.equals(currentUserId))) {
                stopInactivityTimer(senderId);
                QBUser user = QbUsersHolder.getInstance().getUserById(senderId);
                if (user != null && user.getFullName() != null) {
                    removeUserFromTypingList(user);
                }
            }
        }

        /**
         * Uses the full name, or the login when the full name is empty. A name is added once, and
         * only while the sender still has a running timer. The label is refreshed and shown even
         * when nothing was added.
         */
        private void addUserToTypingList(QBUser typingUser) {
            String typingUserName = TextUtils.isEmpty(typingUser.getFullName()) ? typingUser.getLogin() : typingUser.getFullName();
            if (!TextUtils.isEmpty(typingUserName) && !currentTypingUserNames.contains(typingUserName)) {
                if (usersTimerMap.containsKey(typingUser.getId())) {
                    currentTypingUserNames.add(typingUserName);
                }
            }
            typingStatus.setText(makeStringFromNames());
            typingStatus.setVisibility(View.VISIBLE);
        }

        /**
         * Removes the name by full name and hides the label once the composed text is empty, for
         * example after the last typer stops.
         */
        private void removeUserFromTypingList(QBUser typingUser) {
            String typingUserName = typingUser.getFullName();
            if (!TextUtils.isEmpty(typingUserName)) {
                currentTypingUserNames.remove(typingUserName);
            }
            typingStatus.setText(makeStringFromNames());
            if (TextUtils.isEmpty(makeStringFromNames())) {
                typingStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Composes the label with truncation to keep it short. With one name over 20 characters,
         * it keeps the first 19 plus the ellipsis. With two names over 20 combined, each name of
         * 10 or more is cut to 9 plus the ellipsis. With three or more, it lists three names when
         * they total at most 20, otherwise the first two plus a count, so five users give "A, B
         * and 3 more". Zero names give an empty string.
         */
        private String makeStringFromNames() {
            int usersCount = currentTypingUserNames.size();
            String result = "";
            String name1, name2, name3;
            switch (usersCount) {
                case 1:
                    name1 = currentTypingUserNames.get(0);
                    if (name1.length() > 20) {
                        result = name1.subSequence(0, 19).toString()
                                + getString(ConsultationResources.string.typing_ellipsis)
                                + " " + getString(ConsultationResources.string.typing_postfix_singular);
                    } else {
                        result = name1 + " " + getString(ConsultationResources.string.typing_postfix_singular);
                    }
                    break;
                case 2:
                    name1 = currentTypingUserNames.get(0);
                    name2 = currentTypingUserNames.get(1);
                    if ((name1 + name2).length() > 20) {
                        if (name1.length() >= 10) {
                            name1 = name1.subSequence(0, 9).toString()
                                    + getString(ConsultationResources.string.typing_ellipsis);
                        }
                        if (name2.length() >= 10) {
                            name2 = name2.subSequence(0, 9).toString()
                                    + getString(ConsultationResources.string.typing_ellipsis);
                        }
                    }
                    result = name1 + " and " + name2 + " " + getString(ConsultationResources.string.typing_postfix_plural);
                    break;
                default:
                    if (usersCount < 3) {
                        break;
                    }
                    name1 = currentTypingUserNames.get(0);
                    name2 = currentTypingUserNames.get(1);
                    name3 = currentTypingUserNames.get(2);
                    if ((name1 + name2 + name3).length() <= 20) {
                        result = name1 + ", " + name2 + " and " + name3 + " " + getString(ConsultationResources.string.typing_postfix_plural);
                    } else {
                        if ((name1 + name2).length() <= 20) {
                            result = name1 + ", " + name2 + " and " + (currentTypingUserNames.size() - 2) + " more " + getString(ConsultationResources.string.typing_postfix_plural);
                        } else {
                            if (name1.length() >= 10) {
                                name1 = name1.subSequence(0, 9).toString()
                                        + getString(ConsultationResources.string.typing_ellipsis);
                            }
                            if (name2.length() >= 10) {
                                name2 = name2.subSequence(0, 9).toString()
                                        + getString(ConsultationResources.string.typing_ellipsis);
                            }
                            result = name1 + ", " + name2 + " and " + (currentTypingUserNames.size() - 2) + " more " + getString(ConsultationResources.string.typing_postfix_plural);
                        }
                    }
                    break;
            }
            return result;
        }

        /**
         * Replaces any running timer for the sender with one that fires after
         * TYPING_STATUS_INACTIVITY_DELAY. Timer runs its task on a background thread, so the stop
         * is posted to the UI thread before it touches views and the shared lists.
         */
        private void updateTypingInactivityTimer(final String dialogId, final Integer senderId) {
            stopInactivityTimer(senderId);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.d("Typing Status", "User with ID " + senderId + " Did not refresh typing status. Processing stop typing");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TypingStatusListener.this.processUserStopTyping(dialogId, senderId);
                        }
                    });
                }
            }, TYPING_STATUS_INACTIVITY_DELAY);
            usersTimerMap.put(senderId, timer);
        }

        /**
         * Cancels and forgets the sender's timer. The removal sits in finally, so the map entry
         * goes away even if cancel throws.
         */
        private void stopInactivityTimer(Integer senderId) {
            Timer timer = usersTimerMap.get(senderId);
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (NullPointerException ignored) {
                    //ignored
                } finally {
                    usersTimerMap.remove(senderId);
                }

            }
        }
    }

    private void joinGroupChat() {

    }

    /**
     * Wires the toolbar, input bar, attachment preview and the two doctor panels. The input bar
     * and the finish bar both start hidden; checkServiceAvailable later shows one of them from the
     * doctor's service state.
     */
    private void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (qbChatDialog != null) {
            // The title prefers the locally stored doctor name over the dialog name, and falls
            // back to a generic provider string when the chosen name is empty.
            String finalDoctorName = currentDoctorInfo == null ? qbChatDialog.getName() : currentDoctorInfo.getName();
            setTitle(TextUtils.isEmpty(finalDoctorName) ? getString(AppResources.string.common_provider) : finalDoctorName);
        } else {
            setTitle(getString(AppResources.string.common_provider));
        }
        setTitleTextSize(20);
        setToolbarColor(ContextCompat.getColor(this, ConsultationResources.color.consultation_colorPrimary));
        setNavigationIcon(R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        loadingDialog = new LoadingDialog(this);
        typingStatus = ((TextView) findViewById(ConsultationResources.id.tv_typing_status));
        messageEditText = ((EditText) findViewById(ConsultationResources.id.et_chat_message));
        messageEditText.addTextChangedListener(new TextInputWatcher());

        llChatSend = findViewById(ConsultationResources.id.ll_chat_send);
        llChatSend.setVisibility(View.GONE);
        ivChatSend = findViewById(ConsultationResources.id.iv_chat_send);
        ivFunction = findViewById(ConsultationResources.id.iv_function);
        ivChatSend.setOnClickListener(this);
        ivFunction.setOnClickListener(this);
        findViewById(ConsultationResources.id.iv_close).setOnClickListener(this);

        progressBar = ((ProgressBar) findViewById(ConsultationResources.id.progress_chat));

        attachmentPreviewContainerLayout = ((LinearLayout) findViewById(ConsultationResources.id.ll_attachment_preview_container));

        attachmentBtnChat = ((ImageView) findViewById(ConsultationResources.id.iv_chat_attachment));
        attachmentBtnChat.setOnClickListener(this);

        // The count callback keeps mediaCount in sync. When the editor is empty, it shows the send
        // icon instead of the function icon while any media is queued. TextInputWatcher does the
        // same for text only while mediaCount is 0, so either text or media keeps the send icon
        // visible.
        attachmentPreviewAdapter = new AttachmentPreviewAdapter(this, (count) -> {
            mediaCount = count;
            attachmentPreviewContainerLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            try {
                if (TextUtils.isEmpty(messageEditText.getText().toString())) {
                    ivChatSend.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                    ivFunction.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, new AttachmentPreviewAdapter.AttachmentUploadErrorListener() {
            @Override
            public void onAttachmentUploadError(QBResponseException e) {
                ToastUtils.shortToast(getString(AppResources.string.consultation_resource_upload_fail));
            }
        });
        AttachmentPreviewAdapterView previewAdapterView = findViewById(ConsultationResources.id.adapter_attachment_preview);
        previewAdapterView.setAdapter(attachmentPreviewAdapter);

        // Only records keyboard visibility, which the function-icon click reads.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyBoardUp = true;
            }

            @Override
            public void keyBoardHide(int height) {
                keyBoardUp = false;
            }
        });

        llChatFinish = findViewById(ConsultationResources.id.ll_chat_finish);
        llChatFinish.setVisibility(View.GONE);
        tvConsultation = findViewById(ConsultationResources.id.tv_consultation);
        tvConsultation.setOnClickListener(this);

        viewFunction = findViewById(ConsultationResources.id.view_function);
        showFunctionLayout(false);
        viewFunction.setFunctionChooseCallback(new ChatFunctionView.FunctionChooseCallback() {
            @Override
            public void checkServiceAvailable(boolean available) {
                llChatSend.setVisibility(available ? View.VISIBLE : View.GONE);
                llChatFinish.setVisibility(available ? View.GONE : View.VISIBLE);
                if (chatAdapter != null && !available){
                    chatAdapter.setNeedShowEndFirstMessage(true);
                }
            }

            @Override
            public void functionServiceType(String serviceName) {
                if (ConsultationInviteType.CHAT.getText().equals(serviceName)){
                    // The count check blocks picking once the preview holds
                    // MAX_ATTACHMENTS_COUNT items.
                    if (attachmentPreviewAdapter.getCount() >= MAX_ATTACHMENTS_COUNT) {
                        ToastUtils.shortToast(getString(AppResources.string.consultation_chat_up_to_n_pictures, String.valueOf(MAX_ATTACHMENTS_COUNT)));
                        return;
                    }
                    openImagePicker(PHOTO_REQUEST_CAMERA);
                }else if (ConsultationInviteType.PHONE_CALL.getText().equals(serviceName)){
                    startCall(false);
                }else if (ConsultationInviteType.VIDEO_CALL.getText().equals(serviceName)){
                    startCall(true);
                }
            }
        });

        doctorServiceView = findViewById(ConsultationResources.id.view_service);
        doctorServiceView.setServiceChooseCallback(new DoctorServiceView.ServiceChooseCallback() {
            @Override
            public void checkService(boolean available) {
                if (available) {
                    tvConsultation.setTextColor(getResources().getColor(ConsultationResources.color.surface_primary));
                    tvConsultation.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
                } else {
                    tvConsultation.setTextColor(getResources().getColor(ConsultationResources.color.consultation_bd));
                    tvConsultation.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
                }
                tvConsultation.setClickable(available);
                tvConsultation.setEnabled(available);
            }

            @Override
            public void chooseServiceType(int setServiceType) {
                chooseType = setServiceType;
            }
        });
    }

    private void initAppointmentTimeView() {
        rvAppointmentTime = findViewById(ConsultationResources.id.rv_appointment_time);
    }


    /**
     * Loads the dialog's users before the first history page. The returned users are not used
     * here; success just starts loadChatHistory. On error the progress bar is hidden and the retry
     * listener reruns this method.
     */
    private void loadDialogUsers() {
        AppLog.d("loadDialogUsers");
        ChatHelper.getInstance().getUsersFromDialog(qbChatDialog, new QBEntityCallback<ArrayList<QBUser>>() {
            @Override
            public void onSuccess(ArrayList<QBUser> users, Bundle bundle) {
                loadChatHistory();
            }

            @Override
            public void onError(final QBResponseException e) {
                progressBar.setVisibility(View.GONE);
                showRequestError(AppResources.string.common_internet_error, e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDialogUsers();
                    }
                });
            }
        });
    }

    /**
     * Registers a connection listener on the shared chat service. After a reconnect the history
     * offset goes back to 0, and group dialogs also clear the adapter-initialized flag before
     * rejoining on the UI thread. onDestroy removes this listener.
     */
    private void initChatConnectionListener() {
        View view = findViewById(ConsultationResources.id.rv_chat_messages);
        chatConnectionListener = new VerboseQbChatConnectionListener(view) {
            @Override
            public void reconnectionSuccessful() {
                super.reconnectionSuccessful();
                Log.d(TAG, "Reconnection Successful");
                skipPagination = 0;
                switch (qbChatDialog.getType()) {
                    case GROUP:
                    case PUBLIC_GROUP:
                        checkAdapterInit = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                joinGroupChat();
                            }
                        });
                        break;
                }
            }
        };
        QBChatService.getInstance().addConnectionListener(chatConnectionListener);
    }

    /**
     * Chooses the start path by dialog type: private dialogs load users and then history, group
     * dialogs join, and any other type closes the screen with a toast that names the type.
     */
    private void initChat() {
        AppLog.d("initChat");
        switch (qbChatDialog.getType()) {
            case GROUP:
            case PUBLIC_GROUP:
                joinGroupChat();
                break;

            case PRIVATE:
                loadDialogUsers();
                break;

            default:
                ToastUtils.shortToast(String.format("%s %s", getString(ConsultationResources.string.chat_unsupported_type), qbChatDialog.getType().name()));
                finish();
                break;
        }
    }

    /**
     * Sends the created-dialog message once; removing the extra makes later calls do nothing.
     */
    private void notifyUsersAboutCreatingDialog() {
        if (getIntent().getBooleanExtra(EXTRA_IS_NEW_DIALOG, false)) {
            dialogsManager.sendMessageCreatedDialog(qbChatDialog);
            getIntent().removeExtra(EXTRA_IS_NEW_DIALOG);
        }
    }

    /**
     * stackFromEnd anchors the list at the bottom, as a chat expects. The adapter starts with an
     * empty list and a pagination listener. The attachment and long-click listeners are created
     * here but only attached to the adapter in returnListeners.
     */
    private void initMessagesRecyclerView() {
        chatMessagesRecyclerView = ((RecyclerView) findViewById(ConsultationResources.id.rv_chat_messages));
        chatMessagesRecyclerView.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        chatMessagesRecyclerView.setLayoutManager(layoutManager);

        messagesList = new ArrayList<>();
        chatAdapter = new ChatAdapter(this, qbChatDialog, messagesList);
        chatAdapter.setPaginationHistoryListener(new PaginationListener());
        chatMessagesRecyclerView.setAdapter(chatAdapter);

        imageAttachClickListener = new ImageAttachClickListener();
        videoAttachClickListener = new VideoAttachClickListener();
        fileAttachClickListener = new FileAttachClickListener();
        messageLongClickListener = new MessageLongClickListenerImpl();
    }

    /**
     * Scrolls to the last index of messagesList, the list handed to the adapter when it was built.
     */
    private void scrollMessageListDown() {
        chatMessagesRecyclerView.scrollToPosition(messagesList.size() - 1);
    }

    /**
     * Fetches one page at offset skipPagination and reverses it before handing it to the adapter.
     * The first page replaces the adapter content, merges queued live messages and scrolls to the
     * bottom; later pages, requested through PaginationListener, are added without scrolling. The
     * offset then grows by 50, so three successful loads request 0, 50 and 100. On error the
     * offset is unchanged, so a retry fetches the same page.
     */
    private synchronized void loadChatHistory() {
        Log.e("messon", "loadChatHistory");
        ChatHelper.getInstance().loadChatHistory(qbChatDialog, skipPagination, new QBEntityCallback<ArrayList<QBChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<QBChatMessage> messages, Bundle args) {
                Collections.reverse(messages);
                if (checkAdapterInit) {
                    chatAdapter.addMessages(messages);
                } else {
                    checkAdapterInit = true;
                    chatAdapter.setMessages(messages);
                    addDelayedMessagesToAdapter();
                }
                if (skipPagination == 0) {
                    scrollMessageListDown();
                }
                skipPagination += 50;
                progressBar.setVisibility(View.GONE);
                Log.e("messon", "loadChatHistory onSuccess");
            }

            @Override
            public void onError(final QBResponseException e) {
                Log.d(TAG, "Loading Dialog History Error: " + e.getMessage());
                progressBar.setVisibility(View.GONE);
                showRequestError(AppResources.string.common_connect_network_error, e, null);
            }
        });
    }

    /**
     * Binds the dialog to the chat service again and joins it if needed, since the connection may
     * have changed while paused. When the background flag is set, history is reloaded; in every
     * case all listeners are attached again at the end.
     */
    private void returnToChat() {
        AppLog.d("returnToChat");
        if (qbChatDialog == null) {
            qbChatDialog = (QBChatDialog) getIntent().getSerializableExtra(EXTRA_DIALOG_ID);
        }

        try {
            qbChatDialog.initForChat(QBChatService.getInstance());
        } catch (IllegalArgumentException e) {
            AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            finish();
            return;
        } catch (IllegalStateException e){
            AppLog.v("The error registerCallback fro chat. Error message is : " + e.getMessage());
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            finish();
            return;
        }

        // A failed join closes the screen, but execution still continues to the reload and
        // listener steps.
        if (!qbChatDialog.isJoined()) {
            try {
                qbChatDialog.join(new DiscussionHistory());
            } catch (Exception e) {
                ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
                finish();
            }
        }

        // The flag is set by onPause and not cleared here, so each resume after a pause reloads
        // from offset 0 and replaces the adapter content.
        if (QBSharedPrefsHelper.getInstance().get(IS_IN_BACKGROUND, false)) {
            progressBar.setVisibility(View.VISIBLE);
            skipPagination = 0;
            checkAdapterInit = false;
            loadChatHistory();
        }

        returnListeners();
    }

    /**
     * Adds the typing listener, the dialog-manager callback, the system-message and status
     * listeners, and the adapter click listeners. onPause removes the click and status listeners,
     * and onDestroy removes the rest. If the chat service managers cannot be obtained the activity
     * finishes, though the adapter listeners are still set.
     */
    private void returnListeners() {
        qbChatDialog.addIsTypingListener(typingStatusListener);
        dialogsManager.addManagingDialogsCallbackListener(this);
        try {
            systemMessagesManager = QBChatService.getInstance().getSystemMessagesManager();
            systemMessagesManager.addSystemMessageListener(systemMessagesListener);

            qbMessageStatusesManager = QBChatService.getInstance().getMessageStatusesManager();
            qbMessageStatusesManager.addMessageStatusListener(this);
        } catch (Exception e) {
            Log.d(TAG, "Can not get QBChatService. Finishing Activity");
            finish();
        }

        chatAdapter.setAttachImageClickListener(imageAttachClickListener);
        chatAdapter.setAttachVideoClickListener(videoAttachClickListener);
        chatAdapter.setAttachFileClickListener(fileAttachClickListener);
        chatAdapter.setMessageLongClickListener(messageLongClickListener);
    }

    /**
     * Downloads an attachment into the public Downloads directory through DownloadManager, with
     * the attachment name as the file name; the File under getFilesDir only supplies that name. A
     * notification appears when the download completes, and nothing is queued when the download
     * service is unavailable.
     */
    private void saveFileToStorage(QBAttachment attachment) {
        File file = new File(getApplication().getFilesDir(), attachment.getName());

        String actualFileUrl = QBFile.getPrivateUrlForUID(attachment.getId());
        Uri downloadUri = Uri.parse(actualFileUrl);

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.getName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    /**
     * Builds a message that is saved to history, marked so delivery and read statuses can be
     * reported, and stamped in seconds (1234567 ms becomes 1234 s), then sends it. When not logged
     * in, it logs in again with currentUser and, on success, calls itself with the same text and
     * attachment.
     */
    private void sendChatMessage(String text, QBAttachment attachment) {
        if (ChatHelper.getInstance().isLogged()) {
            QBChatMessage chatMessage = new QBChatMessage();
            if (attachment != null){
                chatMessage.setBody(text);
                chatMessage.addAttachment(attachment);
            }else{
                chatMessage.setBody(text);
            }
            chatMessage.setSaveToHistory(true);
            chatMessage.setDateSent(System.currentTimeMillis() / 1000);
            chatMessage.setMarkable(true);

            // Non-private dialogs must be joined first. This path starts the join and drops the
            // message with a still-joining toast, so the user has to send again.
            if (!QBDialogType.PRIVATE.equals(qbChatDialog.getType()) && !qbChatDialog.isJoined()) {
                try {
                    qbChatDialog.join(new DiscussionHistory());
                } catch (XMPPException | SmackException e) {
                    Log.d(TAG, e.getMessage());
                }
                ToastUtils.shortToast(ConsultationResources.string.chat_still_joining);
                return;
            }
            try {
                Log.d(TAG, "Sending Message with ID: " + chatMessage.getId());
                qbChatDialog.sendMessage(chatMessage);
                // Only private dialogs add the sent message to the list locally, straight after
                // sending.
                if (QBDialogType.PRIVATE.equals(qbChatDialog.getType())) {
                    showMessage(chatMessage);
                }
                // An attachment message removes its preview item; a text message clears the
                // editor, which also fires TextInputWatcher.
                if (attachment != null) {
                    attachmentPreviewAdapter.remove(attachment);
                }else{
                    messageEditText.setText("");
                }
            } catch (SmackException.NotConnectedException e) {
                Log.w(TAG, e.getMessage());
                ToastUtils.shortToast(AppResources.string.consultation_audioandvideo_h8e21f05);
            }
        } else {
            showLoadingDialog();
            Log.d(TAG, "Relogin to Chat");
            ChatHelper.getInstance().loginToChat(currentUser, new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void result, Bundle bundle) {
                    Log.d(TAG, "Relogin Successfull");
                    sendChatMessage(text, attachment);
                    dismissLoadingDialog();
                }

                @Override
                public void onError(QBResponseException e) {
                    Log.d(TAG, "Relogin Error: " + e.getMessage());
                    dismissLoadingDialog();
                    ToastUtils.shortToast(AppResources.string.common_connect_network_error);
                    QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_login_chat", e.toString());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == ConsultationResources.id.rv_chat_messages) {

        }  else if (id == ConsultationResources.id.iv_chat_send) {
            onSendChatClick();

        }  else if (id == ConsultationResources.id.iv_function) {
            // With the keyboard up, the first tap only hides the keyboard; a later tap toggles the
            // panel.
            if (keyBoardUp){
                hideKeyboard();;
                return;
            }
            showFunctionLayout(viewFunction.getVisibility() == View.GONE);

        } else if (id == ConsultationResources.id.iv_chat_attachment) {
            if (attachmentPreviewAdapter.getCount() >= MAX_ATTACHMENTS_COUNT) {
                ToastUtils.shortToast(getString(AppResources.string.consultation_chat_up_to_n_pictures, String.valueOf(MAX_ATTACHMENTS_COUNT)));
                return;
            }
            openImagePicker(PHOTO_REQUEST_GALLERY);
        } else if (id == ConsultationResources.id.iv_close) {
            llChatFinish.setVisibility(View.GONE);
        }else if (id == ConsultationResources.id.tv_consultation){
            // Needs doctor data from the presenter or the database and a chosen service type. With
            // both, it asks the server whether this user may consult, preferring the presenter's
            // user id.
            DoctorInfo info = doctorInfo;
            if (info == null && currentDoctorInfo == null) {
                ToastUtils.shortToast("Error, Provider message empty");
                return;
            }
            if (chooseType == 0){
                new ConsultationTipsDialog(ChatActivity.this).builder()
                        .setMessageText(getString(AppResources.string.consultation_choose_consultation_type))
                        .setConfirmText(getString(AppResources.string.common_ok), null)
                        .show();
                return;
            }
            checkCanConsultation(info == null ? currentDoctorInfo.getUserId() : info.getUserId());
        }
    }

    /**
     * A server error without a code shows a network toast. The NOT_ALLOW_USER_CONSULTATION code
     * shows a dialog with the server message, and other codes toast the server message. Success
     * goes on to gotoConsultation.
     */
    private void checkCanConsultation(String doctorUserId) {
        showLoadingDialog();
        ServerApi.checkConsultation(doctorUserId, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                dismissLoadingDialog();
                if (errorResp == null || errorResp.getCode() == null) {
                    Toast.makeText(ChatActivity.this, getString(AppResources.string.common_connect_network_error), Toast.LENGTH_SHORT).show();
                } else {
                    if (errorResp.getCode().equals("NOT_ALLOW_USER_CONSULTATION")){
                        showCanNotConsultation(errorResp.getMessage());
                    }else{
                        Toast.makeText(ChatActivity.this, errorResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onSuccess(RespEmpty response) {
                dismissLoadingDialog();
                gotoConsultation();
            }
        });
    }

    /**
     * Shows the server message with a cancel button and a button that opens the support module and
     * then closes the chat screen.
     */
    private void showCanNotConsultation(String message){
        new CommonMessageDialog(this)
                .setTitle(getString(AppResources.string.common_tip))
                .setMessage(message)
                .setRightButtonText(getString(AppResources.string.common_send_us_request), view ->
                        {
                            // 弹出意见Activity
                            AppUtils.tryOpenModule(view.getContext(), "https://app.example/inapp/support");
                            finish();
                        }
                )
                .setRightButtonTextSize(12)
                .setLeftButtonText(getString(AppResources.string.common_cancel))
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setDismissDialogAfterClick(true)
                .showCloseButton(null)
                .show();
    }

    /**
     * Navigates through ARouter to the booking screen with the doctor id, the doctor user id and
     * chooseType, then finishes. It relies on onClick having checked that doctorInfo or
     * currentDoctorInfo is non-null.
     */
    private void gotoConsultation() {
        String doctorId = doctorInfo != null ? doctorInfo.getDoctorId() : currentDoctorInfo.getDoctorId();
        String doctorUserId = doctorInfo != null ? doctorInfo.getUserId() : currentDoctorInfo.getUserId();

        ARouter.getInstance()
                .build("/consultation/BookAppointmentActivity")
                .withString("INTENT_EXTRA_DOCTOR_ID", doctorId)
                .withString("INTENT_EXTRA_DOCTOR_USER_ID", doctorUserId)
                .withInt("INTENT_EXTRA_INVITE_TYPE", chooseType)
                .navigation();
        finish();
    }

    /**
     * Refreshes doctor service data and sends stop-typing. Queued attachments are sent only when
     * every preview item has finished uploading: 3 items with 2 uploaded give a wait toast and
     * none are sent. Each attachment gets a body text chosen from its type. The editor text is
     * sent afterwards in every case.
     */
    public void onSendChatClick() {
        checkChatService();

        try {
            qbChatDialog.sendStopTypingNotification();
        } catch (XMPPException | SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
        int countAttachments = attachmentPreviewAdapter.getCount();
        Collection<QBAttachment> uploadedAttachments = attachmentPreviewAdapter.getUploadedAttachments();
        if (!uploadedAttachments.isEmpty()) {
            if (uploadedAttachments.size() == countAttachments) {
                for (QBAttachment attachment : uploadedAttachments) {
                    String msg = getString(AppResources.string.consultation_chat_attachment_msg);
                    if ("photo".equalsIgnoreCase(attachment.getType()) || "image".equalsIgnoreCase(attachment.getType())) {
                        msg = getString(AppResources.string.consultation_chat_photo_msg);
                    } else if ("video".equalsIgnoreCase(attachment.getType())) {
                        msg = getString(AppResources.string.consultation_chat_video_msg);
                    } else if ("audio".equalsIgnoreCase(attachment.getType())) {
                        msg = getString(AppResources.string.consultation_chat_audio_msg);
                    } else if (attachment.getType().equals("file") || attachment.getType().contains("file") || attachment.getType().equals("")) {
                        msg = getString(AppResources.string.consultation_chat_file_msg);
                    }
                    sendChatMessage(msg, attachment);
                }
            } else {
                ToastUtils.shortToast(AppResources.string.consultation_chat_wait_for_upload);
            }
        }
        sentMessage();
    }


    @Override
    protected void onDestroy() {
        try {
            if (systemMessagesManager != null) {
                systemMessagesManager.removeSystemMessageListener(systemMessagesListener);
            }

            if (chatConnectionListener != null) {
                QBChatService.getInstance().removeConnectionListener(chatConnectionListener);
            }

            if (qbChatDialog != null) {
                qbChatDialog.removeIsTypingListener(typingStatusListener);
                qbChatDialog.removeMessageListrener(chatMessageListener);
                qbChatDialog.removeMessageSentListener(messageSentListener);
            }

            if (dialogsManager != null) {
                dialogsManager.removeManagingDialogsCallbackListener(this);
            }

            QBSharedPrefsHelper.getInstance().delete(IS_IN_BACKGROUND);

            ISNav.getInstance().removeLoader();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Called by the adapter when more history is needed; loads the next page at the current
     * offset.
     */
    private class PaginationListener implements PaginationHistoryListener {
        @Override
        public void downloadMore() {
            AppLog.d("Download More");
            loadChatHistory();
        }
    }

    /**
     * Opens the image viewer with the private URL built from the attachment id.
     */
    private class ImageAttachClickListener implements AttachClickListener {
        @Override
        public void onAttachmentClicked(int position, View v, QBAttachment attachment) {
            if (attachment != null) {
                String actualFileUrl = QBFile.getPrivateUrlForUID(attachment.getId());
                AttachmentImageActivity.start(ChatActivity.this, actualFileUrl);
            }
        }
    }

    /**
     * Opens the video player with the attachment name and its private URL.
     */
    private class VideoAttachClickListener implements AttachClickListener {
        @Override
        public void onAttachmentClicked(int position, View v, QBAttachment attachment) {
            if (attachment != null) {
                String name = attachment.getName();
                String actualFileUrl = QBFile.getPrivateUrlForUID(attachment.getId());
                AttachmentVideoActivity.start(ChatActivity.this, name, actualFileUrl);
            }
        }
    }

    /**
     * File attachments are not opened in the app; they are queued for download through
     * saveFileToStorage.
     */
    private class FileAttachClickListener implements AttachClickListener {
        @Override
        public void onAttachmentClicked(int position, View v, QBAttachment attachment) {
            if (attachment != null) {
                saveFileToStorage(attachment);
            }
        }
    }

    private void showFilePopup(int viewType, QBAttachment attachment, View view){
    }

    /**
     * Vibrates for 80 ms, then maps view types 1 and 3 to outgoing and 2 and 4 to incoming
     * messages; any other type only vibrates.
     */
    private class MessageLongClickListenerImpl implements MessageLongClickListener {

        @Override
        public void onMessageLongClicked(int viewType, View view, QBChatMessage chatMessage) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(80);
            }
            if (chatMessage != null) {
                if (viewType == 1 || viewType == 3) {
                    Log.d(TAG, "Outgoing message LongClicked");
                    showPopupMenu(false, view, chatMessage);
                } else if (viewType == 2 || viewType == 4) {
                    Log.d(TAG, "Incoming message LongClicked");
                    showPopupMenu(true, view, chatMessage);
                }
            }
        }
    }

    /**
     * Refuses without a network or while VideoCallService is already running, then requests camera
     * and microphone together. With both granted, it creates a session with the dialog's opponent,
     * stores it in WebRtcSessionManager, sends a push, saves the call settings to
     * QBSharedPrefsHelper and starts VideoCallService.
     */
    private void startCall(boolean isVideoCall){
        if (!NetworkUtils.checkNetwork(this)){
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
            return;
        }

        if (ServiceCheckUtils.isServiceRunning(getApplicationContext(), VideoCallService.class.getCanonicalName())){
            AppLog.d("已经正在音视频聊天");
            return;
        }

        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant toasts the first missing permission and starts no call.
                        if (!all) {
                            AppLog.d("permissions:"+permissions.toString());
                            if (!permissions.contains(Manifest.permission.CAMERA)){
                                Toast.makeText(ChatActivity.this, ChatActivity.this.getResources().getString(AppResources.string.common_permission_open_tip_camera), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (!permissions.contains(Manifest.permission.RECORD_AUDIO)){
                                Toast.makeText(ChatActivity.this, ChatActivity.this.getResources().getString(AppResources.string.common_permission_open_tip_microphone), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (qbChatDialog != null) {
                                AppLog.d("startCall()");
                                ArrayList<Integer> opponentsList = new ArrayList<>();
                                opponentsList.add(qbChatDialog.getUserId());
                                // The session is created with the video conference type for both
                                // kinds of call; the audio-or-video choice is saved separately
                                // under conference_type.
                                QBRTCTypes.QBConferenceType conferenceType = QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO;
                                QBRTCSession newQbRtcSession = QBRTCClient.getInstance(getApplicationContext()).createNewSessionWithOpponents(opponentsList, conferenceType);
                                WebRtcSessionManager.getInstance(ChatActivity.this).setCurrentSession(newQbRtcSession);
                                PushNotificationSender.sendPushMessage(opponentsList, currentUser.getFullName());
                                QBSharedPrefsHelper.getInstance().save("conversation_reason", false);
                                QBSharedPrefsHelper.getInstance().save("conference_type", isVideoCall);
                                QBSharedPrefsHelper.getInstance().save("opponent_call_id", qbChatDialog.getUserId());
                                VideoCallService.startVideoCall(ChatActivity.this);
                                AppLog.d("conferenceType = " + conferenceType);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial shows the no-permission dialog; a one-time
                        // denial is silent.
                        if (never){
                            DialogUtils.showNoPermissionDialog(ChatActivity.this, permissions);
                        }
                    }

                });

    }

    /**
     * Passes system messages to DialogsManager; errors are only logged.
     */
    private class SystemMessagesListener implements QBSystemMessageListener {
        @Override
        public void processMessage(final QBChatMessage qbChatMessage) {
            Log.d(TAG, "System Message Received: " + qbChatMessage.getId());
            dialogsManager.onSystemMessageReceived(qbChatMessage);
        }

        @Override
        public void processError(QBChatException e, QBChatMessage qbChatMessage) {
            Log.d(TAG, "System Messages Error: "
                    + e.getMessage() + "With MessageID: "
                    + qbChatMessage.getId());
        }
    }

    /**
     * Sends typing notifications while the user types and a stop notification after a pause.
     * onTextChanged sends is-typing at most once per SEND_TYPING_STATUS_DELAY, so after a send at
     * time T, edits at T+1000 and T+3500 ms send only at T+3500. afterTextChanged restarts a timer
     * so stop-typing goes out TYPING_STATUS_DELAY after the last edit.
     */
    private class TextInputWatcher implements android.text.TextWatcher {
        private long lastSendTime = 0;

        private Timer focusTimer = new Timer();

        @Override
        public void afterTextChanged(Editable s) {
            // A cancelled Timer cannot be reused, so a new one is created for each change. Its
            // task runs on the Timer's own thread.
            focusTimer.cancel();
            focusTimer = new Timer();
            TimerTask stopTypingTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        qbChatDialog.sendStopTypingNotification();
                    } catch (XMPPException | SmackException.NotConnectedException e) {
                        Log.d(TAG, e.getMessage());
                    }
                }
            };
            focusTimer.schedule(stopTypingTimerTask, TYPING_STATUS_DELAY);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            long now = SystemClock.uptimeMillis();
            if (now - lastSendTime > SEND_TYPING_STATUS_DELAY) {
                lastSendTime = SystemClock.uptimeMillis();

                try {
                    qbChatDialog.sendIsTypingNotification();
                } catch (XMPPException | SmackException.NotConnectedException e) {
                    Log.d(TAG, e.getMessage());
                }
            }
            // Icon toggling is left to the preview callback while media is queued.
            if (mediaCount == 0){
                ivChatSend.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ivFunction.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Logs the outcome of each send; it does not change the message list.
     */
    private QBChatDialogMessageSentListener messageSentListener = new QBChatDialogMessageSentListener() {
        @Override
        public void processMessageSent(String s, QBChatMessage qbChatMessage) {
            Log.e("messon success", "qbChatMessage：" + qbChatMessage);
        }

        @Override
        public void processMessageFailed(String s, QBChatMessage qbChatMessage) {
            Log.e("messon fail", "qbChatMessage：" + qbChatMessage);
        }
    };

    /**
     * Created in onPageCreated; checkChatService checks it for null because it is unset before
     * that.
     */
    private ChatPresenter chatPresenter;
    /**
     * Directory for camera and compressed images, set in onPageCreated.
     */
    private String photoPath;
    private File destDir;
    /**
     * True until the first onResume, which then skips checkChatService because onPageCreated
     * already called it.
     */
    private boolean isFirstLoad = true;

    /**
     * Presenter callback carrying the doctor's services. It always closes the loading dialog and
     * ignores null data or a closing screen. Otherwise it feeds the service view, the function
     * panel and the appointment-time list, creating that list's adapter on first use.
     */
    @Override
    public void showAppointDoctorServiceInfo(DoctorInfo info) {
        dismissLoadingDialog();

        if (info == null){
            return;
        }
        if (this.isDestroyed() || this.isFinishing()){
            return;
        }
        doctorInfo = info;
        AppLog.d("doctorInfo success：" + info.toString());
        doctorServiceView.setServiceData(info);
        viewFunction.setFunctionData(info.getConsulTypeInfos());

        if (appointmentTimeAdapter == null) {
            appointmentTimeAdapter = new AppointmentTimeAdapter();
            rvAppointmentTime.setAdapter(appointmentTimeAdapter);
        }

        appointmentTimeAdapter.setNewData(info.getConsultInfo());

    }

    /**
     * Resets chooseType and asks the presenter for doctor details by user id, adding the stored
     * doctor user id when it is known; the reply arrives in showAppointDoctorServiceInfo.
     */
    private void checkChatService() {
        chooseType = 0;
        if (chatPresenter != null) {
            if (currentDoctorInfo != null) {
                chatPresenter.getDoctorDetailsInfo(quickBloxId, currentDoctorInfo.getUserId());
            }else{
                chatPresenter.getDoctorDetailsInfo(quickBloxId, null);
            }

        }
    }

    /**
     * Read by onRequestPermissionsResult when reopening the picker.
     */
    private int lastType = PHOTO_REQUEST_CAMERA;

    /**
     * Camera requests go through the camera permission helper before gotoPhoto. Other types open
     * the system picker for images, and nothing happens if no app can handle it.
     */
    private void openImagePicker(int type) {
        if (type == PHOTO_REQUEST_CAMERA){
            EHPermissionUtil.requestCameraPermission(this, "consultation", () -> {
                gotoPhoto();
            });
        }else{
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_ATTACHMENT);
            }
        }
    }

    /**
     * Temp file for the current camera capture; the camera app writes it and onActivityResult
     * reads it.
     */
    private File cameraPhotoFile = null;

    /**
     * Creates a UUID-named temp file in destDir and asks the camera app to write to it. On API 24
     * and above, file Uris cannot be passed to other apps, so the file is shared through
     * FileProvider with the package-name-plus-.provider authority.
     */
    private void gotoPhoto(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            cameraPhotoFile = null;
            try {
                cameraPhotoFile = File.createTempFile(UUID.randomUUID().toString(), ".jpg", destDir);
                if (cameraPhotoFile != null) {
                    Uri photoUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this,
                            App.getInstance().getPackageName() + ".provider", cameraPhotoFile) :
                            Uri.fromFile(cameraPhotoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, 212);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // ******************* 功能布局的显示隐藏 ***************
    private void showFunctionLayout(boolean ifShow){
        // Sets only the function panel's visibility; setup calls it with false.
        viewFunction.setVisibility(ifShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Errors from the notification service are logged and ignored.
     */
    private void hideNotifications(){
        try {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * HIDE_NOT_ALWAYS closes the keyboard unless it was opened explicitly; nothing happens when no
     * view has focus.
     */
    private void hideKeyboard(){
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
