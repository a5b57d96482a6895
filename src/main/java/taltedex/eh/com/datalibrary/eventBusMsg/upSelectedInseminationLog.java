package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * fragment_home_top_insemination移除dateList.selectedIndex
 */
public class upSelectedInseminationLog {

}
