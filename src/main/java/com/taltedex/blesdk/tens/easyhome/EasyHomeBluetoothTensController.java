/*
 * Drives an EasyHome TENS device by queuing command packets on a PeripheralCommandSetDelegate and
 * matching the parsed replies that come back through reply(). Each request kind keeps one pending
 * callback field: it is set when the command is queued, then fired and cleared by the first
 * matching reply. Listeners receive every relevant reply. getCurrentState collects its answer in
 * the shared tensState across five query replies, and the time reply finishes it. Devices whose
 * name does not match the supported customized type are not queried; they get fixed firmware,
 * power and default settings instead.
 */
package com.taltedex.blesdk.tens.easyhome;

import android.annotation.SuppressLint;

import com.taltedex.blesdk.tens.TensController;
import com.taltedex.blesdk.tens.TensState;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeFirmwareVersionGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeLoadInfoGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeMode9DurationSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeMode9FrequencySetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeMode9IntermittentTimeSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeMode9PulseWidthSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeModeGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeModeSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomePauseCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomePowerGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeRunningStateGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeShutdownCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStartCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStrengthGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStrengthSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeTimeGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeTimeSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeFirmwareVersionReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeLoadInfoReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeMode9IntermittentTimeReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeModeReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomePauseReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomePowerReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeRunningStateReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeShutdownReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeStartReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeStrengthReply;
import com.taltedex.blesdk.tens.easyhome.datapacket.reply.EasyHomeTimeReply;
import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralCommandSetDelegate;
import com.taltedex.peripheral.PeripheralController;
import com.taltedex.peripheral.PeripheralFirmwareVersion;
import com.taltedex.peripheral.PeripheralInitResult;
import com.taltedex.peripheral.PeripheralPower;
import com.taltedex.support.SupportPeripheralTypes;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class EasyHomeBluetoothTensController implements TensController, Peripheral.Messenger, PeripheralCommandSetDelegate.TimeoutCallback {
    /**
     * Set only by the customized path of getCurrentState. An unchanged time reply delivers
     * tensState to it and then clears it.
     */
    private PeripheralController.PeripheralCallback<TensState> getCurrentStateCallback;
    private PeripheralController.PeripheralCallback<PeripheralFirmwareVersion> getFirmwareVersionCallback;
    private PeripheralController.PeripheralCallback<PeripheralPower> getPowerCallback;
    private PeripheralController.PeripheralCallback<Boolean> setCustomizeModeCallback;
    private PeripheralController.PeripheralCallback<Integer> setModeCallback;
    private PeripheralController.PeripheralCallback<Integer> setStrengthCallback;
    private PeripheralController.PeripheralCallback<Integer> setTimeCallback;
    /**
     * Non-null only while a customized getCurrentState request is open. Unchanged mode, load,
     * strength and running replies write into it during that time.
     */
    private TensState tensState;
    private final PeripheralCommandSetDelegate peripheralCommandSetDelegate;
    private final boolean isCustomizedVersion;
    /**
     * Because this is a HashSet, adding the same listener twice registers it only once, and the
     * notification order is unspecified.
     */
    private final Set<TensController.Listener> listeners = new HashSet<>();

    public EasyHomeBluetoothTensController(EasyHomeBluetoothTens easyHomeBluetoothTens) {
        peripheralCommandSetDelegate = new PeripheralCommandSetDelegate(easyHomeBluetoothTens);
        // A null device name gives false here, because String.equals(null) returns false, so such
        // devices take the fixed-value paths.
        isCustomizedVersion = SupportPeripheralTypes.TENS_EH_EASY_HOME_TENS.getType().getName().equals(easyHomeBluetoothTens.getName());
        // Registers this controller as the device's messenger. EasyHomeBluetoothTens wraps it in
        // MessengerProxy, so reply() sees 4-byte packets.
        easyHomeBluetoothTens.setMessenger(this);
        // Timeouts are only logged in onTimeout. No pending callback is failed or cleared, so its
        // field stays set until a later matching reply.
        peripheralCommandSetDelegate.setTimeoutCallback(this);
    }

    @Override
    public void addListener(TensController.Listener listener) {
        listeners.add(listener);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void getCurrentState(PeripheralController.PeripheralCallback<TensState> getCurrentStateCallback) {
        if (isCustomizedVersion) {
            this.getCurrentStateCallback = getCurrentStateCallback;
            this.tensState = new TensState();
            // The time query is queued last because its reply is the one that hands tensState to
            // the callback. A time reply arriving before the others would deliver a state missing
            // their fields. A second call before completion replaces both the callback and the
            // state.
            peripheralCommandSetDelegate.set(new EasyHomeModeGetCommand());
            peripheralCommandSetDelegate.set(new EasyHomeLoadInfoGetCommand());
            peripheralCommandSetDelegate.set(new EasyHomeStrengthGetCommand());
            peripheralCommandSetDelegate.set(new EasyHomeRunningStateGetCommand());
            peripheralCommandSetDelegate.set(new EasyHomeTimeGetCommand());
        } else {
            // This path does not query the device. It writes defaults (MODE_MIX_MODE, strength 1,
            // 30 minutes) and reports them once the time-set reply arrives. The null callbacks
            // also clear any pending setMode or setStrength callback.
            TensState tensState = new TensState();
            tensState.setMode(MODE_MIX_MODE);
            tensState.setOnLoad(true);
            tensState.setStrength(1);
            tensState.setRunning(true);
            tensState.setTimeMinutes(30);
            tensState.setTotalTimeMinutes(tensState.getTimeMinutes());
            setMode(tensState.getMode(), null);
            setStrength(tensState.getStrength(), null);
            setTime(tensState.getTimeMinutes(), integer -> getCurrentStateCallback.onCall(tensState));
        }
    }

    @Override
    public void getFirmwareVersion(PeripheralController.PeripheralCallback<PeripheralFirmwareVersion> getFirmwareVersionCallback) {
        if (isCustomizedVersion) {
            this.getFirmwareVersionCallback = getFirmwareVersionCallback;
            peripheralCommandSetDelegate.set(new EasyHomeFirmwareVersionGetCommand());
        } else {
            // Non-customized devices are answered at once with a fixed version string, without a
            // device query.
            getFirmwareVersionCallback.onCall((PeripheralFirmwareVersion) () -> "1");
        }
    }

    @Override
    public void getPower(PeripheralController.PeripheralCallback<PeripheralPower> getPowerCallback) {
        if (isCustomizedVersion) {
            this.getPowerCallback = getPowerCallback;
            peripheralCommandSetDelegate.set(new EasyHomePowerGetCommand());
        } else {
            if (getPowerCallback != null) {
                // Likewise, a fixed power level of -1 is returned at once, and nothing happens
                // when no callback is given.
                getPowerCallback.onCall((PeripheralPower) () -> -1);
            }
        }
    }

    @Override
    public void init(PeripheralController.PeripheralCallback<PeripheralInitResult> callback) {
        // The result is delivered from the power callback. In the customized path, the version is
        // therefore set only if the firmware reply arrives before the power reply. In the other
        // path, both callbacks run synchronously, so the version is the fixed string and the power
        // is -1 before the callback runs.
        PeripheralInitResult result = new PeripheralInitResult();
        getFirmwareVersion(result::setVersion);
        getPower(power -> {
            result.setPower(power);
            Logger.d("Tens_Messenger: initialized " + result);
            callback.onCall(result);
        });
    }

    @Override
    public void onTimeout(DataPacket dataPacket) {
        Logger.w("Tens_Messenger: tens time out " + dataPacket);
    }

    @Override
    public void pause() {
        peripheralCommandSetDelegate.set(new EasyHomePauseCommand());
    }

    @Override
    public void removeListener(TensController.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void reply(byte[] rawData) {
        // Parsing picks the EasyHomeReply subclass, and each branch below is chosen by that
        // runtime type.
        EasyHomeReply reply = EasyHomeReply.newInstance(rawData);
        Logger.d("Tens_Messenger: " + reply.toString());
        if (reply instanceof EasyHomeShutdownReply) {
            for (TensController.Listener listener : listeners) {
                listener.onShutdown();
            }
        } else if (reply instanceof EasyHomePowerReply) {
            // The power callback fires once and is then cleared. The early return for
            // non-customized devices also skips the delegate's replied() call at the end of this
            // method.
            if (getPowerCallback != null) {
                getPowerCallback.onCall((PeripheralPower) reply);
                getPowerCallback = null;
            }
            if (!isCustomizedVersion) {
                return;
            }
            for (TensController.Listener listener : listeners) {
                EasyHomePowerReply powerReply = (EasyHomePowerReply) reply;
                listener.onPowerReplied(powerReply.getLevel(), powerReply.isChanged());
            }
        } else if (reply instanceof EasyHomeStartReply) {
            for (TensController.Listener listener : listeners) {
                listener.onStarted();
            }
        } else if (reply instanceof EasyHomePauseReply) {
            for (TensController.Listener listener : listeners) {
                listener.onPaused();
            }
        } else if (reply instanceof EasyHomeStrengthReply) {
            EasyHomeStrengthReply strengthReply = (EasyHomeStrengthReply) reply;
            // A changed reply answers setStrength. An unchanged reply is treated as a query answer
            // and is stored only while a state request is open. Listeners get both kinds.
            if (strengthReply.isChanged()) {
                if (setStrengthCallback != null) {
                    setStrengthCallback.onCall(strengthReply.getStrength());
                    setStrengthCallback = null;
                }
            } else if (tensState != null) {
                tensState.setStrength(strengthReply.getStrength());
            }
            for (TensController.Listener listener : listeners) {
                listener.onStrengthReplied(strengthReply.getStrength(), strengthReply.isChanged());
            }
        } else if (reply instanceof EasyHomeTimeReply) {
            EasyHomeTimeReply timeReply = (EasyHomeTimeReply) reply;
            // Passed to listeners to tell them whether this reply already completed a setTime
            // caller.
            boolean callbackCalled = false;
            if (timeReply.isChanged()) {
                if (setTimeCallback != null) {
                    setTimeCallback.onCall(timeReply.getTimeMinutes());
                    setTimeCallback = null;
                    callbackCalled = true;
                }
            } else {
                // Any unchanged time reply ends the state request. The times are copied in, the
                // state is delivered, and both fields are cleared even when nothing was pending,
                // so later replies cannot write into a state that was already delivered.
                if (getCurrentStateCallback != null && tensState != null) {
                    tensState.setTotalTimeMinutes(timeReply.getTotalTimeMinutes());
                    tensState.setTimeMinutes(timeReply.getTimeMinutes());
                    getCurrentStateCallback.onCall(tensState);
                }
                getCurrentStateCallback = null;
                tensState = null;
            }
            for (TensController.Listener listener : listeners) {
                listener.onTimeReplied(timeReply.getTotalTimeMinutes(), timeReply.getTimeMinutes(), timeReply.isChanged(), callbackCalled);
            }
        } else if (reply instanceof EasyHomeModeReply) {
            EasyHomeModeReply modeReply = (EasyHomeModeReply) reply;
            // Same split as for strength: a changed reply completes setMode, and an unchanged one
            // fills tensState.
            if (modeReply.isChanged()) {
                if (setModeCallback != null) {
                    setModeCallback.onCall(modeReply.getMode());
                    setModeCallback = null;
                }
            } else if (tensState != null) {
                tensState.setMode(modeReply.getMode());
            }
            for (TensController.Listener listener : listeners) {
                listener.onModeReplied(modeReply.getMode(), modeReply.isChanged());
            }
        } else if (reply instanceof EasyHomeMode9IntermittentTimeReply) {
            // The intermittent-time command is the last of the four queued by setCustomizeMode, so
            // its reply alone completes the callback, always with TRUE.
            if (setCustomizeModeCallback != null) {
                setCustomizeModeCallback.onCall(Boolean.TRUE);
                setCustomizeModeCallback = null;
            }
        } else if (reply instanceof EasyHomeLoadInfoReply) {
            EasyHomeLoadInfoReply loadInfoReply = (EasyHomeLoadInfoReply) reply;
            // Load info has no request callback; only unchanged replies are stored in tensState.
            if (!loadInfoReply.isChanged() && tensState != null) {
                tensState.setOnLoad(loadInfoReply.isOnLoad());
            }
            for (TensController.Listener listener : listeners) {
                listener.onLoadInfoReplied(loadInfoReply.isOnLoad(), loadInfoReply.isChanged());
            }
        } else if (reply instanceof EasyHomeFirmwareVersionReply) {
            if (getFirmwareVersionCallback != null) {
                getFirmwareVersionCallback.onCall((PeripheralFirmwareVersion) reply);
                getFirmwareVersionCallback = null;
            }
        } else if (reply instanceof EasyHomeRunningStateReply) {
            // Running state only feeds tensState; no listener is told about it.
            if (tensState != null) {
                tensState.setRunning(((EasyHomeRunningStateReply) reply).isRunning());
            }
        } else {
            Logger.w("Tens_Messenger: tens reply untreated");
        }
        // Tells the delegate which reply type arrived. This runs for every branch, including
        // untreated replies, except the power early return above.
        peripheralCommandSetDelegate.replied(reply.getType());
    }

    @Override
    public void setCurrentDate(PeripheralController.PeripheralCallback<Boolean> callback) {
        setDate(new Date(), callback);
    }

    @Override
    public void setCustomizeMode(int pulseWidth, int frequency, int duration, float intermittentTime, PeripheralController.PeripheralCallback<Boolean> callback) {
        // The four Mode9 settings are queued in this order and share one callback, which only the
        // reply to the last one completes. This method does not itself switch the mode to
        // MODE_CUSTOMIZE.
        this.setCustomizeModeCallback = callback;
        peripheralCommandSetDelegate.set(new EasyHomeMode9PulseWidthSetCommand(pulseWidth));
        peripheralCommandSetDelegate.set(new EasyHomeMode9FrequencySetCommand(frequency));
        peripheralCommandSetDelegate.set(new EasyHomeMode9DurationSetCommand(duration));
        peripheralCommandSetDelegate.set(new EasyHomeMode9IntermittentTimeSetCommand(intermittentTime));
    }

    @Override
    public void setDate(Date date, PeripheralController.PeripheralCallback<Boolean> callback) {
        // setCurrentDate also routes here, so both methods throw UnsupportedOperationException on
        // this device.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMode(@Mode int mode, PeripheralController.PeripheralCallback<Integer> callback) {
        // There is one pending slot per request kind. A second setMode before the reply replaces
        // the first callback, which is then never called. A null callback is allowed.
        this.setModeCallback = callback;
        peripheralCommandSetDelegate.set(new EasyHomeModeSetCommand(mode));
    }

    @Override
    public void setStrength(int strength, PeripheralController.PeripheralCallback<Integer> callback) {
        this.setStrengthCallback = callback;
        peripheralCommandSetDelegate.set(new EasyHomeStrengthSetCommand(strength));
    }

    @Override
    public void setTime(int timeMinutes, PeripheralController.PeripheralCallback<Integer> callback) {
        this.setTimeCallback = callback;
        peripheralCommandSetDelegate.set(new EasyHomeTimeSetCommand(timeMinutes));
    }

    @Override
    public void shutdown() {
        // Nothing is returned to the caller here; the result shows only as onShutdown to
        // listeners.
        peripheralCommandSetDelegate.set(new EasyHomeShutdownCommand());
    }

    @Override
    public void start() {
        // The result shows only as onStarted to listeners.
        peripheralCommandSetDelegate.set(new EasyHomeStartCommand());
    }
}
