package taltedex.eh.com.consultation.services;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 来电登录 Worker：等待 QuickBlox 初始化后阻塞式登录 QB，并注册通话信令处理。
 */
public class IncomingCallLoginWorker extends Worker {

    private static final long WAIT_INIT_TIMEOUT_MS = 10_000L;
    private static final long LOGIN_TIMEOUT_MS = 20_000L;
    private static final long WAIT_INIT_POLL_MS = 500L;

    public IncomingCallLoginWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        if (!waitForQuickBloxInit()) {
            AppLog.d("来电登录：QB 未初始化（进程由推送唤起），等患者点通知后由 App 初始化");
            return ListenableWorker.Result.success();
        }
        QBUser user = QBSharedPrefsHelper.getInstance().getQbUser();
        if (user == null) {
            AppLog.d("来电登录：本地无 QB 用户");
            return ListenableWorker.Result.success();
        }
        QBChatService chatService = QBChatService.getInstance();
        if (chatService.isLoggedIn() || loginBlocking(user)) {
            try {
                LoginService.prepareCallProcessing(getApplicationContext(), chatService);
            } catch (Exception e) {
                AppLog.e("来电登录：注册信令失败 " + e.getMessage());
            }
        }
        return ListenableWorker.Result.success();
    }

    @NonNull
    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        Notification notification = IncomingCallPushHandler.buildSilentNotification(getApplicationContext());
        return Futures.immediateFuture(new ForegroundInfo(789, notification));
    }

    private boolean loginBlocking(QBUser user) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean chatOk = new AtomicBoolean(false);

        ChatHelper.getInstance().login(user, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser qbUser, Bundle args) {
                ChatHelper.getInstance().loginToChat(user, new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle args) {
                        QBSharedPrefsHelper.getInstance().saveQbUser(user);
                        chatOk.set(true);
                        latch.countDown();
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        chatOk.set(QBChatService.getInstance().isLoggedIn());
                        AppLog.d("来电登录：chat 登录失败 " + (e == null ? "" : e.getMessage()));
                        latch.countDown();
                    }
                });
            }

            @Override
            public void onError(QBResponseException e) {
                AppLog.d("来电登录：REST 登录失败 " + (e == null ? "" : e.getMessage()));
                latch.countDown();
            }
        });

        try {
            latch.await(LOGIN_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return chatOk.get() || QBChatService.getInstance().isLoggedIn();
    }

    private boolean waitForQuickBloxInit() {
        long deadline = System.currentTimeMillis() + WAIT_INIT_TIMEOUT_MS;
        while (!App.isInitQuickBloxFinish && System.currentTimeMillis() < deadline && !isStopped()) {
            try {
                Thread.sleep(WAIT_INIT_POLL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return App.isInitQuickBloxFinish;
    }
}
