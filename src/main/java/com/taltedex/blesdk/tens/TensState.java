/*
 * Mutable snapshot of a TENS device's mode, load, running flag, strength and times. The controller
 * fills it field by field from separate replies and hands it to getCurrentState callers; toString
 * prints every field for logging.
 */
package com.taltedex.blesdk.tens;

public class TensState {
    private int mode;
    private boolean onLoad;
    private boolean running;
    private int strength;
    /**
     * For devices whose name does not match the customized type, the controller sets both times to
     * 30; otherwise both come from the device's time reply.
     */
    private int timeMinutes;
    private int totalTimeMinutes;

    public int getMode() {
        return mode;
    }

    public int getStrength() {
        return strength;
    }

    public int getTimeMinutes() {
        return timeMinutes;
    }

    public int getTotalTimeMinutes() {
        return totalTimeMinutes;
    }

    public boolean isOnLoad() {
        return onLoad;
    }

    public boolean isRunning() {
        return running;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnLoad(boolean onLoad) {
        this.onLoad = onLoad;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public void setTimeMinutes(int timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public void setTotalTimeMinutes(int totalTimeMinutes) {
        this.totalTimeMinutes = totalTimeMinutes;
    }

    @Override
    public String toString() {
        return "TensState{" +
                "mode=" + mode +
                ", onLoad=" + onLoad +
                ", strength=" + strength +
                ", running=" + running +
                ", totalTimeMinutes=" + totalTimeMinutes +
                ", timeMinutes=" + timeMinutes +
                '}';
    }
}
