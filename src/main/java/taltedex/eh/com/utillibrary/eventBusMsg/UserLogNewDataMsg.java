package taltedex.eh.com.utillibrary.eventBusMsg;

public class UserLogNewDataMsg {

    public UserLogNewDataMsg() {
    }
}
