/*
 * Builds the adapter for one customize section of the home page and supplies the image binding
 * that all five customize adapters share. getAda turns the section's untyped item list into
 * HomeCustomizeItem objects and picks an adapter by the section's display string. Each adapter
 * then calls initRatio to size an image from the list's first item, and initPic to load it and
 * wire show and click tracking through the inherited BaseHelp methods.
 */
package taltedex.eh.com.home.view.home.adapter.cutomize;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeCustomizeItem;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageDisplayType;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageFragmentItem;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.List;

import taltedex.eh.com.home.view.home.adapter.BaseHelp;
import taltedex.eh.com.utillibrary.log.AppLog;

public class CustomizeItemHelp extends BaseHelp {
    /**
     * Returns null when the section has no items, or when its display string, including a null
     * one, matches none of the five known types; a null result means no adapter for this section.
     */
    public static DelegateAdapter.Adapter<RecyclerView.ViewHolder> getAda(@NonNull HomePageFragmentItem item, Gson gson) {
        List<Object> itemList = item.getItems();
        if (itemList == null || itemList.size() == 0) {
            return null;
        }

        // A round trip through JSON turns the untyped items, in whatever form Gson first parsed
        // them, into typed HomeCustomizeItem objects.
        List<HomeCustomizeItem> customizeItemList = gson.fromJson(gson.toJson(itemList), new TypeToken<List<HomeCustomizeItem>>() {
        }.getType());

        AppLog.d("customizeItemList:" + customizeItemList.size());
        String display = item.getDisplay();
        if (TextUtils.equals(display, HomePageDisplayType.ITEM_1_LINE.toString())) {
            return new CustomizeItemRow1Ada(customizeItemList);
        } else if (TextUtils.equals(display, HomePageDisplayType.ITEM_2_LINE.toString())) {
            return new CustomizeItemRow2Ada(customizeItemList);
        } else if (TextUtils.equals(display, HomePageDisplayType.BANNER.toString())) {
            return new CustomizeItemBannerAda(customizeItemList);
        } else if (TextUtils.equals(display, HomePageDisplayType.SLIDE.toString())) {
            return new CustomizeItemSlideAda(customizeItemList);
        } else if (TextUtils.equals(display, HomePageDisplayType.LEFT_AND_RIGHT.toString())) {
            return new CustomizeItemLeftRightAda(customizeItemList);
        }

        return null;
    }

    /**
     * Default drawable handed to GlideHelper for every customize image.
     */
    public static int defResId = R.drawable.bg_banner_placeholder;


    public void initPic(ImageView ivPic, HomeCustomizeItem item) {
        final Context context = ivPic.getContext();

        // The show event is tracked on every bind, so a recycled view that is bound again tracks
        // again.
        if (item.isEnableShowEvent()) {
            showTrack(item.getEvent(), item.getEventAttribute());
        }

        GlideHelper.loadRoundRectView(context, item.getImageUrl(), ivPic, 8, defResId);
        // The listener captures this item and its context; rebinding the view replaces it, so a
        // click acts on the latest bound item.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTrack(item.getEvent(), item.getEventAttribute());
                onTypeClick(item.getLinkType(), item.getLink(), context);
            }
        });
    }

    public void initRatio(View ivPic, List<HomeCustomizeItem> list) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        String ratio = getRatio(list);

        // Params are reassigned only when the ratio string differs, since setLayoutParams requests
        // a new layout.
        if (!TextUtils.equals(ratio, layoutParams.dimensionRatio)) {
            layoutParams.dimensionRatio = ratio;
            ivPic.setLayoutParams(layoutParams);
        }
    }

    private String getRatio(List<HomeCustomizeItem> customizeItemList) {

        HomeCustomizeItem t = customizeItemList.get(0);
        // Ratio in ConstraintLayout's W:H form; for example, 750 and 300 give "750:300". Only the
        // first item counts, so the list must not be empty.
        String ratio = t.getImageWidth() + ":" + t.getImageHeight();

        return ratio;
    }
}
