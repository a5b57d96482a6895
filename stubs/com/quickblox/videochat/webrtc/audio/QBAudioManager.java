// Stand-in for the QuickBlox video chat SDK: chooses the call's audio output among the devices Android reports.
package com.quickblox.videochat.webrtc.audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

public class QBAudioManager {
    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    public interface OnWiredHeadsetStateListener {
        void onWiredHeadsetStateChanged(boolean plugged, boolean hasMicrophone);
    }

    public interface BluetoothAudioDeviceStateListener {
        void onStateChanged(boolean connected);
    }

    private final AudioManager audioManager;
    private final Set<AudioDevice> audioDevices = new HashSet<>();
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    private AudioManagerEvents events;
    private OnWiredHeadsetStateListener wiredHeadsetStateListener;
    private BluetoothAudioDeviceStateListener bluetoothStateListener;

    private QBAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static QBAudioManager create(Context context) {
        return new QBAudioManager(context);
    }

    /**
     * The listeners set here and below are only stored and never called in this stub, and the
     * device set is read once at start, whereas the SDK's manager reports headsets being plugged
     * in or out as it happens.
     */
    public void setOnWiredHeadsetStateListener(OnWiredHeadsetStateListener listener) {
        wiredHeadsetStateListener = listener;
    }

    public void setBluetoothAudioDeviceStateListener(BluetoothAudioDeviceStateListener listener) {
        bluetoothStateListener = listener;
    }

    public void start(AudioManagerEvents events) {
        this.events = events;
        audioDevices.clear();
        audioDevices.add(AudioDevice.SPEAKER_PHONE);
        audioDevices.add(AudioDevice.EARPIECE);
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            audioDevices.add(AudioDevice.WIRED_HEADSET);
        }
        if (audioManager != null && audioManager.isBluetoothScoAvailableOffCall() && audioManager.isBluetoothScoOn()) {
            audioDevices.add(AudioDevice.BLUETOOTH);
        }
        selectAudioDevice(audioDevices.contains(AudioDevice.WIRED_HEADSET) ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE);
    }

    public void stop() {
        events = null;
        audioDevices.clear();
        selectedAudioDevice = AudioDevice.NONE;
    }

    public void selectAudioDevice(AudioDevice device) {
        selectedAudioDevice = device;
        if (audioManager != null) {
            // Only the speakerphone flag changes here, so choosing BLUETOOTH routes no audio to
            // it, unlike the SDK, which also starts Bluetooth audio.
            audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        }
        if (events != null) {
            events.onAudioDeviceChanged(selectedAudioDevice, new HashSet<>(audioDevices));
        }
    }

    public Set<AudioDevice> getAudioDevices() {
        return new HashSet<>(audioDevices);
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }
}
