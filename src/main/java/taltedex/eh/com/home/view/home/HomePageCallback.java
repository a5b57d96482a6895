/*
 * Declares the operations a home page host must provide, with no implementation here.
 */
package taltedex.eh.com.home.view.home;

import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide;

public interface HomePageCallback {

    void toTop();

    void logSex();

    void guide(boolean isShow, MainTabGuide mainTabGuide);

    boolean isRedemptionFloatingEntryVisible();

    void refreshFourInOneEntryState();
}
