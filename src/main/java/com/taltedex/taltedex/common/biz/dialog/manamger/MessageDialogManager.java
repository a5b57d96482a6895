/*
 * Coordinates which popup the app shows and when. Popups come from socket pushes, a server popup
 * list and local callers; all go into one queue ordered by priority and deduplicated by id.
 * showDialog decides whether to show now or schedule a re-check on a main-looper Handler.
 * displayDialog takes the next eligible message from getNextDialogMessage and routes it either to
 * the listener passed to init or to a callback registered under the popup key. Flags such as
 * isShowDialogNow, lastShowTime and the callback map are shared by these paths. init must run
 * before getPopupDialogList, because that method posts to the handler without a null check.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupConfig;
import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupInfo;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.socket.event.ReviewDialogPushedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 弹窗策略：
 * 1，接收到推送或者主动拉取，添加到弹窗队列
 * 2，检查队列是否为空以及队列中的消息是否满足频控，ok的提取出来
 * 3，判断当前显示的页面是否满足弹窗，如果满足显示，按优先级弹窗。如果不满足，等待当前页面弹窗。
 * 4，延时显示的条件下，除一级弹窗外，进入延时弹窗状态，逻辑就是，每隔DELAY_MILLIS取出当前弹窗，满足触发条件下弹窗，否则DELAY_MILLIS后逻辑重新刷新
 */
public class MessageDialogManager {

    private static final String TAG = "MessageDialogManager";
    // 默认延迟：90秒
    private Long DELAY_MILLIS = 90000L;
    /**
     * The `what` code of the delayed re-check. DelayHandler only reacts to this code, and
     * showDialog calls hasMessages on it so that a second timer is not stacked on a pending one.
     */
    private final int DELAY_CODE = 32904;
    // 强制弹窗中
    private boolean isShowDialogNow = false;

    // 首页引导页是否正在弹出
    private boolean isHomeGuideShow = true;
    // 第一次加载弹窗
    private boolean isFirstLoadDialog = true;
    /**
     * Stored by init and handed out through getDismissMessage; nothing in this class sends it.
     */
    private Message dismissMessage;
    /**
     * Set only by onPageResume and read by the delayed handler and the no-argument
     * reCheckShowDialog. Until the first resume it is null, and displayDialog then only clears
     * timers.
     */
    private Context mLastContext;
    /**
     * Time of the last config request. Calls within six hours of it are skipped; it is reset to 0
     * on a server error so the next call retries.
     */
    private long configTime = 0L;
    /**
     * Time of the last display that counts toward the delay window. It starts at 0, so the first
     * gap check in showDialog (now minus 0) always exceeds DELAY_MILLIS.
     */
    private long lastShowTime = 0;
    // ignorePop中的弹窗弹出时不记录弹窗时间
    private final List<String> ignorePop = new ArrayList<>();
    // push 通知落地页是否在显示
    private boolean isPushNotification = false;

    /**
     * Route of the page inside a web or Flutter container. checkPageCanShow matches it against the
     * no-show list by substring in both directions.
     */
    private String mCurrentPath = "";
    /**
     * Page type resolved by resolveControlPageType. It is passed to the frequency check and saved
     * with every shown dialog, and it stays empty when the page matches no entry.
     */
    private String mControlPageType = "";
    /**
     * Set only when the listener accepts a server popup. setIsShowDialog reports it as read, and
     * displayDialog clears it before picking the next message.
     */
    private DialogPushMessage currentMessage;
    /**
     * Created in init on the main looper, so delayed re-checks and the delayed list fetch run on
     * the UI thread.
     */
    private Handler timeHandler;
    private DialogShowListener mDialogShowListener;
    private String mCurrentWebViewUrl = "";

    /**
     * Maps a class-name substring to a frequency-control page type; the four home page variants
     * share HOME_PAGE.
     */
    private final Map<String, String> controlPageTypes = new HashMap<>();
    // 每次丢弃待弹弹窗时递增，用于识别过期的弹窗列表请求
    private volatile int popupFetchGeneration = 0;
    /**
     * Main queue. The comparator compares rhs to lhs, so the highest priority comes out first; for
     * example 12000 (pop_protocol) precedes 5001 (pop_review). Most reads and writes lock on this
     * object.
     */
    private final Queue<DialogPushMessage> testIDQueue = new PriorityQueue<DialogPushMessage>(1, (lhs, rhs) -> {
        return Integer.compare(rhs.getPriority(), lhs.getPriority());
    });
    /**
     * Scratch copy that getNextDialogMessage drains in priority order, leaving the main queue
     * untouched while it searches.
     */
    private final Queue<DialogPushMessage> testIDQueue1 = new PriorityQueue<DialogPushMessage>(1, (lhs, rhs) -> {
        return Integer.compare(rhs.getPriority(), lhs.getPriority());
    });
    /**
     * Every message accepted since the last reset, used only for the duplicate-id check. Because
     * entries stay here after display, a shown id cannot be queued again until resetMessageQueue.
     */
    private final List<DialogPushMessage> cacheList = new ArrayList<>();
    // 不能够弹窗的页面
    private final List<String> cannotShowPageList = new ArrayList<>();
    /**
     * Popup key to local show callback. A second registration for the same key replaces the first,
     * and an entry is removed once its callback runs.
     */
    private Map<String, DialogShowCallback> mCallbackMap = new HashMap<>();

    // 本地弹窗配置，int值为优先级。字符串为key
    private Map<String, Integer> localDialogConfig;

    /**
     * Volatile so the double-checked locking below never hands another thread a partly built
     * instance.
     */
    private static volatile MessageDialogManager instance;
    public static MessageDialogManager getInstance() {
        if (instance == null) {
            synchronized (MessageDialogManager.class) {
                if (instance == null) {
                    instance = new MessageDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * cannotShowPageList stays empty until a config response or error arrives, so until then
     * checkPageCanShow allows every page.
     */
    private MessageDialogManager() {
        controlPageTypes.clear();
        controlPageTypes.put("HomeRevisionFragment", "HOME_PAGE");
        controlPageTypes.put("HomePageV2Frag", "HOME_PAGE");
        controlPageTypes.put("HomePageV3Frag", "HOME_PAGE");
        controlPageTypes.put("HomePageV4Frag", "HOME_PAGE");
        controlPageTypes.put("ChartFragment", "CHART_PAGE");
        controlPageTypes.put("CalenderMonthPageWidget", "CALENDER_PAGE");
        controlPageTypes.put("MoreFrag", "MORE_PAGE");
        createLocalPop();
    }

    /**
     * Larger values are shown first. Keys added to ignorePop do not update lastShowTime, so those
     * popups never start the delay window. A config response can later overwrite these values for
     * the same keys.
     */
    private void createLocalPop() {
        if (localDialogConfig == null) {
            localDialogConfig = new HashMap<>();
        }
        localDialogConfig.put("pop_protocol", 12000);
        localDialogConfig.put("pop_data_protocol", 11999);
        localDialogConfig.put("pop_home_guide", 10098);
        localDialogConfig.put("pop_pregnancy_home_guide", 10098);
        localDialogConfig.put("pop_calendar_guide", 10098);
        localDialogConfig.put("pop_tests_guide", 10098);
        localDialogConfig.put("pop_period_guide", 10098);
        localDialogConfig.put("pop_create_account", 10097);
        localDialogConfig.put("pop_permission_camera", 10096);
        localDialogConfig.put("pop_permission_location", 10095);
        localDialogConfig.put("pop_permission_bluetooth", 10095);
        localDialogConfig.put("pop_permission_share_data", 10094);
        localDialogConfig.put("pop_permission_merge_data", 10093);
        localDialogConfig.put("pop_web_quiz_report", 9992);
        localDialogConfig.put("pop_guarantee", 5002);
        localDialogConfig.put("pop_review", 5001);
        localDialogConfig.put("pop_welcomekit_page", 5000);
        localDialogConfig.put("HOME_LOG_SEX", DialogManagerPriorityType.ClickShow.value);
        localDialogConfig.put("HOME_LOG_BBT", DialogManagerPriorityType.ClickShow.value);
        ignorePop.add("HOME_LOG_SEX");
        ignorePop.add("HOME_LOG_BBT");
        ignorePop.add("pop_permission_camera");
        ignorePop.add("pop_permission_location");
        ignorePop.add("pop_permission_bluetooth");
        ignorePop.add("pop_permission_merge_data");
        ignorePop.add("pop_permission_share_data");
        ignorePop.add("pop_create_account");
    }

    /**
     * 初始化设置关闭dialog的事件
     */
    public void init(Message m, DialogShowListener listener) {
        dismissMessage = m;
        mDialogShowListener = listener;
        // Each call creates a fresh handler; clearMessage and hasMessages only see the handler
        // currently stored.
        timeHandler = new DelayHandler(App.getInstance().getMainLooper());
    }

    /**
     * Clears the queue, the duplicate-id cache and every registered callback. Afterwards old ids
     * can be queued again, and local popups must register again to be shown.
     */
    private void resetMessageQueue() {
        if (testIDQueue != null) {
            testIDQueue.clear();
        }
        if (cacheList != null) {
            cacheList.clear();
        }
        if (mCallbackMap != null) {
            mCallbackMap.clear();
        }
    }

    public Message getDismissMessage() {
        return dismissMessage;
    }

    private synchronized void showQueueDialog(Context context) {
        showQueueDialog(context, false);
    }

    private synchronized void showQueueDialog(Context context, boolean isClickEvent) {
        showDialog(context, isClickEvent);
    }

    /**
     * alertDialog 弹窗，不属于分流的弹窗。popKey匹配释放正常弹窗
     */
    public synchronized void checkLocalDialogClickShowListener(Context context, String popKey, DialogShowCallback dialogShowCallback) {
        // Click path: true skips the page check, the home-guide, token and push-notification
        // gates, and the delay, and it resets isShowDialogNow.
        checkLocalDialogShowListener(context, popKey, true, dialogShowCallback);
    }

    public synchronized void checkLocalDialogShowListener(Context context, String popKey, DialogShowCallback dialogShowCallback) {
        checkLocalDialogShowListener(context, popKey, false, dialogShowCallback);
    }

    /**
     * An empty key throws. The priority comes from localDialogConfig when the key is known,
     * otherwise ClickShow is used.
     */
    private synchronized void checkLocalDialogShowListener(Context context, String popKey, boolean isHandleClick, DialogShowCallback dialogShowCallback) {
        if (TextUtils.isEmpty(popKey)) {
            throw new UnsupportedOperationException("popKey is not null!");
        }

        DialogPushMessage message = new DialogPushMessage();
        message.setPopupKey(popKey);
        if (localDialogConfig != null && localDialogConfig.containsKey(popKey)) {
            message.setPriority(localDialogConfig.get(popKey));
        } else {
            message.setPriority(DialogManagerPriorityType.ClickShow.value);
        }
        checkLocalDialogShowListener(context, isHandleClick, message, dialogShowCallback);
    }

    private synchronized void checkLocalDialogShowListener(Context context, boolean isClickEvent, DialogPushMessage message, DialogShowCallback dialogShowCallback) {
        // The callback is registered before queueing so that showLocalDialog can find it when
        // displayDialog later routes this message.
        addCallback(message.getPopupKey(), dialogShowCallback);
        addAndShowLocal(context, isClickEvent, message, dialogShowCallback);
    }

    /**
     * 是否可以弹窗
     */
    private boolean checkPageCanShow(Context context, boolean isHandleClick) {
        // Click events and a missing context are never blocked by page.
        if (isHandleClick || context == null) {
            return true;
        }

        if (cannotShowPageList == null || cannotShowPageList.isEmpty()) {
            return true;
        }
        for (String name : cannotShowPageList) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The full class name is matched by substring, so a list entry such as
            // "LoginMethodAct" also blocks any class whose name contains it.
            String className = context.getClass().getName();
            if (className.contains(name)) {
                DialogShow.INSTANCE.log("指定页面不能弹出: " + name, true);
                return false;
            } else if ((className.contains("WebViewActivity") || className.contains("Flutter")) && !TextUtils.isEmpty(mCurrentPath)) {
                if (mCurrentPath.contains(name) || name.contains(mCurrentPath)) {
                    DialogShow.INSTANCE.log("指定页面不能弹出: " + name, true);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs a login token. A default config (interval 1800, day 1, every 1) is installed before
     * the request, so frequency checks have values even if the request fails.
     */
    public void getPopupDialogConfig() {
        if (TextUtils.isEmpty(MemData.getAuthToken())) {
            AppLog.d("token为空，查询统筹弹窗后台配置失败");
            return;
        }
        // Six hours is 21,600,000 ms. configTime is set before the request, so a second call
        // during the request is also skipped.
        if (System.currentTimeMillis() - configTime <= 6 * 60 * 60 * 1000L) {
            return;
        }
        AppLog.devLog("查询统筹弹窗后台配置");
        configTime = System.currentTimeMillis();
        PopupConfig defaultConfig = new PopupConfig();
        defaultConfig.setInterval(1800);
        defaultConfig.setDay(1);
        defaultConfig.setEvery(1);
        DialogShow.INSTANCE.setResponse(defaultConfig);
        ServerApi.getPopupConfig(new HttpObserver<PopupConfig>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                AppLog.e("获取配置失败：" + errorResponse.getMessage());
                // Even on error, the fixed no-show pages are added.
                addNoShowPageList(null);
                configTime = 0L;
            }

            @Override
            public void onSuccess(PopupConfig model) {
                if (model != null) {
                    configTime = System.currentTimeMillis();
                    addNoShowPageList(model.getAndroidItems());
                    Map<String, Integer> systemDialog = model.getSystemItems();
                    if (systemDialog == null || systemDialog.isEmpty()) {
                    } else {
                        // Only keys already in the local config are overwritten; server-only keys
                        // are ignored and a null server value keeps the local one. put on an
                        // existing key does not change the map's structure, so the iteration stays
                        // valid.
                        for (Map.Entry<String, Integer> entry : localDialogConfig.entrySet()) {
                            String key = entry.getKey();
                            if (systemDialog.containsKey(key)) {
                                Integer serverPriority = systemDialog.get(key);
                                localDialogConfig.put(key, serverPriority != null ? serverPriority : entry.getValue());
                            }
                        }
                    }
                    AppLog.d("localDialogConfig：" + localDialogConfig.toString());
                    // The server sends seconds; 1800 becomes 1,800,000 ms. Zero or a negative
                    // value keeps the previous delay.
                    if (model.getInterval() > 0) {
                        // 后台配置是秒，客户端是毫秒
                        DELAY_MILLIS = model.getInterval() * 1000L;
                        AppLog.d("获取后台弹窗时间间隔DELAY_MILLIS：" + DELAY_MILLIS);
                    }
                    // 转map
                    List<PopupConfig.FrequencyControl> frequencyControlList = model.getFrequencyControlList();
                    if (null != frequencyControlList && !frequencyControlList.isEmpty()) {
                        Map<String, Integer> controlMap = new HashMap<>();
                        for (int i = 0; i < frequencyControlList.size(); i++) {
                            PopupConfig.FrequencyControl frequencyControl = frequencyControlList.get(i);
                            if (null != frequencyControl) {
                                String controlKey = "";
                                // TRIGGER entries are keyed by event id and PAGE entries by page
                                // name; other types and empty keys are skipped, and a later entry
                                // with the same key overwrites an earlier one.
                                if ("TRIGGER".equals(frequencyControl.type)) {
                                    controlKey = frequencyControl.eventId;
                                } else if ("PAGE".equals(frequencyControl.type)) {
                                    controlKey = frequencyControl.pageName;
                                }
                                if (!TextUtils.isEmpty(controlKey)) {
                                    controlMap.put(controlKey, frequencyControl.maxPopup);
                                }
                            }
                        }
                        model.setControlListMap(controlMap);
                    }
                    AppLog.d("response：" + model.toString());
                    // Replaces the default config installed above.
                    DialogShow.INSTANCE.setResponse(model);
                }
            }
        });
    }

    /**
     * 查询弹窗列表
     */
    public void getPopupDialogList(Context context) {
        // Clears queued messages, callbacks and timers first, so the fetched list replaces queued
        // state rather than adding to it.
        resetMessageQueue();
        clearMessage();
        AppLog.d("======getPopupDialogList======");
        // 记录本次请求时的代数，返回时若已变化则丢弃营销弹窗
        int capturedGeneration = popupFetchGeneration;
        // The request starts after 2000 ms. Any clearMessage call in that window removes this
        // runnable too, since clearMessage drops every callback on the handler.
        timeHandler.postDelayed(() -> {
            ServerApi.getPopupList(new HttpObserver<List<PopupInfo>>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse errorResponse) {
                    AppLog.e("获取弹窗列表失败：" + errorResponse.getMessage());
                }

                @Override
                public void onSuccess(List<PopupInfo> model) {
                    // When the generations differ, only marketing-sourced items are dropped; all
                    // other items are still queued.
                    boolean racedLogout = capturedGeneration != popupFetchGeneration;
                    if (null != model && !model.isEmpty()) {
                        for (PopupInfo popupInfo : model) {
                            String dataSource = popupInfo.getDataSource();

                            if (racedLogout && MiscarriagePopupGuard.isMarketing(dataSource)) {
                                AppLog.i("LEO-5549 弹窗列表返回时已确认流产，丢弃营销弹窗: " + popupInfo.getId());
                                continue;
                            }
                            DialogPushMessage message = new DialogPushMessage(popupInfo.getId(), popupInfo.getDataSource(),
                                    popupInfo.getData(), popupInfo.getPriority(), popupInfo.getPopupKey(),
                                    String.valueOf(popupInfo.getLastPopupTime()), popupInfo.getEventId());
                            // 判断是否是合伙人
                            if (!PartnerModelUtils.getInstance().isOwner()) {
                                // Non-owners only receive PARTNER_POPUP items; owners receive
                                // every item.
                                if (!TextUtils.isEmpty(dataSource) && "PARTNER_POPUP".equals(dataSource)) {
                                    DialogShow.INSTANCE.log("Partner收到一条历史弹窗: " + message, true);
                                    MessageDialogManager.getInstance().addDialogMessage(message);
                                }
                            } else {
                                DialogShow.INSTANCE.log("收到一条历史弹窗: " + message, true);
                                MessageDialogManager.getInstance().addDialogMessage(message);
                            }
                        }
                    }
                    AppLog.d("getPopupDialogList success");
                    // Runs the normal non-click path once, after the whole list has been queued.
                    showQueueDialog(context);
                }
            });
        }, 2000);
    }

    /**
     * 接收到消息进行弹窗
     */
    public void addAndCheckShowDialogMessage(Context context, final DialogPushMessage message) {
        AppLog.d("addAndCheckShowDialogMessage");
        DialogShow.INSTANCE.log("收到一条弹窗推送: " + message.toString(), true);
        // A null message or an already-seen id returns false, so nothing is shown for a duplicate
        // push.
        if (addDialogMessage(message)) {
            showQueueDialog(context);
        }
    }

    /**
     * When there is no context, or the message cannot be queued (for example a local popup with an
     * id already in the cache), the callback runs at once and bypasses the queue. It still sets
     * isShowDialogNow, so queued popups wait until reCheckShowDialog.
     */
    private synchronized void addAndShowLocal(Context context, boolean isClickEvent, DialogPushMessage message, DialogShowCallback dialogShowCallback) {
        AppLog.d("addAndShow：" + message.getPopupKey());
        // 加入队列失败，直接弹窗
        if (context == null || !addDialogMessage(message)) {
            isShowDialogNow = true;
            dialogShowCallback.checkDialogShow();
            //清除
            if (null != mCallbackMap) {
                mCallbackMap.remove(message.getPopupKey());
            }
            DialogShow.INSTANCE.saveDialogShowDB(message, mControlPageType);
        } else {
            showQueueDialog(context, isClickEvent);
        }
    }

    private synchronized void addCallback(String popupKey, DialogShowCallback dialogShowCallback) {
        if (mCallbackMap != null) {
            mCallbackMap.put(popupKey, dialogShowCallback);
        }
    }

    public void destroy() {
        // isShowDialogNow, lastShowTime and isFirstLoadDialog are left as they are.
        clearMessage();
        resetMessageQueue();
        currentMessage = null;
        // Owners are blocked again on the non-click path until setHomeGuideShow(false) is called.
        isHomeGuideShow = true;
    }

    /**
     * 清空队列中尚未弹出的营销弹窗并清除延迟消息，使进行中的弹窗列表请求失效。
     */
    public void discardPendingPopups() {
        AppLog.d("======discardPendingPopups======");

        // The counter is incremented first so that a list response already in flight also discards
        // its marketing items.
        popupFetchGeneration++;
        if (testIDQueue != null) {
            synchronized (testIDQueue) {
                Iterator<DialogPushMessage> it = testIDQueue.iterator();
                while (it.hasNext()) {
                    DialogPushMessage msg = it.next();
                    // Only marketing-sourced messages are removed. Their ids stay in cacheList, so
                    // the same ids are not queued again until the next reset.
                    if (msg != null && MiscarriagePopupGuard.isMarketing(msg.getSystemPopupSourceType())) {
                        it.remove();
                    }
                }
            }
        }
        // Cancels the delayed re-check and any pending list fetch runnable.
        clearMessage();
    }

    public boolean getHomeGuideShow() {
        return isHomeGuideShow;
    }

    public void onPageResume(Context context) {
        mLastContext = context;
        // Every resume is a chance to show whatever is queued.
        showQueueDialog(mLastContext);
    }

    /**
     * 检测并显示dialog
     */
    private void displayDialog(Context context, boolean isClickEvent) {
        // Without a context the queue is left intact and only timers are cleared.
        if (context == null || testIDQueue == null) {
            clearMessage();
            return;
        }

        AppLog.d("showDialog 弹窗状态：" + isShowDialogNow);
        synchronized (testIDQueue) {
            // While a dialog is showing or the page is blocked, no timer is left behind. The next
            // attempt has to come from reCheckShowDialog, onPageResume or a new message.
            if (isShowDialogNow || !checkPageCanShow(context, isClickEvent)) {
                clearMessage();
                return;
            }

            currentMessage = null;
            DialogPushMessage message = getNextDialogMessage(isClickEvent);
            if (message != null) {
                // The message leaves the queue before it is shown, so it is gone even if the
                // listener later rejects it or no callback is registered for its key.
                testIDQueue.remove(message);
                // A message with no popup key, or with an activity or pop-up-manager source, goes
                // to the listener path; any other keyed message is looked up in the callback map.
                if (TextUtils.isEmpty(message.getPopupKey())) {
                    showPushMessageDialog(context, message);
                } else {
                    String dataSource = message.getSystemPopupSourceType();
                    if ("ACTIVITIES_MANAGER".equals(dataSource)
                            || "POP_UP_MANAGER".equals(dataSource)) {
                        showPushMessageDialog(context, message);
                    } else {
                        showLocalDialog(message);
                    }
                }
                // For example, a pop_permission_camera display does not move lastShowTime, so the
                // next popup is not held back by the delay.
                if (!ignoreDialogShow(message)) {
                    lastShowTime = System.currentTimeMillis();
                    AppLog.devLog("displayDialog 记录本次弹窗时间...");
                }
                AppLog.d("displayDialog isFirstLoadDialog:" + isFirstLoadDialog + ", message：" + message);
                return;
            }

            AppLog.d("displayDialog currentMessage为空");
            clearMessage();
        }
    }

    /**
     * 获取下一个可弹出的弹窗
     *
     * @param immediate 是否是用户主动点击触发
     */
    private DialogPushMessage getNextDialogMessage(boolean immediate) {
        // Returns the highest-priority eligible message without removing it. Blocked messages, and
        // messages whose frequency check returns anything other than 1 or -1, are removed from the
        // main queue. Messages that return -1, or fail isShowDialog, stay queued for a later
        // attempt.
        if (testIDQueue == null || testIDQueue.isEmpty()) {
            return null;
        }

        // Removing from the main queue while draining the copy is allowed, because the loop never
        // iterates the main queue.
        testIDQueue1.clear();
        testIDQueue1.addAll(testIDQueue);
        while (!testIDQueue1.isEmpty()) {
            DialogPushMessage curObj = testIDQueue1.poll();
            if (null != curObj) {
                // 确认流产后，从队列中丢弃营销弹窗
                if (MiscarriagePopupGuard.shouldBlock(curObj.getSystemPopupSourceType(), MemData.userId)) {
                    // The guard decides from the source type and the current user id; a blocked
                    // message is dropped from the queue.
                    DialogShow.INSTANCE.log("LEO-5549 确认流产后丢弃营销弹窗: " + curObj, true);
                    testIDQueue.remove(curObj);
                    continue;
                }
                // The click path skips the frequency check, and isShowDialog alone decides.
                if (immediate) {
                    boolean result = DialogShow.INSTANCE.isShowDialog(curObj);
                    AppLog.devLog("pollDialogMessage: ok: " + result + " ,message: " + curObj);
                    if (result) {
                        return curObj;
                    }
                } else {
                    // 非立即执行的，先检查频控
                    int exceededType = DialogShow.INSTANCE.checkDialogCanShow(curObj, mControlPageType);
                    DialogShow.INSTANCE.log("exceededType: " + exceededType, true);
                    // 1 means within limits, and isShowDialog still has the final say.
                    if (exceededType == 1) {
                        boolean result = DialogShow.INSTANCE.isShowDialog(curObj);
                        AppLog.devLog("pollDialogMessage: ok: " + result + " ,message: " + curObj);
                        if (result) {
                            return curObj;
                        }
                    } else if (exceededType != -1) {
                        // 超出频控的从队列移除
                        DialogShow.INSTANCE.log("超出频控，移除队列的message: " + curObj, true);
                        testIDQueue.remove(curObj);
                    }
                }
            }
        }
        return null;
    }

    private boolean ignoreDialogShow(final DialogPushMessage message) {
        if (message == null) {
            return false;
        }
        // Matches on either the popup key or the source type.
        return ignorePop.contains(message.getPopupKey()) || (ignorePop.contains(message.getSystemPopupSourceType()));
    }

    /**
     * 清除延迟弹窗消息
     */
    private void clearMessage() {
        // Removing by code and then removing everything also cancels the pending 2-second list
        // fetch.
        AppLog.d("clearMessage");
        if (timeHandler != null) {
            timeHandler.removeMessages(DELAY_CODE);
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * DELAY_MILLIS后重新检测弹窗
     */
    private void sendDelayShowMessage() {
        // Only one timer exists at a time. When it fires, DelayHandler calls displayDialog
        // directly, so the home-guide, token and push-notification gates in showDialog are not
        // re-checked.
        clearMessage();
        timeHandler.sendEmptyMessageDelayed(DELAY_CODE, DELAY_MILLIS);
    }

    public boolean isPushNotification() {
        return isPushNotification;
    }

    public void setPushNotification(boolean pushNotification) {
        isPushNotification = pushNotification;
    }

    public void reCheckShowDialog(Context context) {
        AppLog.d("reCheckShowDialog from dialog");
        // Callers use this after a dialog closes; clearing the flag lets the next queued popup
        // show.
        isShowDialogNow = false;
        showQueueDialog(context);
    }

    public void reCheckShowDialog() {
        AppLog.d("reCheckShowDialog from noContext");
        isShowDialogNow = false;
        // mLastContext may be null here, and then displayDialog only clears timers.
        showQueueDialog(mLastContext);
    }

    public void setHomeGuideShow(boolean homeGuideShow) {
        isHomeGuideShow = homeGuideShow;
    }

    public synchronized void setIsShowDialog() {
        AppLog.d("弹窗正在弹出");
        // The first-load exemption ends here, so later low-priority popups go through the delay.
        isShowDialogNow = true;
        isFirstLoadDialog = false;
        if (currentMessage != null) {
            // readPopupDialog reports as soon as isShowDialogNow is true, which it is at this
            // point.
            readPopupDialog(currentMessage);
        } else {
            AppLog.d("currentMessage为空");
        }
    }

    public void setCurrentPath(String currentPath) {
        this.mCurrentPath = currentPath;
        AppLog.d("currentPath: " + mCurrentPath);
    }

    public void setCurrentPageName(String currentPageName) {
        // An unmatched page resets the type to empty rather than keeping the previous one.
        mControlPageType = resolveControlPageType(currentPageName);
        if (!TextUtils.isEmpty(mControlPageType)) {
            AppLog.d("currentPageName: " + mControlPageType);
        }
    }

    /**
     * 按类名子串匹配将页面映射为控频类型（如 HOME_PAGE）。
     */
    public String resolveControlPageType(String currentPageName) {
        String type = "";
        if (!TextUtils.isEmpty(currentPageName)) {
            // The first matching entry in HashMap iteration order wins; for example
            // "HomePageV4Frag" resolves to HOME_PAGE.
            for (Map.Entry<String, String> entry : controlPageTypes.entrySet()) {
                if (currentPageName.contains(entry.getKey())) {
                    type = entry.getValue();
                    break;
                }
            }
        }
        return type;
    }

    private boolean addDialogMessage(DialogPushMessage message) {
        if (testIDQueue != null) {
            synchronized (testIDQueue) {
                // 避免队列新增重复的消息
                if (message == null || checkDialogIsIn(message)) {
                    return false;
                }
                // Only a new, non-null message gets this far, and it is then recorded in both the
                // queue and the cache.
                boolean offerResult = testIDQueue.offer(message);
                DialogShow.INSTANCE.log("加入队列是否成功：" + offerResult + " ,messageId：" + message.getId(), true);
                if (offerResult && null != cacheList) {
                    cacheList.add(message);
                }
                return offerResult;
            }
        }
        return false;
    }

    private boolean checkDialogIsIn(DialogPushMessage dialogPushMessage) {
        // This is a linear scan. Cache entries with an empty id are skipped, so they never count
        // as duplicates.
        if (cacheList != null && !cacheList.isEmpty()) {
            for (DialogPushMessage msg: cacheList) {
                String id = msg.getId();
                String killId = dialogPushMessage.getId();
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                if (id.equals(killId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addNoShowPageList(List<String> items) {
        // A server list replaces the previous entries only when it is non-empty. The fixed pages
        // below are appended on every call, whether or not a list arrived.
        if (items != null && items.size() > 0) {
            cannotShowPageList.clear();
            cannotShowPageList.addAll(items);
        }
        // 以下页面固定不弹窗
        cannotShowPageList.add("LoadingPageActivity");
        cannotShowPageList.add("SplashingActivity");
        cannotShowPageList.add("PrivacyPolicyProtocolAct");
        cannotShowPageList.add("LoginMethodAct");
        cannotShowPageList.add("EmailLoginAct");
        cannotShowPageList.add("dynamic/DynamicUILayout");
        cannotShowPageList.addAll(StripCaptureNoPopupPages.PAGES);
        AppLog.d("noShowPageList：" + cannotShowPageList);
    }

    public void readPopupDialog(DialogPushMessage dialogMessage) {
        String id = dialogMessage.getId();

        boolean checkIsShow = true;
        String systemPopupSourceType = dialogMessage.getSystemPopupSourceType();
        // For review popups, the data is parsed; when it says the review is not the user's own,
        // checkIsShow is false and the popup is reported even though nothing was shown.
        if ("REVIEWS_POP_UP_MANAGER".equals(systemPopupSourceType)) {
            Gson gson = new Gson();
            ReviewDialogPushedEvent model = gson.fromJson(dialogMessage.getData(), ReviewDialogPushedEvent.class);
            AppLog.devLog("readPopupDialog: " + model);
            checkIsShow = model == null || model.selfReview;
        }

        // A popup with an empty id is never reported. Otherwise a report is sent only while a
        // dialog is marked as showing, or when checkIsShow is false.
        if (TextUtils.isEmpty(id)) {
            AppLog.e("弹窗上报,ID 为空");
            return;
        } else if (isShowDialogNow || !checkIsShow) {
            readPopupDialogNoCheck(id);
        } else {
            AppLog.e("尚未弹出");
        }
    }

    private void readPopupDialogNoCheck(String id) {
        // The report is sent once; a failure is only logged and not retried.
        ServerApi.popShow(id, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty model) {
                AppLog.d("弹窗已弹上报成功");
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                AppLog.e("弹窗已弹上报异常：" + errorResponse.getMessage());
            }
        });
    }

    /**
     * Gate order: empty queue, then (for non-click calls only) owner home guide, missing token,
     * push-notification page. Click calls show at once. Otherwise, priority above Top or the first
     * load shows at once. A pending timer is left alone, a gap shorter than DELAY_MILLIS starts
     * the timer, and a longer gap shows now.
     */
    private synchronized void showDialog(Context context, boolean isClickEvent) {
        if (testIDQueue == null || testIDQueue.isEmpty()) {
            AppLog.devLog("没有队列消息.....");
            return;
        }

        if (isClickEvent) {
            // A user click overrides a dialog still marked as showing.
            isShowDialogNow = false;
        } else {
            // 首页引导页弹出期间不弹
            if (isHomeGuideShow && PartnerModelUtils.getInstance().isOwner()) {
                AppLog.d("首页引导页默认正在弹出");
                return;
            } else if (TextUtils.isEmpty(MemData.getAuthToken())) {
                AppLog.d("token为空，不能弹窗");
                return;
            } else if (isPushNotification) {
                AppLog.d("PushNotification落地页正在弹出");
                return;
            }
        }

        if (isClickEvent || timeHandler == null) {
            AppLog.d("不延迟加载");
            clearMessage();
            displayDialog(context, isClickEvent);
            return;
        }

        DialogPushMessage dialogPushMessage;
        synchronized (testIDQueue) {
            // This peek runs the frequency check, so it can already remove over-limit messages
            // from the queue.
            dialogPushMessage = getNextDialogMessage(isClickEvent);
        }
        if (dialogPushMessage != null) {
            if (dialogPushMessage.getPriority() > DialogManagerPriorityType.Top.value) {
                AppLog.d("大于" + DialogManagerPriorityType.Top.value + "优先级的，不延迟加载");
                clearMessage();
                displayDialog(context, false);
                return;
            } else if (isFirstLoadDialog) {
                AppLog.d("小于等于" + DialogManagerPriorityType.Top.value + "优先级的，首次不延迟加载");
                isFirstLoadDialog = false;
                clearMessage();
                displayDialog(context, false);
                return;
            }
        }
        if (timeHandler.hasMessages(DELAY_CODE)) {
            AppLog.d("存在消息队列延迟数据");
            return;
        }

        // Example: with DELAY_MILLIS at 90,000 and the last display 30,000 ms ago, a re-check is
        // scheduled a full 90,000 ms from now, not the remaining 60,000.
        long dValue = System.currentTimeMillis() - lastShowTime;
        if (dValue < DELAY_MILLIS) {
            AppLog.d("延迟" + DELAY_MILLIS + "毫秒加载");
            sendDelayShowMessage();
        } else {
            AppLog.devLog("上次弹窗超过需要延迟的时间:  " + DELAY_MILLIS + " ,可以弹窗");
            clearMessage();
            displayDialog(context, false);
        }
    }

    private void showPushMessageDialog(Context context, DialogPushMessage message) {
        if (message == null) {
            return;
        }

        try {
            String systemPopupSourceType = message.getSystemPopupSourceType();
            // A message without a source type is dropped; it was already removed from the queue.
            if (TextUtils.isEmpty(systemPopupSourceType)) {
                return;
            }

            // SYSTEM messages use the local callback map like keyed local popups.
            if ("SYSTEM".equals(systemPopupSourceType)) {
                showLocalDialog(message);
            } else {
                // 已超过lastPushTime的活动弹窗不再弹出，继续下一个
                if (!TextUtils.isEmpty(message.getLastPushTime())) {
                    try {
                        // lastPushTime is read as epoch milliseconds. Zero, or a value that does
                        // not parse, falls through and the popup is still shown.
                        long pushTime = Long.parseLong(message.getLastPushTime());
                        if (pushTime > 0 && pushTime < System.currentTimeMillis()) {
                            AppLog.d("活动弹窗已经超时，进行下一个弹出");
                            DialogShow.INSTANCE.log("活动弹窗已经超时: " + message, true);
                            // An expired popup is already out of the queue, so this moves straight
                            // on to the next candidate.
                            showQueueDialog(context);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 实时活动弹窗、追溯活动弹窗
                if (mDialogShowListener != null) {
                    // If the listener refuses, currentMessage becomes null and the message is not
                    // reported or saved.
                    boolean result = mDialogShowListener.onShow(message);
                    AppLog.d("消息弹窗触发是否成功：" + result);
                    currentMessage = result ? message : null;
                    if (result) {
                        readPopupDialog(message);
                        DialogShow.INSTANCE.saveDialogShowDB(message, mControlPageType);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.e("showPushMessageDialog error: " + e.getMessage());
        }
    }

    private void showLocalDialog(DialogPushMessage message) {
        if (null == mCallbackMap) {
            return;
        }
        // POP_PROTOCOL、POP_GUARANTEE等系统本地弹窗
        String popKey = message.getPopupKey();
        // With no callback registered for the key, the already-dequeued message is dropped without
        // being shown.
        if (mCallbackMap.containsKey(popKey)) {
            DialogShowCallback dialogShowCallback = mCallbackMap.get(popKey);
            if (dialogShowCallback != null) {
                isShowDialogNow = true;
                dialogShowCallback.checkDialogShow();
                //清除
                if (null != mCallbackMap) {
                    // The callback runs once; the key must register again to show again.
                    mCallbackMap.remove(popKey);
                }
                DialogShow.INSTANCE.saveDialogShowDB(message, mControlPageType);
            }
        }
    }

    /**
     * An inner class, so it reads mLastContext and DELAY_CODE from the singleton.
     */
    private final class DelayHandler extends Handler {
        public DelayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_CODE) {
                // Goes straight to displayDialog, which still checks isShowDialogNow and the page.
                displayDialog(mLastContext, false);
            }
        }
    }
}
