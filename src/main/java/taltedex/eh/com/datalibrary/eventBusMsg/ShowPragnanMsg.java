package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 怀孕相关信息页面控制
 */
public class ShowPragnanMsg {
}
