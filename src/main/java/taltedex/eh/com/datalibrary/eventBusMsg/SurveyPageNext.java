package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 监听进入下一页
 */
public class SurveyPageNext {
}
