package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 关闭测试巡航页面，停留在log tab
 */
public class LogTestFeedbackCloseMsg {
    public int type;//类型， 1 分析失败，关闭回到log   2 分析成功，处理feedbackview点击关闭 3 分析成功，处理feedbackview点击退出

    /**
     * The type is stored unchecked; only 1, 2 and 3 are described above.
     */
    public LogTestFeedbackCloseMsg(int type) {
        this.type = type;
    }
}
