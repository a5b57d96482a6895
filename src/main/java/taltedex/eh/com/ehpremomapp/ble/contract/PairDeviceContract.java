/*
 * Pairs a presenter, which takes BLE connection, lifecycle, step and pairing calls, with a view
 * that shows connection state, steps and a pairing result.
 */
package taltedex.eh.com.ehpremomapp.ble.contract;

import taltedex.eh.com.datalibrary.db.entity.Hardware;

public interface PairDeviceContract {
    interface Presenter {

        void onBLEConnected();

        void onBLEDisconnected();

        void onResume();

        void onDestroy();

        /**
         * The step methods match the View's by name and int argument.
         */
        void showStep1(int rssi);

        void showStep2(int rssi);

        void showStep3(int rssi);

        void pairDevice(Hardware hardware);

    }


    interface View {

        void showBLEConnected();

        void showBLEDisconnected();

        void showStep1(int rssi);

        void showStep2(int rssi);

        void showStep3(int rssi);

        void showPairDeviceResult(boolean success);

    }
}
