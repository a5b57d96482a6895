/*
 * Carries a fertility type string as an event message; the value comes from the constructor or
 * setter and is returned unchanged.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class HomeFertilityClick {

    private String fertilityType;

    public HomeFertilityClick(String fertilityType){
        this.fertilityType = fertilityType;
    }

    public String getFertilityType() {
        return fertilityType;
    }

    public void setFertilityType(String fertilityType) {
        this.fertilityType = fertilityType;
    }
}
