/*
 * Carries one mutable int, type, which the no-argument constructor leaves at 0.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class HomeNewPopupMessageShowState {

    public int type;

    public HomeNewPopupMessageShowState(){

    }

    public HomeNewPopupMessageShowState(int type){
        this.type=type;
    }
}
