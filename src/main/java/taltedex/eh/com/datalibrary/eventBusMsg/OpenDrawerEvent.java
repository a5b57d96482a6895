package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Asks the main screen to open a drawer or tab, named by the text given ("profile", the community
 * tab ...).
 */
public class OpenDrawerEvent {
    private final String target;

    public OpenDrawerEvent(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
