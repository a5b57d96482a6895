/*
 * Loads a drawable by resource id through ContextCompat on the application context, so callers
 * need no Context; App.context must be set first.
 */
package taltedex.eh.com.consultation.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import taltedex.eh.com.datalibrary.App;

/**
 * Resources read through the application context.
 */
public class ResourceUtils {

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(App.context, drawableId);
    }
}
