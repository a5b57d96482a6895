/*
 * Manages the process-wide lifecycle of the test strip analyzer and detector models. init loads
 * them once on a worker thread and queues callbacks from calls that arrive during the load, while
 * destroy only schedules a release 30 s later. One lock guards the isInitAnalyzer, isInitializing
 * and pending-callback state. An init generation counter lets a later init cancel a release that
 * destroy already scheduled. isInitAnalyzer means the load ran to its end, not that both models
 * are ready.
 */
package com.taltedex.ovulation.analyze;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.ovulation.analyze.comm.DetectErrorMessages;
import com.taltedex.ovulation.analyze.utils.CheckPhoneUtils;
import com.taltedex.taltedex.common.biz.utils.ModelLoadFailureReporter;
import com.taltedex.teststripanalyzer.TestStripAnalyzer;
import com.taltedex.teststripdetector.TestStripDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class OvulationAnalyzer {

    private static final long RELEASE_DELAY_MILLIS = 30_000L;

    /**
     * Double-checked singleton; volatile keeps other threads from seeing a partly built instance.
     */
    private static volatile OvulationAnalyzer instance = null;

    private volatile boolean isInitAnalyzer = false;
    private volatile boolean isInitializing = false;
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Bound to the main looper, so releaseRunnable runs on the main thread, which then hands the
     * real release work to a worker.
     */
    private final Handler releaseHandler = new Handler(Looper.getMainLooper());
    private final Runnable releaseRunnable = this::releaseAnalyzer;
    /**
     * Bumped by every init call. destroy() records the value it saw, and the release only frees the
     * models if no init has been called since then.
     */
    private final AtomicInteger initGeneration = new AtomicInteger();
    /**
     * Snapshot of initGeneration taken by destroy(). For example, destroy at generation 3 stores
     * 3; a later init raises the counter to 4, and a release that still runs then sees 3 != 4 and
     * keeps the models.
     */
    private volatile int releaseGeneration;
    /**
     * Callbacks waiting for the load in progress; read and changed only while lock is held.
     */
    private final List<Runnable> pendingInitCallbacks = new ArrayList<>();

    public static OvulationAnalyzer getInstance() {
        if (instance == null) {
            synchronized (OvulationAnalyzer.class) {
                if (instance == null) {
                    instance = new OvulationAnalyzer();
                }
            }
        }
        return instance;
    }

    private void initAnalyzerInternal(Context context) {
        long startCostElapsedRealtime = SystemClock.elapsedRealtime();
        String initStartLog = "[StripInit:" + startCostElapsedRealtime + "] ";
        // Expected to hold a JSON array of device model strings such as ["ModelA"]. An empty value
        // or unparsable JSON leaves the list empty, and the parse error is only logged.
        String noBindModelConfig = AppSp.getInstance().getStringValue("PADDLE_NO_BIND_MODEL_LIST", "");
        List<String> noBindModelList = new ArrayList<>();
        if (!TextUtils.isEmpty(noBindModelConfig)) {
            try {
                List<String> configuredModels = new Gson().fromJson(noBindModelConfig, new TypeToken<List<String>>() {
                }.getType());
                if (configuredModels != null) {
                    noBindModelList.addAll(configuredModels);
                }
            } catch (RuntimeException e) {
                AppLog.e("Invalid Paddle NO_BIND model config: " + e.getMessage());
            }
        }
        boolean isUseNoBind = CheckPhoneUtils.isUseNoBind(noBindModelList, Build.MODEL);
        if (isUseNoBind) {
            try {
                // Set before either model is initialised, so the variable is already in the
                // process environment when they load. The last argument overwrites any existing
                // value, and a failure is only logged.
                Os.setenv("KMP_AFFINITY", "disabled", true);
            } catch (ErrnoException e) {
                AppLog.e(initStartLog + "set KMP_AFFINITY failed: " + e.getMessage());
            }
        }
        AppLog.d(initStartLog + "start, model: " + Build.MODEL
                + ", useNoBind: " + isUseNoBind
                + ", configuredModels: " + noBindModelList
                + ", thread: " + Thread.currentThread().getName());

        long testStripAnalyzerStart = SystemClock.elapsedRealtime();
        AppLog.d(initStartLog + "TestStripAnalyzer init start");
        TestStripAnalyzer testStripAnalyzer = TestStripAnalyzer.INSTANCE;
        testStripAnalyzer.init(context, isUseNoBind, true);
        AppLog.d(initStartLog + "TestStripAnalyzer init finish, cost: "
                + (SystemClock.elapsedRealtime() - testStripAnalyzerStart) + " ms");

        long testStripDetectorStart = SystemClock.elapsedRealtime();
        AppLog.d(initStartLog + "TestStripDetector init start");
        TestStripDetector testStripDetector = TestStripDetector.INSTANCE;
        testStripDetector.init(context, isUseNoBind, true);
        AppLog.d(initStartLog + "TestStripDetector init finish, cost: "
                + (SystemClock.elapsedRealtime() - testStripDetectorStart) + " ms");
        // A model that failed to load is reported, but the flag below is still set, so waiters are
        // released either way.
        if (!testStripAnalyzer.isReady()) {
            ModelLoadFailureReporter.report(testStripAnalyzer.getLoadError());
        }
        if (!testStripDetector.isReady()) {
            ModelLoadFailureReporter.report(testStripDetector.getLoadError());
        }
        isInitAnalyzer = true;
        AppLog.d(initStartLog + "finish, total cost: "
                + (SystemClock.elapsedRealtime() - startCostElapsedRealtime) + " ms");
    }

    /**
     * Tolerates a null list and skips null entries. Callbacks run on whichever thread calls this,
     * which here is the ThreadManager task.
     */
    private void runCallbacks(List<Runnable> initCallbacks) {
        if (initCallbacks == null) {
            return;
        }
        for (Runnable callback : initCallbacks) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    private List<Runnable> singleCallback(Runnable callback) {
        List<Runnable> result = new ArrayList<>();
        if (callback != null) {
            result.add(callback);
        }
        return result;
    }

    /**
     * Must be called while holding lock. Copying before clearing lets the callbacks run after the
     * lock is released.
     */
    private List<Runnable> drainInitCallbacks() {
        List<Runnable> result = new ArrayList<>(pendingInitCallbacks);
        pendingInitCallbacks.clear();
        return result;
    }

    private void releaseAnalyzer() {
        AppLog.d("OvulationAnalyzer release");
        ThreadManager.getInstance().execute(() -> {
            lock.lock();
            try {
                // Checks run in order. Nothing loaded or loading means there is nothing to free. A
                // generation change means init was called after destroy. A load still in progress
                // pushes the release back another 30 s with the same snapshot. Only otherwise are
                // both models destroyed.
                if (!isInitAnalyzer && !isInitializing) {
                    AppLog.d("OvulationAnalyzer already released");
                } else if (releaseGeneration != initGeneration.get()) {
                    AppLog.d("OvulationAnalyzer release skipped, init called since destroy");
                } else if (isInitializing) {
                    releaseHandler.removeCallbacks(releaseRunnable);
                    releaseHandler.postDelayed(releaseRunnable, RELEASE_DELAY_MILLIS);
                } else {
                    TestStripAnalyzer.INSTANCE.destroy();
                    TestStripDetector.INSTANCE.destroy();
                    AppLog.d("OvulationAnalyzer destroy finish");
                    isInitAnalyzer = false;
                    DetectErrorMessages.clearMessage();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
                AppLog.d("destroy 释放锁");
            }

        });
    }


    /**
     * Loads the config files of both models on a worker without taking the lock, so this is not
     * ordered against init or release.
     */
    public void configAnalyzer(Context context) {
        AppLog.d("OvulationAnalyzer config");
        ThreadManager.getInstance().execute(() -> {
            TestStripAnalyzer.INSTANCE.initConfigFile(context);
            TestStripDetector.INSTANCE.initConfigFile(context);
        });
    }

    /**
     * Repeated calls reset the 30 s timer rather than stacking releases.
     */
    public void destroy() {
        AppLog.d("OvulationAnalyzer destroy");
        releaseGeneration = initGeneration.get();
        releaseHandler.removeCallbacks(releaseRunnable);
        releaseHandler.postDelayed(releaseRunnable, RELEASE_DELAY_MILLIS);
    }

    public void init(Context context, Runnable deferredInitCallback) {
        // Raising the generation and removing the pending release both happen on the caller's
        // thread before the worker starts. A release already handed to a worker is then caught by
        // the generation check.
        initGeneration.incrementAndGet();
        releaseHandler.removeCallbacks(releaseRunnable);
        ThreadManager.getInstance().execute(() -> {
            List<Runnable> immediateCallbacks;
            boolean shouldInitialize = false;
            lock.lock();
            try {
                // Decides under the lock. If already loaded, the callback runs at once; if
                // loading, it is queued; otherwise this call becomes the loader and queues its own
                // callback.
                if (isInitAnalyzer) {
                    AppLog.d("OvulationAnalyzer already init");
                    immediateCallbacks = singleCallback(deferredInitCallback);
                } else if (isInitializing) {
                    AppLog.d("OvulationAnalyzer initializing");
                    if (deferredInitCallback != null) {
                        pendingInitCallbacks.add(deferredInitCallback);
                    }
                    immediateCallbacks = null;
                } else {
                    isInitializing = true;
                    shouldInitialize = true;
                    if (deferredInitCallback != null) {
                        pendingInitCallbacks.add(deferredInitCallback);
                    }
                    immediateCallbacks = null;
                }
            } finally {
                lock.unlock();
                AppLog.d("init 状态锁释放");
            }
            if (!shouldInitialize) {
                runCallbacks(immediateCallbacks);
                return;
            }

            // The load runs outside the lock so other init calls can queue meanwhile. An exception
            // thrown before the flag is set is logged and leaves isInitAnalyzer false, yet the
            // queued callbacks still run.
            try {
                initAnalyzerInternal(context);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.d("初始化报错：" + e.getMessage());
            }
            List<Runnable> callbacks;
            lock.lock();
            try {
                // Clearing isInitializing and draining in one locked step means no init can queue
                // a callback after the drain and be left waiting.
                isInitializing = false;
                callbacks = drainInitCallbacks();
            } finally {
                lock.unlock();
                AppLog.d("init 释放锁");
            }
            runCallbacks(callbacks);
        });
        // Runs on the caller's thread straight away, without waiting for the models to load.
        DetectErrorMessages.init(context);
    }

    public boolean isInitAnalyzer() {
        return isInitAnalyzer;
    }
}
