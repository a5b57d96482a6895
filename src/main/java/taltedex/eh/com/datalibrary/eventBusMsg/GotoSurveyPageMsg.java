package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * <p>description：监测播放survey跳转</p>
 */
public class GotoSurveyPageMsg {
}
