/*
 * Message carrying an int type and a string id, both public.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class OvulationTestEdit {

    public int type;
    public String id;

    public OvulationTestEdit(int type, String id){
        this.type = type;
        this.id = id;
    }
}
