/*
 * Carries a log time and an optional interference tag, passing each tag given to the setter or the
 * two-argument constructor through BBTInterferenceTag.normalize.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;

/**
 * Log页面，用户修改bbt数据时，重新计算用户的BBTLog
 *
 */
public class LogBBTMsgByDate {
    private long logTime;

    /**
     * 可选值见 BBTInterferenceTag
     */
    private String interferenceTag;

    /**
     * Leaves interferenceTag null without calling normalize.
     */
    public LogBBTMsgByDate(long logTime) {
        this.logTime = logTime;
    }

    public String getInterferenceTag() {
        return interferenceTag;
    }

    public long getLogTime() {
        return logTime;
    }

    /**
     * Normalizes here as the two-argument constructor does, so both entry points store the tag in
     * the same form.
     */
    public void setInterferenceTag(String interferenceTag) {
        this.interferenceTag = BBTInterferenceTag.normalize(interferenceTag);
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    /**
     * @param interferenceTag bbt数据如果受干扰，记录干扰原因，可选值见 BBTInterferenceTag
     */
    public LogBBTMsgByDate(long logTime, String interferenceTag) {
        this.logTime = logTime;
        this.interferenceTag = BBTInterferenceTag.normalize(interferenceTag);
    }
}
