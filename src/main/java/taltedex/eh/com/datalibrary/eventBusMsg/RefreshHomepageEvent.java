/*
 * Message with a private type string, null when built with no argument.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshHomepageEvent {
    private String type;

    public RefreshHomepageEvent(){
    }

    public RefreshHomepageEvent(String type){
        this.type = type;
    }
}
