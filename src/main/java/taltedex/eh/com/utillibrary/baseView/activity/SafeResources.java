/*
 * Wraps a Resources object and turns missing-resource failures for dimension pixel sizes, floats
 * and integers into a logged error and a fallback value. Other lookups use the inherited
 * Resources, built from the base's assets, metrics and configuration.
 */
package taltedex.eh.com.utillibrary.baseView.activity;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import taltedex.eh.com.utillibrary.log.AppLog;

public class SafeResources extends Resources{

    private final Resources mBase;

    public SafeResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        mBase = base;
    }

    @Override
    public int getDimensionPixelSize(int id) {
        try {
            return mBase.getDimensionPixelSize(id);
        } catch (NotFoundException e) {
            AppLog.e("Resource dimension not found: 0x"
                    + Integer.toHexString(id));
            // The fallback is 1dp in pixels, at least 1. For example, density 2.75 gives 2.75,
            // which rounds to 3.
            DisplayMetrics displayMetrics = mBase.getDisplayMetrics();
            float ret = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
            return Math.max(1, Math.round(ret));
        }
    }

    @Override
    public float getFloat(int id) {
        try {
            // Resources.getFloat is public from API 29, so older versions fall back to the
            // inherited method.
            if (Build.VERSION.SDK_INT >= 29) return mBase.getFloat(id);
            return super.getFloat(id);
        } catch (NotFoundException e) {
            AppLog.e("Resource float not found: 0x"
                    + Integer.toHexString(id));
            // Missing floats fall back to 0.0, just as missing integers fall back to 0 below.
            return 0.0F;
        }
    }

    @Override
    public int getInteger(int id) {
        try {
            return mBase.getInteger(id);
        } catch (NotFoundException e) {
            AppLog.e("Resource integer not found: 0x"
                    + Integer.toHexString(id));
            return 0;
        }
    }
}
