/*
 * Builds the More tab: a RecyclerView of link tiles under a membership banner. Once the view
 * exists, mItemList is filled with seven built-in tiles, then the server's banner list replaces
 * them, sorted by descending sort value, when it is non-empty. A server error or an empty result
 * leaves the built-in tiles. Clicking a tile either opens an update screen, opens the
 * expert-consultation flow, or hands the link to AppUtils.handleCustomIntent, and records a
 * tracking event. Tiles whose link contains "coupon-list" carry a badge while the
 * new-user-register activity is open and unclaimed. Clicking such a tile claims the award and
 * reloads user info so the badge can be recomputed.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType;
import com.taltedex.taltedex.common.biz.api.entity.more.MoreItem;
import com.taltedex.taltedex.common.biz.api.entity.more.RespBanners;
import com.taltedex.taltedex.common.biz.api.entity.order.ActivityAwardsCode;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.FlutterSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.enums.TaltedexActivity;
import taltedex.eh.com.datalibrary.eventBusMsg.CheckMoreRedPoint;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.MainTabCapsuleScrollEnd;
import taltedex.eh.com.profile.model.LoginUserInfoDataProcessing;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class MoreFragment extends BaseFragment {

    /**
     * Set only through changeLogPeriodState. The click handlers read it at click time to choose
     * the "Preg/"-prefixed tracking names.
     */
    private boolean isPregnancyMode = false;

    /**
     * Created in initView during onCreateView. showDefaultitems and the banner callback call
     * notifyDataSetChanged on it without a null check, so they must not run before the view is
     * created.
     */
    private RecyclerView.Adapter mAdapter;

    /**
     * The single backing list the adapter reads by position. It is only changed in place (clear,
     * add, addAll), so the adapter and this fragment always share the same instance.
     */
    private List<MoreItem> mItemList = new ArrayList<>();

    private View view;

    /**
     * Looked up in onCreateView and null before it. changeMembership tests membershipLayout for
     * that reason.
     */
    RecyclerView recyclerView;
    TextView membershipTitle;
    FrameLayout membershipLayout;
    TextView membershipDiscountView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.i("ShopFragment onCreateView!");
        view = inflater.inflate(AppResources.layout.fragment_more, container, false);

        recyclerView = view.findViewById(AppResources.id.rv_items);
        // Must be called after rv_items is found, since it receives the RecyclerView itself.
        MainTabCapsuleScrollEnd.apply(this, recyclerView);
        membershipTitle = view.findViewById(AppResources.id.tv_membership);
        membershipLayout = view.findViewById(AppResources.id.fl_membership);
        membershipDiscountView = view.findViewById(AppResources.id.tv_membership_discount_more);
        // Runs after recyclerView is assigned, because initView attaches the adapter to it.
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume so a membership change made on another screen shows when
        // the user returns.
        changeMembership();
    }

    /**
     * Public and callable from outside, so it bails out when the fragment is not attached or the
     * views are not inflated yet. When membership is not to be shown, it hides the banner and
     * stops. Otherwise it sets the background, the title (a premium invitation for none or bronze,
     * "my membership" for higher tiers), the click target, the title colour and icon, and the
     * discount badge.
     */
    public void changeMembership() {
        boolean isShow = MembershipUtils.showMembership();
        if (!isAdded() || membershipLayout == null) {
            return;
        }
        membershipLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            return;
        }
        boolean isNoneOrBronze = MembershipUtils.isNoneOrBronze();
        // Captured by the click lambda below. The tracking name therefore reflects the tier as of
        // the last changeMembership call, while isPregnancyMode is read when the click happens.
        boolean isMember = !isNoneOrBronze;
        membershipLayout.setBackgroundResource(MembershipUtils.getIconRes(MembershipUtils.membershipImg.moreBg));
        membershipTitle.setText(isNoneOrBronze ? com.taltedex.taltedex.common.biz.R.string.member_taltedex_premium1
                : com.taltedex.taltedex.common.biz.R.string.member_access_my_membership);
        membershipLayout.setOnClickListener(v -> {
            MembershipUtils.jumpMembership(getContext(), OpenType.ACTIVE);
            if (isMember) {
                // For example, a member clicking in pregnancy mode logs
                // "Preg/More/Membership/Member", and a non-member outside it logs
                // "More/Membership/Non-member".
                TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Membership/Member" : "More/Membership/Member");
            } else {
                TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Membership/Non-member" : "More/Membership/Non-member");
            }
        });
        membershipTitle.setTextColor(MembershipUtils.getTitleColor());
        membershipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(MembershipUtils.getIcon(), 0, 0, 0);
        changeMembershipTime();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs separately from changeMembership, so the discount view is updated even when
        // changeMembership returns before reaching its own call.
        changeMembershipTime();
    }

    private void changeMembershipTime() {
        MembershipUtils.setMembershipDiscount(membershipDiscountView, MembershipUtils.MembershipBadgeCode.MORE_MEMBERSHIP_BANNER);
    }

    private void initView(View view) {
        // The adapter is an inner class and reads this fragment's mItemList directly.
        MoreFragment.MoreItemsAdapter adapter = new MoreFragment.MoreItemsAdapter();
        mAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Started here rather than in onCreateView because onCreateView has already created
        // mAdapter by now, and showDefaultitems needs it.
        requestMoreItems();
    }

    private void requestMoreItems() {
        // Puts the built-in tiles up at once, so the list is not blank while the request is in
        // flight.
        showDefaultitems();
        ServerApi.getBannerList(manageObserver(new HttpObserver<RespBanners>() {
            @Override
            public void onSuccess(RespBanners data) {
                // The list is replaced only when the response has at least one banner. A null or
                // empty banner list keeps whatever is already shown.
                if (data != null && data.getBanners() != null && !data.getBanners().isEmpty()) {
                    // Copies into a new list, so sorting does not reorder the response's own list.
                    List<MoreItem> items = new ArrayList(data.getBanners());
                    // Orders by sort value, highest first. For example, sort values 3, 1, 2 end up
                    // as 3, 2, 1. Equal values keep their server order because Collections.sort is
                    // stable.
                    Collections.sort(items, (o1, o2) -> {
                        if (o1.getSort() < o2.getSort()) {
                            return 1;
                        }
                        if (o1.getSort() > o2.getSort()) {
                            return -1;
                        }
                        return 0;
                    });
                    // Cleared and refilled in place so the adapter keeps pointing at the same list
                    // object.
                    mItemList.clear();
                    mItemList.addAll(items);
                    mAdapter.notifyDataSetChanged();
                }
                // Restores the built-in tiles if the list has ended up empty by the time the
                // response arrives.
                if (mItemList.isEmpty()) {
                    showDefaultitems();
                }
            }

            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                // On a server error the list is rebuilt with the built-in tiles.
                showDefaultitems();
            }
        }));
    }

    /**
     * Returns true only when the cached user base info lists a NEW_USER_REGISTER activity that is
     * open and not yet obtained. Missing info, a null activity list or an empty one gives false.
     * It is called for every bound tile, so the badge follows the current cached info.
     */
    private boolean checkActivityIsNew() {
        UserBaseInfo info = MemData.getUserBaseInfo();
        if (info == null || info.getActivities() == null || info.getActivities().isEmpty()) {
            return false;
        }
        List<UserBaseInfo.Activity> activities = MemData.getUserBaseInfo().getActivities();
        for (UserBaseInfo.Activity activity : activities) {
            if (TaltedexActivity.NEW_USER_REGISTER.getText().equals(activity.getName())) {
                if (activity.isOpen() && !activity.isObtained()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks at the first activity whose name matches NEW_USER_REGISTER and stops there. If that
     * activity is open and unclaimed, it requests the award, and a successful claim refreshes the
     * user info through checkActivity. Any later entries with the same name are ignored. Without
     * user info or activities it does nothing.
     */
    private void UploadActivityAwards() {
        UserBaseInfo info = MemData.getUserBaseInfo();
        if (info == null) {
            return;
        }
        if (null == info.getActivities() || info.getActivities().isEmpty()) {
            return;
        }
        List<UserBaseInfo.Activity> activities = MemData.getUserBaseInfo().getActivities();
        for (UserBaseInfo.Activity activity : activities) {
            if (TaltedexActivity.NEW_USER_REGISTER.getText().equals(activity.getName())) {
                if (activity.isOpen() && !activity.isObtained()) {
                    ServerApi.getActivityAwards(TaltedexActivity.NEW_USER_REGISTER.getText(), new HttpObserver<ActivityAwardsCode>() {
                        @Override
                        public void onSuccess(ActivityAwardsCode data) {
                            // Logs the coupon code returned for the claimed new-user award, then
                            // reloads user info so the activity's obtained state can change.
                            AppLog.d("领取新手专享活动成功：" + data.getCouponCode());
                            checkActivity();
                        }

                        @Override
                        public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                            AppLog.d("领取新手专享活动失败：" + errorResponse.getMessage());
                        }
                    });
                }
                return;
            }
        }
    }

    /**
     * Fetches fresh user base info and saves it through LoginUserInfoDataProcessing. It then posts
     * CheckMoreRedPoint for any EventBus subscribers and rebinds every tile, which makes each tile
     * run checkActivityIsNew again for its badge. A failure is only logged and changes nothing.
     */
    private void checkActivity() {
        ServerApi.getUserBaseInfo(
                new HttpObserver<UserBaseInfo>() {
                    @Override
                    public void onSuccess(UserBaseInfo data) {
                        AppLog.d("更新活动内容成功");
                        new LoginUserInfoDataProcessing().saveBaseInfo(data);
                        EventBus.getDefault().post(new CheckMoreRedPoint());

                        // Guarded because this callback can arrive when the adapter has not been
                        // created.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                        AppLog.d("更新活动内容失败");
                    }
                }
        );
    }

    /**
     * Only stores the flag. Nothing is rebound, and the flag affects the tracking names of clicks
     * made after this call.
     */
    public void changeLogPeriodState(boolean state) {
        isPregnancyMode = state;
    }

    /**
     * Uses a single view type. Item count and item data come straight from mItemList, so every
     * change to that list must be followed by a notify call.
     */
    class MoreItemsAdapter extends RecyclerView.Adapter<MoreItemViewHolder> {

        @NonNull
        @Override
        public MoreItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_more_page, parent, false);
            return new MoreItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MoreItemViewHolder holder, int position) {
            holder.bindData(mItemList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

    }

    /**
     * Holds the tile image and the coupon badge. bindData also installs the click listener on each
     * rebind, replacing the previous one.
     */
    class MoreItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView badgeView;

        public MoreItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(AppResources.id.iv_image);
            badgeView = itemView.findViewById(AppResources.id.view_more_badge);
        }

        /**
         * For AppDefault tiles, sets the image from the local resource id. For NativeApp, Webview
         * and OutsideApp tiles, loads the remote image with a placeholder chosen by destModule.
         * For example, "blog" uses img_more_item_blog, "guarantee" uses img_more_item_9cycle, and
         * an empty or unlisted module uses img_more_item_default.
         */
        public void bindData(MoreItem moreItem, int position) {
            switch (moreItem.getType()) {
                case AppDefault:
                    iconView.setImageResource(moreItem.getImgResId());
                    break;
                case NativeApp:
                case Webview:
                case OutsideApp:
                    int placeholder = AppResources.drawable.img_more_item_default;
                    if (!TextUtils.isEmpty(moreItem.getDestModule())) {
                        switch (moreItem.getDestModule()) {
                            case "consultation":
                                placeholder = AppResources.drawable.img_more_item_consultation;
                                break;
                            case "blog":
                                placeholder = AppResources.drawable.img_more_item_blog;
                                break;
                            case "video":
                                placeholder = AppResources.drawable.img_more_item_video;
                                break;
                            case "group":
                                placeholder = AppResources.drawable.img_more_item_group;
                                break;
                            case "qa":
                                placeholder = AppResources.drawable.img_more_item_qa;
                                break;
                            case "guarantee":
                                placeholder = AppResources.drawable.img_more_item_9cycle;
                                break;
                            case "store":
                                placeholder = AppResources.drawable.img_more_item_store;
                                break;
                        }
                    }
                    GlideHelper.loadIntoView(itemView.getContext(), moreItem.getImage(), iconView, placeholder);
                    break;
            }

            // Computed for every tile, but it only matters for links containing "coupon-list". All
            // other tiles hide the badge, which also clears it on recycled views.
            boolean showBadge = checkActivityIsNew();
            if (!TextUtils.isEmpty(moreItem.getLink()) && moreItem.getLink().contains("coupon-list")) {
                badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
            } else {
                badgeView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(v -> {
                // 版本号控制
                if (moreItem.getLinkVersion() > AppUtils.getCurrentBannerVersion()) {
                    ARouter.getInstance().build("/common/UpdateAppActivity").navigation();
                    AnimationUtils.enter(getActivity());
                    return;
                }
                // Native "askexpert" tiles skip handleCustomIntent. They record the
                // payment-success tracking name in FlutterSp and open the consultation flow
                // directly, returning before the tracking switch below.
                if (moreItem.getType() == IntentType.NativeApp &&
                        moreItem.getDestModule().equals("askexpert")) {
                    FlutterSp.getInstance().setAEEPaySuccessPV("More/AAE/Pay/Success");
                    AppUtils.gotoAAE(getContext());
                    return;
                }
                // All other tiles are dispatched by their intent type and link.
                AppUtils.handleCustomIntent(itemView.getContext(), moreItem.getType(), moreItem.getLink());
                // A coupon-list tap is tracked and also tries to claim the new-user award.
                // UploadActivityAwards checks for itself whether a claim is still due.
                if (!TextUtils.isEmpty(moreItem.getLink()) && moreItem.getLink().contains("coupon-list")) {
                    TrackerUtils.trackEvent("More/TTCBooster");
                    UploadActivityAwards();
                }
                // Tracking is sent only for native tiles with a listed destModule, with the
                // "Preg/" prefix in pregnancy mode. Other modules and other types send no
                // per-module event.
                if (moreItem.getType() != null && moreItem.getType() == IntentType.NativeApp) {
                    switch (moreItem.getDestModule()) {
                        case "qa":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/QA" : "More/QA");
                            break;
                        case "consultation":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Consultation" : "More/Consultation");
                            break;
                        case "blog":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Blog" : "More/Blog");
                            break;
                        case "video":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Video" : "More/Video");
                            break;
                        case "group":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Group" : "More/Group");
                            break;
                        case "guarantee":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Guarantee" : "More/Guarantee");
                            break;
                        case "askexpert":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/AAE" : "More/AAE");
                            break;
                        case "store":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Store" : "More/Store");
                            break;
                        case "ebook":
                            TrackerUtils.trackEvent(isPregnancyMode ? "Preg/More/Ebook" : "More/Ebook");
                            break;
                    }
                }
            });
        }

    }

    /**
     * Rebuilds the list as seven AppDefault tiles: consultation, blog, video, group, Q&A,
     * guarantee and store. Each has a local image and a link that handleCustomIntent uses on
     * click. Since AppDefault tiles carry no destModule, clicking them sends no per-module
     * tracking event.
     */
    private void showDefaultitems() {
        mItemList.clear();
        MoreItem moreItem = new MoreItem();
        moreItem.setType(IntentType.AppDefault);
        moreItem.setImgResId(AppResources.drawable.img_more_item_consultation);
        moreItem.setLink("https://app-host.example/1/consultation");
        mItemList.add(moreItem);
        MoreItem moreItem2 = new MoreItem();
        moreItem2.setType(IntentType.AppDefault);
        moreItem2.setImgResId(AppResources.drawable.img_more_item_blog);
        moreItem2.setLink("https://app-host.example/1/blog");
        mItemList.add(moreItem2);
        MoreItem moreItem3 = new MoreItem();
        moreItem3.setType(IntentType.AppDefault);
        moreItem3.setImgResId(AppResources.drawable.img_more_item_video);
        moreItem3.setLink("https://app-host.example/1/video");
        mItemList.add(moreItem3);
        MoreItem moreItem4 = new MoreItem();
        moreItem4.setType(IntentType.AppDefault);
        moreItem4.setImgResId(AppResources.drawable.img_more_item_group);
        moreItem4.setLink("https://app-host.example/1/group");
        mItemList.add(moreItem4);
        MoreItem moreItem5 = new MoreItem();
        moreItem5.setType(IntentType.AppDefault);
        moreItem5.setImgResId(AppResources.drawable.img_more_item_qa);
        moreItem5.setLink("https://app-host.example/1/qa");
        mItemList.add(moreItem5);
        MoreItem moreItem6 = new MoreItem();
        moreItem6.setType(IntentType.AppDefault);
        moreItem6.setImgResId(AppResources.drawable.img_more_item_9cycle);
        moreItem6.setLink("https://app-host.example/1/guarantee");
        mItemList.add(moreItem6);
        MoreItem moreItem7 = new MoreItem();
        moreItem7.setType(IntentType.AppDefault);
        moreItem7.setImgResId(AppResources.drawable.img_more_item_store);
        moreItem7.setLink("https://app-host.example/1/store");
        mItemList.add(moreItem7);
        mAdapter.notifyDataSetChanged();

    }
}
