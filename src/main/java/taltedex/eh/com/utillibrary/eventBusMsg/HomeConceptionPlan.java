/*
 * Empty payload type; only its class tells receivers what happened.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class HomeConceptionPlan {
    /**
     * 首页受孕计划
     */
    public HomeConceptionPlan(){

    }
}
