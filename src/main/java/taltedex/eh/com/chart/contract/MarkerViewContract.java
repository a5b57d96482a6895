/*
 * Declares a view role with no methods and a presenter that deletes a temp entry by id.
 */
package taltedex.eh.com.chart.contract;

public interface MarkerViewContract {

    interface View {

    }

    interface Presenter {
        void deleteTemp(long id);
    }
}
