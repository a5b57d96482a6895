package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 删除数据库中无效视频数据
 */
public class CheckVideoBlogDataMsg {
}
