/*
 * Holds a time as a string and reads it back as a long.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import android.text.TextUtils;

/**
 * 监控外部同步的最后的一次性生活.
 */

public class ShowLogSexMsg {
    public String time;
    public ShowLogSexMsg(String time){
        this.time = time;
    }
    /**
     * Returns 0 for a null or empty string or any text Long.parseLong rejects, so "12a" gives 0
     * while "1500" gives 1500.
     */
    public long getTime(){
     if(TextUtils.isEmpty(time)){
         return 0;
     }
        try{
            return Long.parseLong(time);
        }catch (Exception e){
            return 0;
        }

    }
}
