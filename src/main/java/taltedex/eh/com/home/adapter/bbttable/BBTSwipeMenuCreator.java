/*
 * Builds the swipe menu for table rows of the right-menu view type: an edit item and a delete
 * item, both of a locale-dependent width. In left-to-right layouts the items go into the right
 * menu; in right-to-left layouts they go into the left menu. The width is fixed once in the
 * constructor. The label font size and the layout direction are read again each time a menu is
 * created.
 */
package taltedex.eh.com.home.adapter.bbttable;

import androidx.core.content.ContextCompat;

import androidx.core.text.TextUtilsCompat;

import android.content.Context;
import android.graphics.Color;

import com.taltedex.taltedex.common.biz.AppResources;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.Locale;

import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class BBTSwipeMenuCreator implements SwipeMenuCreator {
    private Context context;

    private int width;
    private int height;

    /**
     * Width in pixels comes from a dp value chosen per language: 80 dp for German, 70 dp for
     * French and 64 dp in every other case, converted with the context's density.
     */
    public BBTSwipeMenuCreator(Context context) {
        this.context = context;
        if (LocaleUtil.isEnglish()) {
            width = PxDxUtil.dip2px(context, 64);
        } else if (LocaleUtil.isSpanish()) {
            width = PxDxUtil.dip2px(context, 64);
        } else if (LocaleUtil.isItalian()) {
            width = PxDxUtil.dip2px(context, 64);
        } else if (LocaleUtil.isGerman()) {
            width = PxDxUtil.dip2px(context, 80);
        } else if (LocaleUtil.isFrench()) {
            width = PxDxUtil.dip2px(context, 70);
        } else {
            width = PxDxUtil.dip2px(context, 64);
        }
        // -1 is the value of the platform's MATCH_PARENT constant, and it is passed unchanged to
        // each item's setHeight.
        height = -1;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        if (viewType == BBTTableAdapter.TYPE_RIGHT_MENU) {
            // The edit label drops from 12 to 9 when any of the five locale checks below is true;
            // the delete label keeps size 12 in every locale.
            int fontSize = 12;
            if (LocaleUtil.isGerman() || LocaleUtil.isHindi() || LocaleUtil.isHu() || LocaleUtil.isRu() || LocaleUtil.isTr()) {
                fontSize = 9;
            }
            SwipeMenuItem edit = new SwipeMenuItem(context).setBackgroundColor(ContextCompat.getColor(context, taltedex.eh.com.home.AppResources.color.color_a346ee)).setImage(taltedex.eh.com.home.AppResources.drawable.home_deit_bbt_table).setText(context.getResources().getString(AppResources.string.common_edit)).setWidth(width).setHeight(height).setTextSize(fontSize).setTextColor(Color.WHITE);
            SwipeMenuItem delete = new SwipeMenuItem(context).setBackgroundColor(ContextCompat.getColor(context, taltedex.eh.com.home.AppResources.color.color_ff603b)).setImage(taltedex.eh.com.home.AppResources.drawable.home_del_bbt_table1).setText(context.getResources().getString(AppResources.string.common_del)).setWidth(width).setHeight(height).setTextSize(12).setTextColor(Color.WHITE);
            int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
            // 0: left-to-right layout, menu goes on the right side
            if (direction == 0) {
                rightMenu.addMenuItem(edit);
                rightMenu.addMenuItem(delete);
            } else {
                leftMenu.addMenuItem(edit);
                leftMenu.addMenuItem(delete);
            }
        }
    }
}
