package taltedex.eh.com.ovulation.view.tabview;

import androidx.fragment.app.Fragment;

public interface MainOvulationCallback {

    public interface InitialLoadCallback {

        /**
         * Callback to notify Ovulation that content is ready for display
         *
         * @param fragmentShowing the child fragment currently showing
         */
        void onInitialContentReady(Fragment fragmentShowing);

        /**
         * True while the skeleton placeholder is still displayed.
         */
        boolean isSkeletonShowing();
    }

    /**
     * When using the initial load callback, must also be able to check if the content is ready
     */
    boolean isInitialContentReady();

    /**
     * add test
     */
    void addTest();
    /**
     * Sets the listener that onInitialContentReady reports to once the content is ready for
     * display.
     */
    void setInitialLoadCallback(InitialLoadCallback callback);

}
