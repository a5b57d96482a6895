/*
 * Message naming a module for a put request plus an optional value of any type; the one-argument
 * constructor leaves value null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class FlutterSinglePut {
    /**
     * Put 请求的module名
     */
    public String type;
    public Object value;


    public FlutterSinglePut(String modifyType){
        this.type = modifyType;
    }

    public FlutterSinglePut(String modifyType, Object value){
        this.type = modifyType;
        this.value = value;
    }
}
