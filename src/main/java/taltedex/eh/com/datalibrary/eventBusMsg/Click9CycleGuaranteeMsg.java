package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 用户下载了名称为"Ovulation Monitoring System 9-cycle Guarantee of Money Back"的文件
 */
public class Click9CycleGuaranteeMsg {
}
