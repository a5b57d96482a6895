/*
 * Converts dp and sp values to pixels and reads dimension resources through the application-wide
 * resources from App.getInstance(), so callers need no Context.
 */
package taltedex.eh.com.home.view.home;

import android.util.TypedValue;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.R;

public class HomeDimenUtils {
    /**
     * The float result is truncated by the cast, e.g. density 1.5 × 3 dp = 4.5 gives 4.
     */
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getInstance().getResources().getDisplayMetrics());
    }

    public static int sp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, App.getInstance().getResources().getDisplayMetrics());
    }

    public static int getDimenRes(int id) {
        return (int) App.getInstance().getResources().getDimension(id);
    }

    public static int getLeftRightMargin() {
        return getDimenRes(R.dimen.util_15_dp);
    }
}
