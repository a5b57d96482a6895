/*
 * Declares the presenter's unpair request and the view's unpair-success callback for device info.
 */
package taltedex.eh.com.profile.contract;

public interface DeviceInfoContract {

    interface View {

        void unpairSucc(String unpairSucc);
    }

    interface Presenter {

        void unpairDevice(String symbol);
    }
}
