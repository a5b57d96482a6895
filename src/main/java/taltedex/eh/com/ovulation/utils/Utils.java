/*
 * Decides whether rating-invite and HCG consultation popups should appear, based on the menstrual
 * cycle that contains a given date, and records when they are dismissed. Each "should show" check
 * and its matching "on close" method share one comma-separated list of cycle start dates in
 * PersonalInfoSp. HCG and peak lists are stored per user id; the consultation list has no user
 * key. The check returns false once the cycle start for the date is in the list, and closing adds
 * that start date if it is missing, so one dismissal hides the popup for the rest of that cycle.
 * The other-brand methods reuse the same lists, and getAmazonRatingUrl picks a review page by
 * locale.
 */
package taltedex.eh.com.ovulation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class Utils {
    /**
     * 空实现：不做任何上传。
     */
    public static void uploadOriginPicture(Bitmap photophoto, String ts) {
    }

    /**
     * 把图片字节构造成名为 "file" 的 jpg 表单部分。目前无调用方。
     */
    private static MultipartBody.Part createImagePart(final byte[] imageByteArray, final String fileName) {
        // The bytes are sent as image/jpeg in a form part named "file", and ".jpg" is appended to
        // the name, so "123" becomes "123.jpg".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageByteArray);
        return MultipartBody.Part.createFormData("file", fileName + ".jpg", requestFile);
    }

    /**
     * 上传原图宽
     */
    private static final int REQ_WIDTH = 1080;
    /**
     * 上传原图高
     */
    private static final int REQ_HEIGHT = 1920;

    /**
     * Must be called after the HCG rating popup is closed, so that
     * shouldShowHCGPosInviteRatingPopup returns false for the rest of that cycle. The context
     * argument is not used.
     */
    public static void onCloseHCGPosInviteRatingPopupWindow(Context context, String dates) {
        // Only the first ten characters are used, then reformatted by DateUtil.getDate12 before
        // the cycle lookup. A null input, or one shorter than ten characters, throws before
        // anything is stored.
        dates = DateUtil.getDate12(dates.substring(0,10));
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycle.getCycleStartAndEnd(dates);
        String hcgPopDate = PersonalInfoSp.getInstance().getHCGPopDate(MemData.getUserId());
        // An empty stored value splits to a single empty string, and a value such as "," splits to
        // zero elements; both cases start a new list that holds just this cycle's start date.
        String[] split = hcgPopDate.split(",");
        if (split.length == 0 || TextUtils.isEmpty(split[0])) {
            hcgPopDate = cycleMsgBean.getCycleStartDate();
        } else {
            // This removes duplicates. With the stored value "A,B" and cycle start B, nothing
            // changes; with cycle start C, the value becomes "A,B,C".
            boolean canAdd = true;
            for (String dateTemp : split) {
                if (dateTemp.equals(cycleMsgBean.getCycleStartDate())) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd) {
                hcgPopDate += "," + cycleMsgBean.getCycleStartDate();
            }
        }
        // The list is written back even when it did not change.
        PersonalInfoSp.getInstance().saveHCGPopDate(MemData.getUserId(), hcgPopDate);
    }

    /**
     * Same steps as the HCG close handler, applied to the per-user peak popup list.
     */
    public static void onClosePeakInviteRatingPopupWindow(Context context, String dates) {
        dates = DateUtil.getDate12(dates.substring(0,10));
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycle.getCycleStartAndEnd(dates);
        String peakPopDate = PersonalInfoSp.getInstance().getPeakPopDate(MemData.getUserId());
        String[] split = peakPopDate.split(",");
        if (split.length == 0 || TextUtils.isEmpty(split[0])) {
            peakPopDate = cycleMsgBean.getCycleStartDate();
        } else {
            boolean canAdd = true;
            for (String dateTemp : split) {
                if (dateTemp.equals(cycleMsgBean.getCycleStartDate())) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd) {
                peakPopDate += "," + cycleMsgBean.getCycleStartDate();
            }
        }
        PersonalInfoSp.getInstance().savePeakPopDate(MemData.getUserId(), peakPopDate);
    }

    /**
     * Read-only check that stores nothing. It returns true unless this date's cycle start is
     * already in the stored HCG list.
     */
    public static boolean shouldShowHCGPosInviteRatingPopup(Context context, String dates) {
        dates = DateUtil.getDate12(dates.substring(0,10));
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycle.getCycleStartAndEnd(dates);
        String hcgPopDate = PersonalInfoSp.getInstance().getHCGPopDate(MemData.getUserId());
        String[] split = hcgPopDate.split(",");
        // When nothing has been stored yet, the popup is always allowed.
        if (split.length == 0 || TextUtils.isEmpty(split[0])) {
            return true;
        } else {
            for (String date : split) {
                if (date.equals(cycleMsgBean.getCycleStartDate())){
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean shouldShowPeakInviteRatingPopup(Context context, String dates) {
        dates = DateUtil.getDate12(dates.substring(0,10));
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycle.getCycleStartAndEnd(dates);
        String peakPopDate = PersonalInfoSp.getInstance().getPeakPopDate(MemData.getUserId());
        String[] split = peakPopDate.split(",");
        if (split.length == 0 || TextUtils.isEmpty(split[0])) {
            return true;
        } else {
            for (String date : split) {
                if (date.equals(cycleMsgBean.getCycleStartDate())){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Spanish, Italian, German and French are checked in that order. Any other locale gets the
     * default review page with a different seller parameter.
     */
    public static String getAmazonRatingUrl() {
        if (LocaleUtil.isSpanish()) {
            return "https://www.amazon.es/review/create-review/listing?&sellerID=SELLER_ID_EU";
        } else if (LocaleUtil.isItalian()) {
            return "https://www.amazon.it/review/create-review/listing?&sellerID=SELLER_ID_EU";
        } else if (LocaleUtil.isGerman()) {
            return "https://www.amazon.de/review/create-review/listing?&sellerID=SELLER_ID_EU";
        } else if (LocaleUtil.isFrench()) {
            return "https://www.amazon.fr/review/create-review/listing?&sellerID=SELLER_ID_EU";
        } else {
            return "https://www.amazon.com/review/create-review/listing?&sellerID=SELLER_ID_US";
        }
    }

    // 其他品牌 HCG 弹窗相关功能
    public static boolean shouldShowOtherBrandHCGPopup(Context context, String dates) {
       // Shares the HCG rating list, so closing either the HCG rating popup or the other-brand HCG
       // popup hides both for that cycle.
       return shouldShowHCGPosInviteRatingPopup(context, dates);
    }

    public static void onCloseOtherBrandHCGPopupWindow(Context context, String dates) {
        onCloseHCGPosInviteRatingPopupWindow(context, dates);
    }

    // 其他品牌 PEAK 弹窗相关功能
    public static boolean shouldShowOtherBrandPeakPopup(Context context, String dates) {
        // Shares the peak rating list in the same way, so one dismissal covers both peak popups
        // for that cycle.
        return shouldShowPeakInviteRatingPopup(context, dates);
    }

    public static void onCloseOtherBrandPeakPopupWindow(Context context, String dates) {
        onClosePeakInviteRatingPopupWindow(context, dates);
    }

    /**
     * Same check as the rating popups, but it reads the consultation list, which is stored without
     * a user id. The date must also have at least ten characters.
     */
    public static boolean shouldShowHCGConsultationPopup(String dates) {
        dates = DateUtil.getDate12(dates.substring(0, 10));
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycle.getCycleStartAndEnd(dates);
        String hcgConsultationEnterDate = PersonalInfoSp.getInstance().getHCGConsultationEnterDate();
        String[] split = hcgConsultationEnterDate.split(",");
        if (split.length == 0 || TextUtils.isEmpty(split[0])) {
            return true;
        }
        for (String date : split) {
            if (date.equals(cycleMsgBean.getCycleStartDate())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirror of shouldShowHCGConsultationPopup: it adds the cycle start to the consultation list
     * only if it is missing, then saves the list.
     */
    public static void onCloseHCGConsultationPopupWindow(String dates) {
        dates = DateUtil.getDate12(dates.substring(0, 10));
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycle.getCycleStartAndEnd(dates);
        String hcgConsultationEnterDate = PersonalInfoSp.getInstance().getHCGConsultationEnterDate();
        String[] split = hcgConsultationEnterDate.split(",");
        if (split.length == 0 || TextUtils.isEmpty(split[0])) {
            hcgConsultationEnterDate = cycleMsgBean.getCycleStartDate();
        } else {
            boolean canAdd = true;
            for (String date : split) {
                if (date.equals(cycleMsgBean.getCycleStartDate())) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd) {
                hcgConsultationEnterDate += "," + cycleMsgBean.getCycleStartDate();
            }
        }
        PersonalInfoSp.getInstance().saveHCGConsultationEnterDate(hcgConsultationEnterDate);
    }
}
