/*
 * Defines the controls that a TENS device driver offers: nine mode codes checked by a source-only
 * Mode annotation, a Listener for events the device reports, and commands whose results come back
 * later through PeripheralCallback. Callers register Listeners for events the device pushes and
 * pass one callback per request. The EasyHome implementation stores that callback until the
 * matching reply arrives.
 */
package com.taltedex.blesdk.tens;

import androidx.annotation.IntDef;

import com.taltedex.peripheral.PeripheralController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TensController extends PeripheralController {
    int MODE_MIX_MODE = 1;
    int MODE_MALAXATION = 2;
    int MODE_ACUPUNCTURE = 3;
    int MODE_BEAT = 4;
    int MODE_SCRAPPING_THERAPY = 5;
    int MODE_CUPPING_JAR = 6;
    int MODE_MASSAGE = 7;
    int MODE_PRESS = 8;
    int MODE_CUSTOMIZE = 9;

    @IntDef({
            MODE_CUPPING_JAR,
            MODE_ACUPUNCTURE,
            MODE_BEAT,
            MODE_MIX_MODE,
            MODE_SCRAPPING_THERAPY,
            MODE_MALAXATION,
            MODE_MASSAGE,
            MODE_CUSTOMIZE,
            MODE_PRESS,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
    }

    /**
     * 在监听器中转发信息
     */
    interface Listener {
        void onLoadInfoReplied(boolean onLoad, boolean changed);

        void onModeReplied(@Mode int mode, boolean changed);

        void onPaused();

        void onPowerReplied(int level, boolean changed);

        void onShutdown();

        void onStarted();

        void onStrengthReplied(int strength, boolean changed);

        /**
         * In the EasyHome controller, callbackCalled is true only when this same reply also
         * completed a pending setTime callback.
         */
        void onTimeReplied(int totalTimeMinutes, int timeMinutes, boolean changed, boolean callbackCalled);
    }

    /**
     * 添加监听器
     */
    void addListener(Listener listener);

    /**
     * 获取当前信息
     */
    void getCurrentState(PeripheralCallback<TensState> callback);

    /**
     * 暂停治疗
     */
    void pause();

    /**
     * 删除监听器
     */
    void removeListener(Listener listener);

    /**
     * 设置自定义模式
     *
     * @param pulseWidth       脉宽
     * @param frequency        频率
     * @param duration         疗程
     * @param intermittentTime 间歇时间
     */
    void setCustomizeMode(int pulseWidth, int frequency, int duration, float intermittentTime, PeripheralCallback<Boolean> callback);

    /**
     * 设置模式
     */
    void setMode(@Mode int mode, PeripheralCallback<Integer> callback);

    /**
     * 设置强度
     */
    void setStrength(int strength, PeripheralCallback<Integer> callback);

    /**
     * 设置时间
     */
    void setTime(int time, PeripheralCallback<Integer> callback);

    /**
     * 关机
     */
    void shutdown();

    /**
     * 开始工作
     */
    void start();
}
