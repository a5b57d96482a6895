/*
 * Carries no data; its one constructor does nothing, so only the type matters.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class ChangeGoalStatus {
    public ChangeGoalStatus(){

    }
}
