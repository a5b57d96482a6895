/*
 * Names membership tiers, pairing each uppercase name with a level value; several premium plans
 * share level 2 with SILVER.
 */
package taltedex.eh.com.datalibrary.enums;

public enum MembershipType {
    NONE("NONE",0),
    BRONZE("BRONZE",1),
    SILVER("SILVER", 2),
    Premium_3M("PREMIUM_3M", 2),
    Premium_6M("PREMIUM_6M", 2),
    Premium_1M_without_opk("PREMIUM_1M_WITHOUT_OPK", 2),
    Premium_1M_with_opk("PREMIUM_1M_WITH_OPK", 2),
    Premium_3M_WITHOUT_OPK("PREMIUM_3M_WITHOUT_OPK", 2),
    GOLD("GOLD", 3),
    PLATINUM("PLATINUM", 4),
    PREMIUM("PREMIUM",2),
    ;

    final String name;
    final int value;

    MembershipType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the first constant in declaration order with that value, so 2 always yields SILVER,
     * never a premium plan; unknown values return null.
     */
    public static MembershipType valueOf(int v){
        for (MembershipType item : MembershipType.values()){
            if (item.getValue() == v)
                return item;
        }
        return null;
    }
}
