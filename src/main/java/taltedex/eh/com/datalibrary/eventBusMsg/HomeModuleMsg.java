/*
 * Carries a home module style plus an optional type.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class HomeModuleMsg {

    public String moduleStyle;
    public int type; //1 3 5 7 9 ...

    public HomeModuleMsg(String moduleStyle, int type){
        this.moduleStyle = moduleStyle;
        this.type = type;
    }

    /**
     * Is true only for positive types; the style-only constructor sets -1, so it gives false
     * there.
     */
    public boolean filter(){
        return this.type > 0;
    }

    public HomeModuleMsg(String moduleStyle){
        this.moduleStyle = moduleStyle;
        this.type = -1;
    }
}
