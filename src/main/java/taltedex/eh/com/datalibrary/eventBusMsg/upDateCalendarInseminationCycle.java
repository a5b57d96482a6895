/*
 * Holds one package-visible type string, which code outside the package reads through getType.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class upDateCalendarInseminationCycle {
    String type;

    public upDateCalendarInseminationCycle(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
