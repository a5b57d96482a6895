/*
 * Screen callbacks for a loading dialog, a successful detail query and errors.
 */
package taltedex.eh.com.home.view.insight;

public interface IView {
    void showLoadingDialog();
    void dismissLoadingDialog();

    void queryDetailSuccess();

    void error();

}
