/*
 * Shows the user's coupons in three swipeable tabs (unused, used, expired), each backed by a
 * CouponListFragment for one CouponType, and sends tracking events along the way. onPageCreated
 * binds the tab strip to the pager with titles, attaches a page listener, then logs a page view
 * and the first tab. Each later page selection logs its tab through trackTab, and destruction logs
 * a back event.
 */
package com.taltedex.taltedex.order.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponType;
import com.taltedex.taltedex.order.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

@Route(path = "/order/CouponListActivity")
public class CouponListActivity extends TopBarBaseActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.sliding_tab_layout);
        viewPager = findViewById(R.id.view_pager);

        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.profile_share_coupons));
        setToolbarWhite();

        mFragments = new ArrayList<>();
        // The order of these additions fixes the tab positions that trackTab turns into names, so
        // reordering here must be mirrored there.
        mFragments.add(new CouponListFragment(CouponType.INIT));
        mFragments.add(new CouponListFragment(CouponType.USED));
        mFragments.add(new CouponListFragment(CouponType.EXPIRED));
        // Titles pair with fragments by index, so this array must follow the order of mFragments:
        // 0 unused, 1 used, 2 expired.
        tabLayout.setViewPager(viewPager, new String[]{getString(com.taltedex.taltedex.common.biz.R.string.common_unused), getString(com.taltedex.taltedex.common.biz.R.string.common_used), getString(com.taltedex.taltedex.common.biz.R.string.common_expired)}, this, mFragments);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                trackTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TrackerUtils.trackEvent("Profile/Coupons/PV");
        // The page selection callback fires only when the page changes, so the tab shown at start,
        // position 0, is logged here by hand.
        trackTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every onDestroy of this activity, after the superclass teardown.
        TrackerUtils.trackEvent("Profile/Coupons/Back");
    }

    private void trackTab(int position) {
        String type;
        // Position 0 gives unused and 1 gives used; any other position, such as 2, falls to
        // Expired, spelled with a capital E.
        if (position == 0) {
            type = "unused";
        } else if (position == 1) {
            type = "used";
        } else {
            type = "Expired";
        }

        Map<String, Object> param = new HashMap<>();
        param.put("Type", type);
        TrackerUtils.trackEvent("Profile/Coupons/Tab", param);
    }
}
