/*
 * Shows a bottom-sheet dialog that lets the user tick supplement options, reports the ticked set
 * to a caller as one int, and logs tracking events along the way. The constructor builds the whole
 * dialog, so the other public methods can be called on it right away. getList turns the incoming
 * int into a list of selectable items, initView binds those items to the flexbox and wires the
 * cancel button, and setOnSaveListener folds the items ticked by save time back into an int. An
 * optional banner from a CalendarBannerResp is shown above or below the options, depending on its
 * pageStyle.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.view.FlexboxBean;
import com.taltedex.taltedex.common.biz.view.FlexboxUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.enums.PhysiologicalSignalsType;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PhysiologicalSignalsDialog {
    private Context context;
    private Dialog dialog;
    private View contentView;
    /**
     * Builds the option views from flexboxBeanList in initView; the save handler later reads each
     * item's select flag from that same list.
     */
    private FlexboxUtils flexboxUtils = new FlexboxUtils();
    /**
     * Holds the same bean objects that the flexbox shows, so the save handler sees their current
     * select flags.
     */
    private List<FlexboxBean> flexboxBeanList = new ArrayList<>();
    private FlexboxLayout flexboxLayout;
    ImageView cancelIcon;
    TextView titleView;
    TextView saveView;

    public PhysiologicalSignalsDialog(Context context, int type, CalendarBannerResp resp) {
        this.context = context;
        Context context2 = context;
        contentView = LayoutInflater.from(context2).inflate(R.layout.home_dialog_physiological_signals, null);
        cancelIcon = contentView.findViewById(R.id.cancel);
        titleView = contentView.findViewById(R.id.tv_title);
        saveView = contentView.findViewById(R.id.save);
        flexboxLayout = contentView.findViewById(R.id.flexbox);

        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // The view was inflated with a null parent and has no layout params until setContentView
        // attaches it, so this must come after that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width so it spans the bottom edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);
        // Reads the title text that the layout set. A 25-character title gets sizes 14 and 12, and
        // a 10-character one gets 16 and 14.
        if (titleView.getText().length() > 20) {
            titleView.setTextSize(14);
            saveView.setTextSize(12);
        } else {
            titleView.setTextSize(16);
            saveView.setTextSize(14);
        }
        TrackerUtils.trackEvent("LogVitamins/Popup/PV", TrackCommonUtils.INSTANCE.getCommonDataMap());
        initView(type);
        // A banner is only set up when both resp and its picture exist. A pageStyle other than the
        // two named here shows no banner and keeps the layout's own background.
        if (resp != null && resp.picture != null) {
            if (TextUtils.equals("TOP_BANNER", resp.pageStyle)) {
                setBanner(resp, R.id.iv_banner, R.id.cl_banner, "Top");
            }
            if (TextUtils.equals("BOTTOM_BANNER", resp.pageStyle)) {
                setBanner(resp, R.id.iv_bottom_banner, R.id.cl_bottom_banner, "Bottom");
                // The bottom banner and the no-banner case both switch to this background, but the
                // top-banner case does not.
                contentView.setBackgroundResource(com.taltedex.taltedex.common.biz.R.drawable.dialog_bg_top_radius);
            }
        } else {
            contentView.setBackgroundResource(com.taltedex.taltedex.common.biz.R.drawable.dialog_bg_top_radius);
        }

    }

    /**
     * Both branches add the same ten items in a different display order, depending on the
     * pregnancy flag. Each item pairs a label, an icon and a value.
     */
    public static List<FlexboxBean> getList(int type) {
        List<FlexboxBean> list = new ArrayList<>();
        if (TrackCommonUtils.INSTANCE.isPregnancy()) {
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_prenatal_multivitamin, R.drawable.ic_supplements_prenatal, PhysiologicalSignalsType.Prenatal.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_fish_oil_dha, R.drawable.ic_supplements_fish_oil, PhysiologicalSignalsType.FishOil.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_probiotic, R.drawable.ic_supplements_probitic, PhysiologicalSignalsType.Probiot.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_choline, R.drawable.ic_supplements_choline, PhysiologicalSignalsType.Choline.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_iron, R.drawable.ic_supplements_iron, PhysiologicalSignalsType.Iron.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_calcium, R.drawable.ic_supplements_calcium, PhysiologicalSignalsType.Calcium.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_vitamin_d, R.drawable.ic_supplements_vitamin_d, PhysiologicalSignalsType.Vitamin.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_folic_acid, R.drawable.ic_supplements_folic_acid, PhysiologicalSignalsType.FolicAcid.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_insoitol, R.drawable.ic_supplements_insoitol, PhysiologicalSignalsType.Insoitol.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_vitex, R.drawable.ic_supplements_vitex, PhysiologicalSignalsType.Vitex.getValue()));
        } else {
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_prenatal_multivitamin, R.drawable.ic_supplements_prenatal, PhysiologicalSignalsType.Prenatal.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_fish_oil_dha, R.drawable.ic_supplements_fish_oil, PhysiologicalSignalsType.FishOil.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_probiotic, R.drawable.ic_supplements_probitic, PhysiologicalSignalsType.Probiot.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_insoitol, R.drawable.ic_supplements_insoitol, PhysiologicalSignalsType.Insoitol.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_choline, R.drawable.ic_supplements_choline, PhysiologicalSignalsType.Choline.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_vitex, R.drawable.ic_supplements_vitex, PhysiologicalSignalsType.Vitex.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_iron, R.drawable.ic_supplements_iron, PhysiologicalSignalsType.Iron.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_calcium, R.drawable.ic_supplements_calcium, PhysiologicalSignalsType.Calcium.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_vitamin_d, R.drawable.ic_supplements_vitamin_d, PhysiologicalSignalsType.Vitamin.getValue()));
            list.add(new FlexboxBean(com.taltedex.taltedex.common.biz.R.string.common_folic_acid, R.drawable.ic_supplements_folic_acid, PhysiologicalSignalsType.FolicAcid.getValue()));
        }
        // Treats type as a bit mask. With type 5, an item of value 4 gives 4 & 5 = 4 and is
        // selected, and an item of value 2 gives 0 and is not. For a type of zero or less, no
        // select flag is touched and each bean keeps its constructed state.
        if (type > 0) {
            for (int i = 0; i < list.size(); i++) {
                FlexboxBean flexboxBean = list.get(i);
                boolean isSelect = (flexboxBean.getValue() & type) >= 1;
                flexboxBean.setSelect(isSelect);
            }
        }
        return list;
    }

    private void initView(int type) {
        List<FlexboxBean> list = getList(type);
        flexboxBeanList.addAll(list);

        // Each listener captures its own bean, so a click reports that item's value.
        for (FlexboxBean bean : flexboxBeanList) {
            bean.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, bean.getValue());
                }
            });
        }
        flexboxUtils.initFlex(flexboxLayout, flexboxBeanList);

        // Dismisses first, then logs the close event.
        cancelIcon.setOnClickListener(v -> {
            dismiss();
            TrackerUtils.trackEvent("LogVitamins/Popup/Close", TrackCommonUtils.INSTANCE.getCommonDataMap());
        });
    }


    /**
     * Only logs the option click with the item's value. It does not change any select flag itself.
     */
    private void select(View view, int type) {
        Map<String, Object> dataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
        dataMap.put("OptionID", type);
        TrackerUtils.trackEvent("LogVitamins/Popup/Option/Click", dataMap);
    }

    private void setBanner(CalendarBannerResp resp, int imageViewId, int bannerViewId, String position) {
        contentView.findViewById(bannerViewId).setVisibility(View.VISIBLE);
        CalendarBannerResp.PictureBean picture = resp.picture;
        // Builds a "width:height" ratio from the picture, so width "750" and height "200" give
        // "750:200". If either side is empty, it falls back to "1125:216".
        String radio = TextUtils.isEmpty(picture.height) || TextUtils.isEmpty(picture.width) ? "1125:216" : String.format("%s:%s", picture.width, picture.height);
        AppLog.d("radio: " + radio);
        ImageView bannerIv = contentView.findViewById(imageViewId);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerIv.getLayoutParams();
        // Assigns the layout params again only when the ratio actually changed.
        if (!TextUtils.equals(radio, layoutParams.dimensionRatio)) {
            layoutParams.dimensionRatio = radio;
            bannerIv.setLayoutParams(layoutParams);
        }
        GlideHelper.loadIntoView(context, picture.content, bannerIv, com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder);
        // 数据埋点处理
        Map<String, Object> map = new HashMap<>();
        map.put("Link", resp.link);
        map.put("Id", resp.id);
        // The banner id is stored under both "Id" and the CONFIG_ID key.
        map.put(TrackerUtils.CONFIG_ID, resp.id);
        map.put("Position", position);
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click runs the banner's own action first and then logs both the V2 click event
                // and the older event.
                new EventHelp().bannerClick(resp, context);
                trackBannerV2(resp, true);
                TrackerUtils.trackEvent("LogVitamins/Popup/Banner", map);
            }
        });
        TrackerUtils.trackEvent("LogVitamins/Popup/Banner/PV", map);
        // The impression events fire when the banner is set up in the constructor, not when the
        // dialog is shown.
        trackBannerV2(resp, false);
    }

    // 数据埋点处理
    private void trackBannerV2(CalendarBannerResp resp, boolean isClick) {
        Map<String, Object> map = new HashMap<>();
        // The link is put in only when it is non-empty, so an empty link leaves the map empty.
        if (!TextUtils.isEmpty(resp.link)) {
            map.put("link", resp.link);
        }
        //横幅id
        String bannerId;
        // An empty id is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(resp.id)) {
            bannerId = null;
        } else {
            bannerId = resp.id;
        }
        // The same arguments go to either the click or the view event, chosen by isClick.
        if (isClick) {
            TrackerUtilsV2.INSTANCE.trackEventClick("banner_clicked", "Banner", "Banner", "Membership&EC-Product Banner", bannerId, map, "Pregnancy Homepage", "Pregnancy Homepage");
        } else {
            TrackerUtilsV2.INSTANCE.trackEventPV("banner_viewed", "Banner", "Banner", "Membership&EC-Product Banner", bannerId, map, "Pregnancy Homepage", "Pregnancy Homepage");
        }
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public PhysiologicalSignalsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Replaces any earlier save handler on the button. The listener is called before the dialog is
     * dismissed.
     */
    public PhysiologicalSignalsDialog setOnSaveListener(final OnSaveClickListener listener) {
        saveView.setOnClickListener(v -> {
            int value = 0;
            StringBuilder idBuilder = new StringBuilder();
            for (FlexboxBean flexboxBean : flexboxBeanList) {
                if (flexboxBean.isSelect()) {
                    // Sums the values of the selected items, so items worth 1 and 4 give 5, which
                    // getList reads back with both selected. With nothing selected, the result is
                    // 0 and OptionID is an empty string.
                    value += flexboxBean.getValue();
                    // Adds a comma only between ids, producing "1,4" for the example above.
                    if (idBuilder.length() > 0) {
                        idBuilder.append(",");
                    }
                    idBuilder.append(flexboxBean.getValue());
                }

            }
            listener.onSave(value);
            dismiss();
            // The done event is logged after the listener runs and the dialog closes.
            Map<String, Object> dataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
            dataMap.put("OptionID", idBuilder.toString());
            TrackerUtils.trackEvent("LogVitamins/Popup/Done", dataMap);
        });
        return this;
    }

    public void show() {
        dialog.show();
    }


    public interface OnSaveClickListener {
        void onSave(int type);
    }
}
