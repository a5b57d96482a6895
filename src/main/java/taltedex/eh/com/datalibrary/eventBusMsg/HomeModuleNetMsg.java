/*
 * Carries one module style string in a public field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 从网络获取数据
 * */
public class HomeModuleNetMsg {
    public String moduleStyle;//刷新后的

    public HomeModuleNetMsg(String moduleStyle  ) {
        this.moduleStyle = moduleStyle;
    }
}
