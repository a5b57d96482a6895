/*
 * Keeps the current user's membership status in a static cache and uses it to choose badge text,
 * colors, icons and which membership page to open. queryMembership sends an async request whose
 * response goes through refresh. refresh drops the response if the signed-in user changed since
 * the request began; otherwise it stores the status in memberEntranceInfo and on MemData's user
 * info, posts a MembershipMsg and calls the callback. Purchase histories live in static fields and
 * are saved as JSON in default preferences, and the subscription one can also be uploaded. The
 * jump methods set a refresh flag so that a later onFresh re-queries once.
 */
package com.taltedex.taltedex.common.biz.utils;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ModuleMBProduceReq;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.enums.MembershipType;
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class MembershipUtils {

    public static String noMemberUrl = "app/webview/membership/landingPage";
    /**
     * Passed to ActivityManagerUtil.setStartRecord before jumpMembership and jumpMembershipDetails
     * open a page.
     */
    public static String recordMembershipType = "MembershipRecord";

    /**
     * Set true by jumpMembership and jumpMembershipDetails and cleared by queryMembership, so
     * onFresh re-queries at most once per jump.
     */
    private static boolean refresh = false;
    /**
     * True while a discount request is in flight. While it is set, a discount query without a
     * callback is dropped; onSuccess and onServerError clear it.
     */
    private static boolean queryMemberDiscount = false;
    /**
     * Last status stored by refresh. getData prefers it over the copy kept on MemData's user info.
     */
    public static UserBaseInfo.MembershipStatus memberEntranceInfo;
    public static final String ENTRANCE_HOMEPAGE_BANNER = "HOMEPAGE_BANNER";
    public static final String ENTRANCE_HOMEPAGE_CYCLE_REPORT_V2 = "HOMEPAGE_CYCLE_REPORT_V2";
    public static final String ENTRANCE_HOMEPAGE_CYCLE_ANALYSIS_REPORT = "HOMEPAGE_CYCLE_ANALYSIS_REPORT";
    public static final String ENTRANCE_HOMEPAGE_CYCLE_COMPARISON_REPORT = "HOMEPAGE_CYCLE_COMPARISON_REPORT";
    public static final String ENTRANCE_HOMEPAGE_CHART = "HOMEPAGE_CHART";
    public static final String ENTRANCE_HOMEPAGE_CYCLE_GALLERY = "HOMEPAGE_CYCLE_GALLERY";

    /**
     * Cached once because values() builds a new array on every call, and getType scans it on each
     * lookup.
     */
    static final MembershipType[] membershipTypes = MembershipType.values();


    /**
     * Package-visible forwarders used by the anonymous observers in the query methods; they reach
     * the private refresh and notify logic.
     */
    static void refreshMembership(UserBaseInfo.MembershipStatus membership, String oldUserId, MembershipRefreshCallback callback){
        refresh(membership,oldUserId,callback);
    }

    static void notifyCallback(MembershipRefreshCallback callback, boolean isNetRequest){
        notifyMembershipRefresh(callback,isNetRequest);
    }

    static void setQueryMemberDiscount(boolean queryMemberDiscount){
        MembershipUtils.queryMemberDiscount = queryMemberDiscount;
    }

    /**
     * Applies a fetched status only if the user id read now matches oldUserId, the id captured
     * before the request. The callback is notified in every case.
     */
    private static void refresh(UserBaseInfo.MembershipStatus membership, String oldUserId, MembershipRefreshCallback callback) {
        String newUserId = UserInfoSp.getInstance().getTaltedexUserId();
        // 用户已切换 不更新会员信息
        if (!TextUtils.equals(oldUserId, newUserId)) {
            notifyMembershipRefresh(callback, false);
            return;
        }
        // Evaluated before the cache is overwritten; the result is both handed to the callback and
        // used to decide whether the cached non-closable URL is cleared.
        boolean isNetRequest = H5WebViewPolicy.isFreshPaidMembershipForCurrentUser(membership, oldUserId, newUserId);
        // A null status skips the cache update and the event, but the callback below is still
        // called.
        if (membership != null) {
            AppLog.d("获取会员信息成功,刷新界面 : " + membership.memberType);
            UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
            // Written to both the static field and the user info object, so getData returns the
            // new status from either source.
            memberEntranceInfo = membership;
            if (userBaseInfo != null) {
                userBaseInfo.memberEntranceInfo = membership;
            }

            if (isNetRequest) {
                H5WebViewPolicy.clearCachedNonClosableUrl();
            }

            // Posted only after the cache is written, so subscribers that call getData already see
            // the new status.
            EventBus.getDefault().post(new MembershipMsg(0));
        }
        notifyMembershipRefresh(callback, isNetRequest);
    }

    private static void notifyMembershipRefresh(MembershipRefreshCallback callback, boolean isNetRequest) {
        if (callback != null) {
            callback.onRefresh(isNetRequest);
        }
    }

    /**
     * Uses the current cached status, with the enum constant's name as the key into badgeTxtList.
     */
    public static void setMembershipDiscount(TextView discount, MembershipBadgeCode membershipCode){
        setMembershipDiscount(discount,membershipCode.toString(),getData());
    }

    /**
     * Hides the view unless the user is none or bronze, the status has a non-empty discount,
     * leftTimeLong is positive and a badge map exists for this code.
     */
    public static void setMembershipDiscount(TextView discount, String membershipCode, UserBaseInfo.MembershipStatus data){
        if(!isNoneOrBronze()){
            discount.setVisibility(View.GONE);
            return;
        }
        if (data == null || TextUtils.isEmpty(data.discount) || data.leftTimeLong <= 0 || data.badgeTxtList == null) {
            discount.setVisibility(View.GONE);
            return;
        }
        // Looked up by the badge code string, e.g. "HOME_MEMBERSHIP_BANNER". A missing or empty
        // entry hides the view.
        String text = data.badgeTxtList.get(membershipCode);
        if(TextUtils.isEmpty(text)){
            discount.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            long overTime = data.overTime();
            // Integer division plus one rounds up to whole days for display. An overTime of 1.5 ×
            // DAY_IN_MILLIS gives 1 + 1 = 2, and 0 gives 1.
            String compTime = String.valueOf(overTime / DateUtils.DAY_IN_MILLIS + 1);
            // Re-queries when overTime is at most one day and either overTime is not positive or
            // leftTimeLong exceeds one day. With overTime 0 it queries; with overTime and
            // leftTimeLong both half a day it does not. Repeated calls are held back by the
            // in-flight discount flag.
            if (overTime <= DateUtils.DAY_IN_MILLIS && (overTime <= 0 || data.leftTimeLong > DateUtils.DAY_IN_MILLIS)) {
                // 倒计时不足1天时刷新会员数据
                MembershipUtils.queryMembership();
            }
            // The braces are escaped because replaceAll takes a regex. Every {DISCOUNT} is
            // replaced first, then every {DAYS}.
            text = text.replaceAll("\\{DISCOUNT\\}", data.discount);
            text = text.replaceAll("\\{DAYS\\}", compTime);
            discount.setText(text);
        }
    }

    public static MembershipType getType(){
        return getType(getMembershipType());
    }

    /**
     * Matches the exact, case-sensitive name from getName(). A null, empty or unknown name yields
     * NONE.
     */
    public static MembershipType getType(String createType){
        if(TextUtils.isEmpty(createType)) return MembershipType.NONE;
        for(MembershipType memberType :membershipTypes){
            if(TextUtils.equals(memberType.getName(),createType)) return memberType;
        }
        return MembershipType.NONE;
    }

    /**
     * In-memory purchase histories; null until the setters below store one.
     */
    private static HisOrderMembership hisOrderMembership;
    private static HisOrderMembership inappHisOrderMembership;

    /**
     * Same test as isNoneOrBronze, so a bronze member also counts as none here.
     */
    public static boolean isNone(){
        return isNoneOrBronze();
    }

    /**
     * 无会员或铜戒
     */
    public static boolean isNoneOrBronze(){
        String type =getMembershipType();
        // No cached status, or an empty type, counts as a non-member.
        if (TextUtils.isEmpty(type)) return true;
        return TextUtils.equals(type,MembershipType.NONE.getName()) || TextUtils.equals(type,MembershipType.BRONZE.getName());
    }

    public static HisOrderMembership getDiscountEligibilityHisOrderMembership() {
        return getDiscountEligibilityHistory();
    }
    /**
     * Each call returns a new instance from the no-argument constructor. It is not one of the
     * stored histories, and both discount-eligibility getters share it.
     */
    private static HisOrderMembership getDiscountEligibilityHistory() {
        return new HisOrderMembership();
    }

    public static HisOrderMembership getDiscountEligibilityINAPPHisOrderMembership() {
        return getDiscountEligibilityHistory();
    }


    public static HisOrderMembership getHisOrderMembership() {
        return hisOrderMembership;
    }

    public static HisOrderMembership getINAPPHisOrderMembership() {
        return inappHisOrderMembership;
    }

    /**
     * Parses the JSON that saveHisOrder wrote under KEY_GOOGLE_HIS_ORDER into a new object,
     * without touching the static field. It returns null when the preference returns null.
     */
    public static HisOrderMembership getLocalHisOrderMembership(Context ctx) {
        String his304 = DataManager.getDefPrefString(ctx, "KEY_GOOGLE_HIS_ORDER");
        if (his304 == null) {
            return null;
        }
        Gson gson = new Gson();
        HisOrderMembership hisOrderMembership = gson.fromJson(his304, HisOrderMembership.class);
        return hisOrderMembership;
    }

    /**
     * Same as getLocalHisOrderMembership, but for KEY_GOOGLE_INAPP_HIS_ORDER, which
     * saveINAPPHisOrder writes.
     */
    public static HisOrderMembership getLocalINAPPHisOrderMembership(Context ctx) {
        String his304 = DataManager.getDefPrefString(ctx, "KEY_GOOGLE_INAPP_HIS_ORDER");
        if (his304 == null) {
            return null;
        }
        Gson gson = new Gson();
        HisOrderMembership hisOrderMembership = gson.fromJson(his304, HisOrderMembership.class);
        return hisOrderMembership;
    }

    /**
     * 会员权限查询
     */
    public static void queryMembership() {
        // No callback, so this call is dropped while another discount query is in flight.
        queryMembership(null);
    }
    public static void queryMembership(MembershipRefreshCallback callback) {
        // Cleared first so that an onFresh arriving during this query does not start a second one.
        refresh = false;
        HisOrderMembership historyMemberhipInfo = getDiscountEligibilityHisOrderMembership();
        // Captured before the async request so refresh can discard a response that arrives after
        // an account switch.
        String oldUserId = UserInfoSp.getInstance().getTaltedexUserId();
        if(historyMemberhipInfo != null){
            queryMembershipDiscount(historyMemberhipInfo,oldUserId,callback);
        } else {
            // Plain membership-type request. Its result goes through the same refresh path, and a
            // server error calls the callback with false.
            ServerApi.membershipType(new HttpObserver<UserBaseInfo.MembershipStatus>(){
                @Override
                public void onSuccess(UserBaseInfo.MembershipStatus membership) {
                    refreshMembership(membership,oldUserId,callback);
                }

                @Override
                public void onServerError(String message, ApiErrorResponse error) {
                    notifyCallback(callback,false);
                }
            });
        }
    }


    /**
     * 会员折扣权限查询
     */
    public static void queryMembershipDiscount(HisOrderMembership hisOrderMembership) {
        // Uses the current user id and no callback, so it is subject to the in-flight guard.
        queryMembershipDiscount(hisOrderMembership,UserInfoSp.getInstance().getTaltedexUserId(),null);
    }
    private static void queryMembershipDiscount(HisOrderMembership hisOrderMembership,String oldUserId,MembershipRefreshCallback callback) {
        // A call that carries a callback is always sent, even while another request is pending, so
        // that callback is always answered.
        if (queryMemberDiscount && callback == null) return;
        queryMemberDiscount = true;
        ServerApi.membershipSubscriptionDiscount(hisOrderMembership, new HttpObserver<UserBaseInfo.MembershipStatus>(){

            @Override
            public void onSuccess(UserBaseInfo.MembershipStatus membership) {
                // The cache and the callback are updated before the flag is cleared.
                refreshMembership(membership,oldUserId,callback);
                setQueryMemberDiscount(false);
            }

            @Override
            public void onServerError(String message, ApiErrorResponse error) {
                setQueryMemberDiscount(false);
                notifyCallback(callback,false);
            }
        });
    }

    /**
     * Prefers the static status, then the one on MemData's user info. It returns null when neither
     * exists.
     */
    public static UserBaseInfo.MembershipStatus getData() {
        if(memberEntranceInfo != null) {
            return memberEntranceInfo;
        }
        UserBaseInfo memberData = MemData.getUserBaseInfo();
        if(memberData == null) return null;
        return memberData.memberEntranceInfo;
    }

    /**
     *  保存历史购买记录(SP存储)
     */
    public static void setHisOrderMembership(HisOrderMembership hisOrderMembership,boolean requestMembership) {
        MembershipUtils.hisOrderMembership = hisOrderMembership;
        if (requestMembership) {
            queryMembership();    // 更新会员信息
        }
        saveHisOrder(requestMembership);
    }

    public static void saveHisOrder(boolean saveNet){
        // A null history skips the preference write, so any previously saved JSON stays in place.
        if (MembershipUtils.hisOrderMembership != null) {
            Gson gson = new Gson();
            DataManager.saveDefPref(App.getInstance(),"KEY_GOOGLE_HIS_ORDER", gson.toJson(hisOrderMembership));
        }
        if (saveNet) {
            saveHisToNet();
        }
    }

    public static void saveHisToNet() {
        // Uploads only with a non-empty auth token and a non-null, non-empty history. The response
        // is ignored through EmptyObserver.
        if (!TextUtils.isEmpty(MemData.getAuthToken()) && hisOrderMembership != null && !hisOrderMembership.isEmpty()) {
            ServerApi.execute(ServerApi.apiService().receiptAdd(MembershipUtils.hisOrderMembership), new EmptyObserver());
        }
    }

    /**
     *  保存历史购买记录(SP存储/一次性)
     */
    public static void setINAPPHisOrderMembership(HisOrderMembership hisOrderMembership) {
        MembershipUtils.inappHisOrderMembership = hisOrderMembership;
        saveINAPPHisOrder();
    }
    public static void saveINAPPHisOrder(){
        if (MembershipUtils.inappHisOrderMembership != null) {
            Gson gson = new Gson();
            DataManager.saveDefPref(App.getInstance(),"KEY_GOOGLE_INAPP_HIS_ORDER", gson.toJson(inappHisOrderMembership));
        }
    }

    /**
     * 获取会员类型
     */
    public static String getMembershipType() {
        UserBaseInfo.MembershipStatus data = getData();
        if (data == null) return null;
        return data.memberType;
    }

    /**
     * 获取购买记录(JSON)
     */
    public static String getPurchaseHistory() {
        String history = "";
        HisOrderMembership orderMembership = getDiscountEligibilityHisOrderMembership();
        if(orderMembership != null && orderMembership.productInfos != null && !orderMembership.productInfos.isEmpty()){
            Gson gson = new Gson();
            history = gson.toJson(orderMembership.productInfos);
            AppLog.d("购买记录:" + history);
        }
        return history;
    }

    /**
     * 获取一次性购买记录(JSON)
     */
    public static String getINAPPPurchaseHistory() {
        String history = "";
        HisOrderMembership orderMembership = getDiscountEligibilityINAPPHisOrderMembership();
        if(orderMembership != null && orderMembership.productInfos != null && !orderMembership.productInfos.isEmpty()){
            Gson gson = new Gson();
            history = gson.toJson(orderMembership.productInfos);
            AppLog.d("购买一次性记录:"+history);
        }
        return history;
    }

    /**
     * Indexes the array by MembershipType.getValue(). For example, a value of 5 against a
     * five-entry array falls back to index 0.
     */
    public static int getIconRes(int[] imgList){
        int i = getType().getValue();
        // 类型超出范围时取第一项
        return imgList[i < 0 || i >= imgList.length ? 0 : i];
    }

    /**
     * The titleColor entries are ARGB ints rather than resource ids, but they use the same
     * indexing.
     */
    public static int getTitleColor(){
        return getIconRes(membershipImg.titleColor);
    }

    public static int getHomeToolbarIcon(){
        return getIconRes(membershipImg.homeToolbarIcon);
    }

    public static int getIcon(){
        return getIconRes(membershipImg.icon);
    }

    /**
     * Parallel arrays indexed by MembershipType.getValue(). Four of them hold five entries;
     * profileBg and homeProfileBg hold six.
     */
    public static class MembershipImg{
        /**
         * Values in 0xAARRGGBB form, passed straight to setTextColor.
         */
        public int[] titleColor = new int[]{0xffECD8C5, 0xffDACDBE, 0xffFFFFFF, 0xffF6C666, 0xffE2D4C3};
        public int[] homeToolbarIcon = new int[]{R.drawable.ic_home_subscribe,R.drawable.ic_home_membership_bronze,R.drawable.ic_premium,R.drawable.ic_home_membership_glod,R.drawable.ic_home_membership_patinum};
        public int[] icon = new int[]{R.drawable.profile_ic_subscribe,R.drawable.ic_membership_bronze,R.drawable.ic_premium,R.drawable.ic_membership_glod,R.drawable.ic_membership_patinum};
        public int[] moreBg = new int[]{R.drawable.img_more_unsubscribed, R.drawable.img_more_menbership1, R.drawable.img_more_menbership_premium, R.drawable.img_more_menbership3, R.drawable.img_more_menbership4};
        public int[] profileBg = new int[]{R.drawable.img_bg_profile_unsubscribed, R.drawable.img_bg_profile1_subscribed, R.drawable.img_bg_profile2_premium, R.drawable.img_bg_profile3_subscribed, R.drawable.img_bg_profile4_subscribed, R.drawable.img_bg_profile_unsubscribed2};
        public int[] homeProfileBg = new int[]{R.drawable.img_home_profile_unsubscribed, R.drawable.img_home_profile1_subscribed, R.drawable.img_home_profile2_premium, R.drawable.img_home_profile3_subscribed, R.drawable.img_home_profile4_subscribed, R.drawable.img_home_profile_unsubscribed2};
    }

    /**
     * Shared instance read by getTitleColor, getHomeToolbarIcon and getIcon; callers may pass its
     * other arrays to getIconRes.
     */
    public static MembershipImg membershipImg = new MembershipImg();

    /**
     * Returns true unconditionally, so setHomeMembership always shows the card.
     */
    public static boolean showMembership(){
        return true;
    }

    /**
     * Fills the home membership card. height is a dimension resource id, and iconList is indexed
     * by type like the MembershipImg arrays.
     */
    public static void setHomeMembership(View memberView, ImageView iconView, TextView titleView, TextView buttonView,TextView discountView,int[] iconList,int height){
        boolean memberView_visibility = showMembership();
        memberView.setVisibility(memberView_visibility ? View.VISIBLE : View.GONE);
        UserBaseInfo.MembershipStatus data = getData();
        // The card is already visible at this point; with no status, it is left with whatever
        // content it had.
        if(!memberView_visibility || data == null) return;
        boolean isNone = isNone();
        memberView.setBackgroundResource(getIconRes(iconList));
        Resources resources = titleView.getContext().getResources();
        CharSequence svwb_btn_text = "";
        // None and bronze users see the member_premium string; others see the server-provided
        // memberTypeName.
        titleView.setText(isNone ? resources.getText(R.string.member_premium) : data.memberTypeName);
        titleView.setTextColor(getTitleColor());
        iconView.setImageResource(getIcon());
        int drawablePadding = 0;
        // Types at or above Premium_3M get the card height from the dimension and keep the button
        // text empty. Lower types get the upgrade text.
        if (getType().getValue() >= MembershipType.Premium_3M.getValue()) {
            int memberHeight = (int) resources.getDimension(height);
            ViewGroup.LayoutParams memberLayoutParams = memberView.getLayoutParams();
            if (memberLayoutParams.height != memberHeight) {
                memberLayoutParams.height = memberHeight;
                memberView.setLayoutParams(memberLayoutParams);
            }
            memberView.setLayoutParams(memberLayoutParams);
        } else {
            svwb_btn_text = memberView.getContext().getResources().getText(R.string.profile_upgrade_to_premium);
        }
        // Bronze and below get 8dp side padding, the trailing subscribe icon, full alpha and the
        // tip background. Higher types get no icon, 0.6 alpha and no background.
        if (getType().getValue() <= MembershipType.BRONZE.getValue()) {
            drawablePadding =(int) resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_8_dp);
        }
        buttonView.setPaddingRelative(drawablePadding, 0, drawablePadding, 0);
        buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getType().getValue() <= MembershipType.BRONZE.getValue() ? R.drawable.profile_ic_subscribe_now : 0, 0);
        // Index 2 is the end drawable; auto-mirroring flips it for right-to-left layouts.
        if (buttonView.getCompoundDrawablesRelative()[2] != null) buttonView.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
        buttonView.setText(svwb_btn_text);
        buttonView.setAlpha(getType().getValue() <= MembershipType.BRONZE.getValue() ? 1 : 0.6f);
        buttonView.setBackgroundResource(getType().getValue() <= MembershipType.BRONZE.getValue() ? R.drawable.home_profile_membership_tip : 0);
        buttonView.setTextColor(getType().getValue() <= MembershipType.BRONZE.getValue() ? ContextCompat.getColor(memberView.getContext(),R.color.color_ecd8c5) : ContextCompat.getColor(memberView.getContext(),R.color.text_primary));
        // Replaces the background set just above with the bronze-specific tip.
        if (getType().getValue() == MembershipType.BRONZE.getValue()) {
            buttonView.setBackgroundResource(R.drawable.home_profile_bronze_membership_tip);
        }
    }

    public static String getPath(String param) {
        // Resolves the default membership landing page path, with param as its query string.
        return ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_MEMBERSHIP_PATH, param);
    }

    public static void jumpHomepageMembership(Context context, String entranceType) {
        jumpHomepageMembership(context, entranceType, OpenType.PASSIVE);
    }

    /**
     * A non-empty entranceType becomes the bean's param "entranceType=<value>". Otherwise a null
     * bean is passed and jumpMembership creates a default one.
     */
    public static void jumpHomepageMembership(Context context, String entranceType, OpenType type) {
        MembershipBean membershipBean = null;
        if (!TextUtils.isEmpty(entranceType)) {
            membershipBean = new MembershipBean();
            Map<String, Object> entranceTypeMap = new HashMap<>();
            entranceTypeMap.put("entranceType", entranceType);
            membershipBean.setParams(entranceTypeMap);
        }
        jumpMembership(context, membershipBean, type);
    }

    /**
     * 根据订阅SKU选择跳转页面(非会员/铜戒/金戒已购页面)
     *
     * @param context
     */
    public static void jumpMembership(Context context) {
        jumpMembership(context, (MembershipBean) null);
    }

    public static void jumpMembership(Context context, MembershipBean bean){
        jumpMembership(context, bean, OpenType.PASSIVE);
    }

    public static void jumpMembership(Context context, OpenType type){
        jumpMembership(context, null, type);
    }

    /**
     * Picks the destination from the cached type, sets the refresh flag so onFresh re-queries
     * later, and records a survey tag and a tracking event.
     */
    public static void jumpMembership(Context context, MembershipBean b, OpenType type) {
        MembershipBean bean = b;
        if(bean == null) bean = new MembershipBean();
        ActivityManagerUtil.setStartRecord(recordMembershipType);
        MembershipType type2 = getType();
        // Holds isNone(), i.e. true for none or bronze.
        boolean leftTimeGT0 = isNone();
        int mType = type2.getValue();
        // None, bronze or value 1 opens the landing page; values 3 and 4 open the Flutter page.
        // Any other value opens the H5 my-membership page with bean.param, falling back to the
        // remote URL when no local path is usable.
        if(leftTimeGT0 || mType == 1){
            gotoMembershipLandingPage(context,bean,type);
        } else if (mType == 3 || mType == 4) {
            FlutterPage.openFlutterPage("my_membership").navigation(context);
        } else {
            String url = ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_MY_MEMBERSHIP,bean.param);
            if(!TextUtils.isEmpty(url)){
                WebViewUtil.gotoFullScreenWebView(url, false);
            } else {
                WebViewUtil.gotoFullScreenWebView(UrlUtil.getUrl(UrlUtil.addParamToUrl("/app/webview/membership/my-membership", bean.param)),false);
            }
        }
        refresh = true;
        if (isNoneOrBronze()) {
            UserSurveyUtils.save("NonMemberHomePage");
        } else {
            UserSurveyUtils.save("MembershipHomePage");
        }
        // Tracking errors are caught so they cannot abort a navigation that has already started.
        try {
            TrackerUtils.trackEvent("Deeplink/MemberLandingPage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会员权益 跳转页面
     * @param equityName 权益名称
     * @param memberName 会员权益名称
     */
    public static void jumpMembershipDetails(String equityName, String memberName) {
        jumpMembershipDetails(equityName, memberName, OpenType.PASSIVE);
    }

    public static void jumpMembershipDetails(String equityName, String memberName, OpenType type){
        jumpMembershipDetails(equityName, memberName, "", type);
    }

    public static void jumpMembershipDetails(String equityName, String memberName, String event){
        jumpMembershipDetails(equityName, memberName, event, OpenType.PASSIVE);
    }

    /**
     * None or bronze opens the simple landing page; GOLD and above open the equity list. Other
     * types open my-membership, using the remote URL when no local path exists.
     */
    public static void jumpMembershipDetails(String equityName, String memberName, String event, OpenType type) {
        ActivityManagerUtil.setStartRecord(recordMembershipType);
        String url = "";
        if (isNoneOrBronze()) {
            url = ResourceRequestUtil.getInstance().getUsableH5Path("membership/landingPage/simper?title=3");
        } else if(getType().getValue() >= MembershipType.GOLD.getValue()) {
            // equityName and memberName are concatenated into the query as given, without
            // encoding.
            url = UrlUtil.getUrl("app/webview/membership/equityList?equity=" + equityName + "&level=" + memberName);
        } else {
            url = ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_MY_MEMBERSHIP);
            if (TextUtils.isEmpty(url)){
                url = UrlUtil.getUrl("/app/webview/membership/my-membership");
            }
        }
        WebViewUtil.gotoFullScreenWebViewWithCompleteEvent(UrlUtil.getWebViewUrl(url),event,false);
        PaywallViewTracker.paywallViewTracker.report(url,type);
        // Makes the next onFresh re-query, as in jumpMembership.
        refresh = true;
    }

    /**
     * 孕期根据订阅SKU跳转Membership页面
     * @param context
     * @param entranceType 入口参数
     */
    public static void jumpPregnancyMembership(Context context, String entranceType){
        jumpPregnancyMembership(context, entranceType, OpenType.PASSIVE);
    }

    public static void jumpPregnancyMembership(Context context, String entranceType, OpenType type){
        MembershipBean bean = new MembershipBean();
        bean.entranceType = entranceType;
        jumpPregnancyMembership(context, bean, type);
    }

    public static void jumpPregnancyMembership(Context context, MembershipBean b){
        jumpPregnancyMembership(context, b, OpenType.PASSIVE);
    }

    /**
     * pregnancySimple overwrites any path already set on the bean before it is routed through
     * jumpMembership.
     */
    public static void jumpPregnancyMembership(Context context, MembershipBean b, OpenType type){
        MembershipBean bean = b;
        if(b == null) bean = new MembershipBean();
        bean.pregnancySimple();
        jumpMembership(context, bean, type);
    }

    public static void gotoMembershipLandingPage(Context context, MembershipBean bean){
        gotoMembershipLandingPage(context, bean, OpenType.PASSIVE);
    }

    /**
     * An empty bean.path uses the default membership path. Otherwise bean.path is resolved with
     * param. The final path is injected with the entrance scenario parameter and reported to the
     * paywall tracker.
     */
    public static void gotoMembershipLandingPage(Context context, MembershipBean bean, OpenType type){
        if(bean == null) bean = new MembershipBean();
        String path = bean.path;
        String param = bean.param;
        if(TextUtils.isEmpty(path)){
            path = getPath(param);
        } else {
            path = ResourceRequestUtil.getInstance().getUsableH5Path(path,param);
        }
        path = EntranceScenarioParam.inject(path, bean.launchUrlOrigin);
        WebViewUtil.WebViewBean webViewBean = new WebViewUtil.WebViewBean(path, true);
        webViewBean.context =context;
        webViewBean.trackParameters = bean.trackParameters;
        webViewBean.isLoading = bean.needLoading;
        // Flags the web view as a membership page, alongside the loading and tracking settings
        // copied from the bean.
        webViewBean.isMB = true;
        WebViewUtil.startWebViewAct(webViewBean);
        PaywallViewTracker.paywallViewTracker.report(path,type);
    }

    public static void gotoMembershipLandingPage(Context context, String param, boolean needLoading){
        gotoMembershipLandingPage(context, param, needLoading, OpenType.PASSIVE);
    }

    /**
     * Wraps param and needLoading in a new bean; path stays null, so the default landing path is
     * used.
     */
    public static void gotoMembershipLandingPage(Context context, String param, boolean needLoading, OpenType type) {
        MembershipBean bean = new MembershipBean();
        bean.param = param;
        bean.needLoading = needLoading;
        gotoMembershipLandingPage(context,bean,type);
    }

    /**
     * Uses the same type split as jumpMembership's member branches, but passes no param and
     * neither sets the refresh flag nor tracks.
     */
    public static void gotoMyMembershipPage(Context context) {
        MembershipType type2 = getType();
        int mType = type2.getValue();
        if (mType == 3 || mType == 4) {
            FlutterPage.openFlutterPage("my_membership").navigation(context);
        } else {
            String url = ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_MY_MEMBERSHIP);
            if (!TextUtils.isEmpty(url)) {
                WebViewUtil.gotoFullScreenWebView(url, false);
            } else {
                WebViewUtil.gotoFullScreenWebView(UrlUtil.getUrl("/app/webview/membership/my-membership"), false);
            }
        }
    }

    /**
     * "a?x=1" with "T" gives "a?x=1&entranceType=T", and "a" gives "a?entranceType=T". The URL is
     * returned unchanged when either argument is empty or it already contains "entranceType=".
     */
    static public String appendEntranceType(String url, String entranceType){
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(entranceType) && !url.contains("entranceType=")){
            return url + (url.contains("?") ? "&" : "?") + "entranceType=" + entranceType;
        }
        return url;
    }

    /**
     * isNetRequest is false when the user changed or the server returned an error; otherwise it is
     * the H5WebViewPolicy result.
     */
    public interface MembershipRefreshCallback {
        void onRefresh(boolean isNetRequest);
    }

    /**
     * Navigation options. path is a relative H5 path, param is the query string appended when it
     * is resolved, and trackParameters is JSON.
     */
    public static class MembershipBean {
        public String param;
        public boolean needLoading = false;
        public String entranceType;
        public boolean launchUrlOrigin;
        public String path;
        public String trackParameters;

        public MembershipBean() {
        }

        /**
         * Sets a pregnancy-mode path, adding entranceType to the newSimple page only when it is
         * non-empty.
         */
        public void pregnancySimple() {
            if(TextUtils.isEmpty(entranceType)){
                path = "membership/landingPage/simper?mode=pregnancy";
            } else {
                path = "membership/landingPage/newSimple?mode=pregnancy&entranceType=" + entranceType;
            }
        }

        public void setEntranceType(String entranceType) {
            this.entranceType = entranceType;
        }

        /**
         * Joins entries as key=value with '&' in the map's iteration order; a HashMap gives no
         * fixed order. A null map leaves param unchanged.
         */
        public void setParams(Map<String,Object> entranceParam) {
            if (entranceParam != null) {
                StringBuilder params = new StringBuilder();
                Set<Map.Entry<String, Object>> entries = entranceParam.entrySet();
                for ( Map.Entry<String, Object> entry : entries ) {
                    if(params.length() > 0) params.append("&");
                    if(entry.getValue() != null) params.append(entry.getKey()).append("=").append(entry.getValue());
                }
                this.param = params.toString();
            }
            AppLog.d("setParams: "+  this.param);
        }

        public void setTrackParameters(Map<String,String> trackParameters){
            // A null or empty map keeps the previous trackParameters.
            if(trackParameters != null && !trackParameters.isEmpty()){
                Gson gson = new Gson();
                this.trackParameters = gson.toJson(trackParameters);
            }
        }

        public void setTTCEntranceType(String entranceType) {
            // An empty value leaves both entranceType and path unchanged.
            if(TextUtils.isEmpty(entranceType)) return;
            this.entranceType = entranceType;
            this.path = "membership/landingPage/newSimple?entranceType=" + entranceType;
        }

        /**
         * Returns this so the call can be chained at the point where the bean is created.
         */
        public MembershipBean newSimplePage(String templateId) {
            this.path = "membership/landingPage/newSimple?templateId=" + templateId;
            return this;
        }

        public MembershipBean newSimplePage(String templateId, String entranceType) {
            // The templateId path already contains '?', so the entrance type is appended with '&'.
            this.path = appendEntranceType("membership/landingPage/newSimple?templateId=" + templateId, entranceType);
            return this;
        }
    }

    /**
     * Each constant's name is a key into the status's badgeTxtList, used by setMembershipDiscount.
     */
    public enum MembershipBadgeCode{
        HOME_MEMBERSHIP_BANNER,
        CALENDAR_MEMBERSHIP_BANNER,
        MORE_MEMBERSHIP_BANNER,
        MENU_MEMBERSHIP,
        USER_PROFILE,
        MEMBERSHIP_NEW_SIGNUP
    }

    /**
     * Edits the cached status object in place from the event's fields; it does nothing when no
     * status is cached.
     */
    static public void changeMembership(MembershipMsg msg){
        UserBaseInfo.MembershipStatus data = getData();
        if(data != null){
            data.memberType = msg.memberType;
            data.memberTypeName = msg.title;
        }
    }

    static public void queryBannerPageLink(String bannerPage,Observer<CalendarBannerResp> calendarObserve){
        // The request body comes from getModuleMBProduceReq, with the single page set.
        ServerApi.execute(ServerApi.apiService().calendarBanner(getModuleMBProduceReq(bannerPage)), calendarObserve);
    }

    static public void queryBannersPageLink(List<String> bannerPages,Observer<List<CalendarBannerResp>> calendarObserve){
        // Built with a null bannerPage; the list field carries the pages instead.
        ModuleMBProduceReq req = getModuleMBProduceReq(null);
        req.bannerPages = bannerPages;
        ServerApi.execute(ServerApi.apiService().calendarBanners(req), calendarObserve);
    }

    static public ModuleMBProduceReq getModuleMBProduceReq(String bannerPage){
        // Uses the discount-eligibility history, a new object on each call.
        ModuleMBProduceReq req = new ModuleMBProduceReq(getDiscountEligibilityHisOrderMembership());
        TrackCommonUtils utils = TrackCommonUtils.INSTANCE;
        // Pregnancy takes precedence, then TrackCycle; anything else is "TTC".
        req.type = utils.isPregnancy() ? "Pregnancy" : (utils.isTrackCycle() ? "TrackCycle" : "TTC");
        req.bannerPage = bannerPage;
        return req;
    }

    static public void onFresh(){
        // Queries only after a jump set the flag, and clears it so repeated calls do not query
        // again.
        if (refresh) MembershipUtils.queryMembership();
        refresh = false;
    }

    static public void clearMembershipType(){
        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
        if (userBaseInfo != null) {
            // Writes only through MemData's user info. The static memberEntranceInfo, which
            // getData reads first, is not cleared here.
            userBaseInfo.memberEntranceInfo.memberType = "NONE";
        }
    }

}
