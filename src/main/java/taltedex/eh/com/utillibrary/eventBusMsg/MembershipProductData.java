package taltedex.eh.com.utillibrary.eventBusMsg;

/**
 * Membership product data passed between a web page and the billing side: type 1 asks for the
 * prices of the products named in data (JSON), type 2 carries the prices back.
 */
public class MembershipProductData {
    private final int type;
    private final String data;

    public MembershipProductData(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
