package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 发送此event的地方,在MainActivity中docAlert,做依赖用,因为目前还只有这一个事件
 */
public class FourInOneUnbindEvent {
}
