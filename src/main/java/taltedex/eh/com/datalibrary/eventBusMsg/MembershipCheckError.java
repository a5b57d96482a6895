/*
 * Carries one product type string in a public field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class MembershipCheckError {
    public String productType;

    public MembershipCheckError(String productType) {
        this.productType = productType;
    }
}
