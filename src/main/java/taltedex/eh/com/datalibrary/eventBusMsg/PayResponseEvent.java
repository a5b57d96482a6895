/*
 * Immutable result of a payment: success and upgrade flags plus a map of details, all fixed at
 * construction.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import java.util.Map;

/**
 * PayResponseEvent支付结果
 * 支付结果判断
 */
public class PayResponseEvent {
    private final boolean success, isUpgrade;
    private final Map<String, Object> map;

    /**
     * The map is stored as given, not copied.
     */
    public PayResponseEvent(boolean success, boolean isUpgrade, Map<String, Object> map) {
        this.success = success;
        this.isUpgrade = isUpgrade;
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }
}
