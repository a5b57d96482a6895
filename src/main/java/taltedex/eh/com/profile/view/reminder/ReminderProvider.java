/*
 * Answers Flutter method-channel calls about reminders and runs all reminder database work on one
 * background daemon thread. An "updateReminder" payload is parsed from JSON into DTOs and saved
 * without blocking the caller. A "getReminderNextFireTimes" request is worked out on the DB thread
 * and answered on the main thread. Two other request types open the exact-alarm and notification
 * settings. A ThreadLocal marks the DB thread so that nested DB work runs inline instead of
 * queuing behind itself. The static ...ForTest fields can swap in a different DB executor,
 * main-thread executor or failure reporter.
 */
package taltedex.eh.com.profile.view.reminder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler;
import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.NotificationUtil;
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotDataSource;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckNotificationAndAlarmPermission;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class ReminderProvider implements NativeMethodCallHandler {
    /**
     * When null, failures go to the app log, the built-in single-thread executor is used and the
     * main-thread Handler is used.
     */
    private static volatile ReminderSyncFailureReporter failureReporterForTest;
    private static volatile Executor reminderDbExecutorForTest;
    private static volatile Executor mainThreadExecutorForTest;
    /**
     * True only while a task runs on the DB executor; other threads see null.
     */
    private static final ThreadLocal<Boolean> ON_REMINDER_DB_THREAD = new ThreadLocal<>();
    /**
     * The holder idiom creates the executor on first use. Having a single thread means DB tasks
     * run one at a time in submission order, and the daemon flag keeps that thread from holding
     * the process open.
     */
    private static final class ReminderDbExecutorHolder {
        static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "taltedex-reminder-db");
            thread.setDaemon(true);
            return thread;
        });
    }
    private static final class MainThreadHolder {
        static final Handler handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Created on the first handled call and reused for later ones.
     */
    private ReminderModel reminderModel;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (TextUtils.equals("singlePut", method) || TextUtils.equals("singleGet", method)) {
            if (reminderModel == null) {
                reminderModel = new ReminderModel();
            }
            Object arguments = call.arguments;
            // Null or plain-string arguments carry no type/value map, so the call returns with no
            // reply.
            if (arguments==null || arguments instanceof String) {
                return;
            }
            Map<String, Object> valueMap;
            try{
                 // A non-Map object fails this cast and is ignored. The key and value types are
                 // not checked, because of erasure.
                 valueMap = (Map<String, Object>) arguments;
            }catch (Exception e){
                return;
            }
            String type = (String) valueMap.get("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if("updateReminder".equals(type)){
                String value =  (String) valueMap.get("value");
                if(TextUtils.isEmpty(value)){
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds ItemsDTO objects
                // rather than generic maps.
                Type listType =  new TypeToken<List<RemindersDTO.ItemsDTO>>(){}.getType();
                List<RemindersDTO.ItemsDTO> itemsDTOList = gson.fromJson(value, listType);
                // Takes a copy of the field into a local, so the queued task uses the model that
                // exists now.
                ReminderModel model = reminderModel;
                // Saves without blocking the platform thread, sends no reply on result, and passes
                // any failure to reportAsyncFailure.
                runSafelyOnDbThread(() -> syncReminderList(model, itemsDTOList));
            }else if("getReminderNextFireTimes".equals(type)){
                Object value = valueMap.get("value");
                // A value that is not a String is passed on as null, and its handling is left to
                // parseTypes.
                handleNextFireTimes(reminderModel, value instanceof String ? (String) value : null, result);
            }else if("toAlarmSettingPage".equals(type)){
                //核验精准闹钟状态，引导用户开启后，刷新推送状态
                if(ActivityManagerUtil.getCurrentAct()!=null){
                    EHPermissionUtil.requestScheduleExactAlarm(ActivityManagerUtil.getCurrentAct(), isSuccess->{
                        EventBus.getDefault().post(new CheckNotificationAndAlarmPermission());
                    });
                }
            }else if("toNotificationSetting".equals(type)){
                if(ActivityManagerUtil.getCurrentAct()!=null){
                    NotificationUtil.enableNotification(ActivityManagerUtil.getCurrentAct());
                }
            }
        }
    }

    /**
     * Lets replyNextFireTimes be run against any source of times, not only a ReminderModel.
     */
    interface NextFireTimesSource {
        Map<String, String> nextFireTimes(List<String> keyPaths) throws Exception;
    }

    static void handleNextFireTimes(ReminderModel model, String keyPathsJson, MethodChannel.Result result) {
        replyNextFireTimes(keyPaths -> model.nextFireTimes(keyPaths), keyPathsJson, result);
    }

    /**
     * A null or empty key list gets "{}" at once on the calling thread. Otherwise the source runs
     * on the DB thread and exactly one reply is posted to the main thread. For example, one key
     * path whose lookup throws still gets "{}", and the error is logged.
     */
    static void replyNextFireTimes(NextFireTimesSource source, String keyPathsJson, MethodChannel.Result result) {
        final List<String> keyPaths = ReminderNextFireCalculator.parseTypes(keyPathsJson);
        if (keyPaths == null || keyPaths.isEmpty()) {
            result.success("{}");
            return;
        }
        final AtomicBoolean replied = new AtomicBoolean(false);
        runOnReminderDbThread(() -> {
            String value;
            Throwable failure;
            try {
                value = ReminderNextFireCalculator.toJson(source.nextFireTimes(keyPaths));
                failure = null;
            } catch (Throwable throwable) {
                value = "{}";
                failure = throwable;
            }
            final String replyValue = value;
            final Throwable replyFailure = failure;
            runOnMainThread(() -> {
                // The compare-and-set lets result.success run at most once for this request.
                if (replied.compareAndSet(false, true)) {
                    result.success(replyValue);
                }
                if (replyFailure != null) {
                    AppLog.d("getReminderNextFireTimes 推算失败：" + replyFailure);
                }
            });
        });
    }

    /**
     * 在提醒 DB 单线程中异步执行，失败时交给 reportAsyncFailure 记录而不向上抛出。
     */
    static void runSafelyOnDbThread(Runnable work) {
        // Catches Throwable so no failure escapes into the executor's thread.
        runOnReminderDbThread(() -> {
            try {
                work.run();
            } catch (Throwable throwable) {
                reportAsyncFailure(throwable);
            }
        });
    }

    static void runOnReminderDbThread(Runnable work) {
        // Running inline on the DB thread keeps nested work in order. Queuing it instead would
        // make runOnDbThreadBlocking, if called from this thread, wait forever for a task behind
        // the current one.
        if (Boolean.TRUE.equals(ON_REMINDER_DB_THREAD.get())) {
            work.run();
            return;
        }
        reminderDbExecutor().execute(() -> {
            ON_REMINDER_DB_THREAD.set(Boolean.TRUE);
            try {
                work.run();
            } finally {
                // Removed in finally so that a thread supplied by an injected executor is not left
                // marked as the DB thread after a task throws.
                ON_REMINDER_DB_THREAD.remove();
            }
        });
    }

    /**
     * Makes the caller wait until the work finishes on the DB thread. If the caller is
     * interrupted, it sets its interrupt flag again and returns while the work may still be
     * pending.
     */
    static void runOnDbThreadBlocking(Runnable work) {
        FutureTask<Void> task = new FutureTask<>(work, null);
        runOnReminderDbThread(task);
        try {
            task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // Rethrows the work's own RuntimeException or Error unchanged; any other cause is
            // wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static Executor reminderDbExecutor() {
        // Reads the volatile field once so the null check and its use see the same executor.
        Executor executor = reminderDbExecutorForTest;
        return executor != null ? executor : ReminderDbExecutorHolder.executor;
    }

    private static void reportAsyncFailure(Throwable throwable) {
        ReminderSyncFailureReporter reporter = failureReporterForTest;
        // Anything thrown by the reporter or the logger is swallowed, so reporting itself can
        // never fail the thread it runs on.
        try {
            if (reporter != null) {
                reporter.report(throwable);
            } else {
                AppLog.e("提醒异步落库失败：" + throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    interface ReminderSyncFailureReporter {
        void report(Throwable throwable);
    }

    /**
     * 在主线程执行任务；测试时可注入替代的执行器
     */
    private static void runOnMainThread(Runnable task) {
        // An injected executor takes the place of the main-thread Handler entirely.
        Executor executor = mainThreadExecutorForTest;
        if (executor != null) {
            executor.execute(task);
            return;
        }
        MainThreadHolder.handler.post(task);
    }

    /**
     * Returns only once the DB save has finished, but the main-thread follow-up queued by
     * runDbThenMain is not waited for. A new ReminderModel is made for each call.
     */
    public static void syncReminderList(List<RemindersDTO.ItemsDTO> itemsDTOList) {
        ReminderModel model = new ReminderModel();
        runOnDbThreadBlocking(() -> syncReminderList(model, itemsDTOList));
    }

    private static void syncReminderList(ReminderModel model, List<RemindersDTO.ItemsDTO> itemsDTOList) {
        // With a null or empty list nothing is saved and no events are posted.
        if (itemsDTOList == null || itemsDTOList.isEmpty()) {
            AppLog.d("remindersDTOList size 0");
            return;
        }
        runDbThenMain(() -> {
            AppLog.d("remindersDTOList size:"+itemsDTOList.size());
            if(itemsDTOList.size()==1){
                //单条数据只保存这一条
                model.saveOneReminderDB(itemsDTOList.get(0));
            }else{
                //多条数据整体保存
                model.saveReminderListDB(itemsDTOList);
            }
            // Every DTO gets the BBT sync. For example, a list with two PDG reminders, enabled and
            // then disabled, leaves the PDG flag false, because the last PDG item wins.
            for (RemindersDTO.ItemsDTO dto : itemsDTOList) {
                // 同步BBT提醒数据，并记录PDG提醒的开关状态
                model.changeBBTReminderData(dto);
                if (ReminderType.PDG.toString().equals(dto.getReminderType())) {
                    UserInfoSp.getInstance().setHavePDGReminder(dto.isEnable());
                }
            }
        }, () -> {
            // 重新检查通知和精确闹钟权限，并通知试纸红点提醒配置已变化
            EventBus.getDefault().post(new CheckNotificationAndAlarmPermission());
            // Runs only after the DB writes above have finished, so listeners see the saved data.
            TestStripRedDotDataSource.onReminderConfigChanged(itemsDTOList);
        });
    }

    /**
     * 在提醒 DB 线程执行 dbRunnable，完成后再把 postWork 投递到主线程执行；
     * postWork 的异常交给 reportAsyncFailure 记录。
     *
     * @param dbRunnable 在 DB 线程执行的落库工作
     * @param postWork   落库完成后需在主线程执行的收尾工作
     */
    static void runDbThenMain(Runnable dbRunnable, Runnable postWork) {
        // Exceptions from dbRunnable are not caught here; when it throws, postWork is never posted
        // and the exception goes to whatever wrapped this call.
        runOnReminderDbThread(() -> {
            dbRunnable.run();
            runOnMainThread(() -> {
                try {
                    postWork.run();
                } catch (Throwable throwable) {
                    reportAsyncFailure(throwable);
                }
            });
        });
    }


}
