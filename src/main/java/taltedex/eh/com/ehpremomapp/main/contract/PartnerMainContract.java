/*
 * Pairs an empty view interface with a one-method message-check presenter.
 */
package taltedex.eh.com.ehpremomapp.main.contract;

public interface PartnerMainContract {

    interface View {

    }

    interface Presenter {
        void checkNewMessage();
    }

}
