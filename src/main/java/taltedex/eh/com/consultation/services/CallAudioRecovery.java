package taltedex.eh.com.consultation.services;

import android.media.AudioManager;

/**
 * 音频路由与通话模式变化的纯决策逻辑。
 */
public final class CallAudioRecovery {

    public static final int MAX_RESTORE_ATTEMPTS = 2;
    public static final long RESTORE_RETRY_DELAY_MS = 1000L;

    /** 音频路由变化后的动作 */
    public enum RouteAction { NONE, FALLBACK_FROM_BLUETOOTH, SWITCH_TO_BLUETOOTH }

    /** 通话模式变化后的动作 */
    public enum ModeAction { NONE, PHONE_CALL_STARTED, PHONE_CALL_ENDED }

    private boolean phoneCallActive = false;

    /** 路由变化时的动作。wiredConnected=有线/USB 已接管、勿切蓝牙。 */
    public static RouteAction onAudioDevicesChanged(
            boolean wasBluetooth, boolean nowBluetooth, boolean wiredConnected) {
        if (wasBluetooth && !nowBluetooth) return RouteAction.FALLBACK_FROM_BLUETOOTH;
        if (!wasBluetooth && nowBluetooth && !wiredConnected) return RouteAction.SWITCH_TO_BLUETOOTH;
        return RouteAction.NONE;
    }

    /** 通话模式变化时的动作。仅上升沿/下降沿触发，不重复。 */
    public synchronized ModeAction onModeChanged(int mode) {
        boolean isCall = isPhoneCallMode(mode);
        if (isCall && !phoneCallActive) {
            phoneCallActive = true;
            return ModeAction.PHONE_CALL_STARTED;
        }
        if (!isCall && phoneCallActive) {
            phoneCallActive = false;
            return ModeAction.PHONE_CALL_ENDED;
        }
        return ModeAction.NONE;
    }

    /** 振铃或普通电话通话模式视为电话占用 */
    public static boolean isPhoneCallMode(int mode) {
        return mode == AudioManager.MODE_RINGTONE || mode == AudioManager.MODE_IN_CALL;
    }

    /** 未达上限前允许重试恢复 */
    public static boolean shouldRetryRestore(int attempts) {
        return attempts < MAX_RESTORE_ATTEMPTS;
    }
}
