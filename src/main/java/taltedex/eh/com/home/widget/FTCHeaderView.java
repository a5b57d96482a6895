/*
 * Shows a tappable notice banner whose image depends on a mode and on whether the user has already
 * tapped it, and opens a local web page when tapped. showView stores the mode and notice data,
 * then show picks one of four image URLs, hides the view when that URL is empty, sizes the image
 * to the notice's aspect ratio and loads it. A tap goes to clickView, which on the first tap saves
 * the tapped flag and redraws through show so the clicked image appears, then opens the page and
 * logs an event. The tapped flag is kept in PersonalInfoSp rather than in this view.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.Map;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

public class FTCHeaderView extends LinearLayout {

    private final ImageView ivBg;
    private final Context mContext;
    /**
     * The mode and notice are saved by showView so the click listener can redraw with the same
     * data; mode 1 selects the TTC images and any other value the pregnancy images.
     */
    private int modeType = 1;
    private FTCNoticeInfo mFtcNoticeInfo;

    public FTCHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater.from(context).inflate(taltedex.eh.com.home.AppResources.layout.home_layout_ftc, this);
        ivBg = findViewById(taltedex.eh.com.home.AppResources.id.iv_bg);

        ivBg.setOnClickListener(view -> clickView(modeType, mFtcNoticeInfo));
    }

    private void clickView(int modeType, FTCNoticeInfo FTCNoticeInfo) {
        Map<String, Object> dataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
        // The flag is saved before show runs, so show reads it as true and loads the clicked
        // image; the tracked Type is 1 on the first tap and 0 on later taps.
        if (!PersonalInfoSp.getInstance().getClickNoticeState()) {
            //第一次点击，刷新为已点击的图片
            PersonalInfoSp.getInstance().saveClickNoticeState(true);
            show(modeType, FTCNoticeInfo);
            dataMap.put("Type", "1");
        } else {
            dataMap.put("Type", "0");
        }

        // 链接
        ResourceRequestUtil resourceRequestUtil = ResourceRequestUtil.getInstance();
        String localH5Path = resourceRequestUtil.getUsableH5Path(ResourceRequestUtil.LOCAL_FTC_NOTICE);
        WebViewUtil.gotoFullScreenWebView(mContext, localH5Path);
        TrackerUtils.trackEvent("Home/Notice/FTC/Click", dataMap);
    }

    private void show(int type, FTCNoticeInfo FTCNoticeInfo) {
        if (FTCNoticeInfo == null) {
            AppLog.e("FTCNoticeInfo 为空");
            return;
        }

        try {
            //展示
            String url;
            if (type == 1) {
                if (!PersonalInfoSp.getInstance().getClickNoticeState()) {
                    url = FTCNoticeInfo.getTtcSettlementImg();
                } else {
                    url = FTCNoticeInfo.getTtcClickedImg();
                }
            } else {
                if (!PersonalInfoSp.getInstance().getClickNoticeState()) {
                    url = FTCNoticeInfo.getPregnancySettlementImg();
                } else {
                    url = FTCNoticeInfo.getPregnancyClickedImg();
                }
            }
            // An empty or null URL hides the whole banner instead of leaving a blank image.
            if (!TextUtils.isEmpty(url)) {
                setVisibility(VISIBLE);
                String radio = "1125:216";
                // The notice's own size is used only when both sides are positive, e.g. 750 and
                // 144 give "750:144"; otherwise the 1125:216 default stays.
                if (FTCNoticeInfo.getImageWidth() > 0 && FTCNoticeInfo.getImageHeight() > 0) {
                    radio = String.format(
                            "%s:%s",
                            String.valueOf(FTCNoticeInfo.getImageWidth()), String.valueOf(FTCNoticeInfo.getImageHeight())
                    );
                }
                AppLog.d("radio: " + radio);

                if (ivBg != null) {
                    // The cast needs iv_bg's parent in the layout to be a ConstraintLayout; a
                    // ClassCastException would land in the catch below and leave the banner as it
                    // was. The params are only reapplied when the ratio string actually changes.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
                    if (!android.text.TextUtils.equals(radio, layoutParams.dimensionRatio)) {
                        layoutParams.dimensionRatio = radio;
                        ivBg.setLayoutParams(layoutParams);
                    }

                    GlideHelper.loadIntoView(mContext, url, ivBg, taltedex.eh.com.home.AppResources.drawable.home_ftc_header_view_default);
                }
            } else {
                setVisibility(GONE);
            }
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showView(int modeType, FTCNoticeInfo FTCNoticeInfo) {
        mFtcNoticeInfo = FTCNoticeInfo;
        this.modeType = modeType;

        show(modeType, FTCNoticeInfo);
    }
}
