/*
 * Holds a weight with an integer unit code and a static key string; the no-argument constructor
 * leaves weight and unit at zero.
 */
package taltedex.eh.com.datalibrary.entity;

public class LastWeightBean {
    public float weight;
    public int weightUnit;
    public static String KEY="flutter.lastEditWeight";

    public LastWeightBean(float weight, int weightUnit) {
        this.weight = weight;
        this.weightUnit = weightUnit;
    }

    public LastWeightBean() {
    }
}
