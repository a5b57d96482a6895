/*
 * Pairs a timestamp with a type value string; the no-argument constructor leaves dateTime 0 and
 * value null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * <p>description：log浏览页面刷新性生活图标的eventbus消息</p>
 */
// 此类专门用于记录或修改用户的同房记录
public class LogSexMsg {
    public long dateTime;// 时间戳
    public String value;// 存储类型值

    public LogSexMsg(long dateTime, String value) {
        this.dateTime = dateTime;
        this.value = value;

    }

    public LogSexMsg() {
    }
}
