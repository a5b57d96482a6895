/*
 * Builds a one-item swipe menu for the right-menu view type: a delete item whose width comes from
 * the home_item_width dimension and whose height is -1. Unlike the table's creator, it always adds
 * the item to the right menu, whatever the layout direction.
 */
package taltedex.eh.com.home.adapter.bbttable;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import taltedex.eh.com.home.AppResources;

public class ReminderSwipeMenuCreator implements SwipeMenuCreator {
    private Context context;

    private int width;
    private int height;

    public ReminderSwipeMenuCreator(Context context) {
        this.context = context;
        // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for any
        // nonzero value.
        width = context.getResources().getDimensionPixelSize(AppResources.dimen.home_item_width);
        height = -1;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        if (viewType == BBTTableAdapter.TYPE_RIGHT_MENU) {
            // The label text comes from the common resources, while the colour and icon come from
            // this module's resources; no text size is set here.
            SwipeMenuItem delete = new SwipeMenuItem(context).setBackgroundColor(ContextCompat.getColor(context, AppResources.color.home_FF5F3B)).setImage(AppResources.drawable.home_del_bbt_table).setText(context.getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_del)).setWidth(width).setHeight(height).setTextColor(Color.WHITE);
            rightMenu.addMenuItem(delete);
        }
    }
}
