/*
 * Carries one int type as a public field, set by the constructor.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class UpdateHomeFunctionMsg {

    //表示发起请求的页面类型
    public int type;

    public UpdateHomeFunctionMsg(int type) {
        this.type = type;
    }

}
