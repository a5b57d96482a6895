/*
 * Shows a two-page screen with a native video list and a Flutter blog list in a pager that cannot
 * be swiped, switched by two text tabs. onCreate inflates the layout and calls initViews, which
 * binds the views, builds the adapter and picks the first page from the "chooseTabType" extra. It
 * then starts a popup-trigger request in the background and ignores its result. Each tab click
 * restyles both tabs, moves the pager with animation and logs a tracking event. A selected tab is
 * shown by its text colour and a 40x3 dp underline drawable.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.view.NoScrollViewPager;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 新版资讯页
 */
@Route(path = "/app/NewInsightsListActivity")
public class NewInsightsListActivity extends BaseActivity {

    Toolbar toolbar;
    NoScrollViewPager viewPager;
    TextView videosTab;
    TextView blogsTab;

    private PagerAdapter pagerAdapter;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        videosTab = findViewById(R.id.tv_videos);
        blogsTab = findViewById(R.id.tv_blogs);

        // toolbar
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; this must come after setSupportActionBar so that it
        // applies to this toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarUtil.setColor(this, getResources().getColor(taltedex.eh.com.home.R.color.home_colorPrimary), 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.finish(NewInsightsListActivity.this);
            }
        });
        // Auto-mirroring flips the navigation arrow in right-to-left layouts.
        toolbar.getNavigationIcon().setAutoMirrored(true);

        // viewPager & tabs
        List<Fragment> fragmentList = new ArrayList<>();
        // The video page gets the activity's whole extras bundle, so every extra sent here,
        // including "chooseTabType", reaches that fragment.
        Fragment fragment1 = new VideoListParentFragment();
        fragment1.setArguments(getIntent().getExtras());
        fragmentList.add(fragment1);
        // List order fixes the page indexes, with 0 for videos and 1 for blogs; setCurrentItem and
        // both tab handlers depend on that order.
        fragmentList.add(FlutterUtils.INSTANCE.getFlutterFragment("/misc/blog_list"));
        pagerAdapter = new PagerAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // If the extra is missing, the default of 1 opens the videos tab. Any other value, for
        // example 2, opens the blogs tab.
        if (getIntent().getIntExtra("chooseTabType", 1) == 1) {
            setTabSelected(videosTab, true);
            setTabSelected(blogsTab, false);
            // Without the smooth flag the first page is shown at once, with no scroll animation on
            // entry.
            viewPager.setCurrentItem(0);
        } else {
            setTabSelected(videosTab, false);
            setTabSelected(blogsTab, true);
            viewPager.setCurrentItem(1);
        }
        // Swiping is turned off, so pages change only through the tab handlers, which keeps the
        // tab styling in step with the visible page.
        viewPager.setNoScroll(true);
        videosTab.setOnClickListener(this::onVideoClick);
        blogsTab.setOnClickListener(v -> onBlogClick());
    }

    /**
     * setBounds is required because setCompoundDrawablesRelative draws the drawable with its
     * existing bounds. Unselecting clears the underline and switches to the selector colour.
     */
    private void setTabSelected(TextView tabView, boolean b) {
        if (b) {
            tabView.setTextColor(getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary));
            Drawable drawableToShow = getResources().getDrawable(R.drawable.tab_bar_nor);
            drawableToShow.setBounds(0, 0, PxDxUtil.dip2px(this, 40), PxDxUtil.dip2px(this, 3));
            tabView.setCompoundDrawablesRelative(null, null, null, drawableToShow);
        } else {
            tabView.setTextColor(getResources().getColor(R.color.tab_bar_selector));
            tabView.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    /**
     * Both tabs are restyled before the smooth scroll to page 1, then the "Contents/Blogs" event
     * is tracked.
     */
    public void onBlogClick() {
        setTabSelected(videosTab, false);
        setTabSelected(blogsTab, true);
        viewPager.setCurrentItem(1, true);
        TrackerUtils.trackEvent("Contents/Blogs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_insights_list);
        initViews();
        // The request runs on the io scheduler. onExceptionResumeNext replaces an Exception with a
        // single empty-string item, so subscribe(), which has no error handler, does not receive
        // that error. Every emitted value is ignored.
        ServerApi.apiService().triggerPopupDialog("PERSONALIZED_REPORTS_PAGE")
                .subscribeOn(Schedulers.io())
                .onExceptionResumeNext(Observable.just(""))
                .subscribe();
    }

    /**
     * Mirrors onBlogClick for page 0 and tracks "Contents/Videos"; the clicked view argument is
     * unused.
     */
    public void onVideoClick(View tabView) {
        setTabSelected(videosTab, true);
        setTabSelected(blogsTab, false);
        viewPager.setCurrentItem(0, true);
        TrackerUtils.trackEvent("Contents/Videos");
    }

    /**
     * Keeps its own copy of the list and returns the same fragment instances by position.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>();

        public PagerAdapter(List<Fragment> list, FragmentManager fm) {
            super(fm);
            fragmentList.addAll(list);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged
            // and create it again.
            return POSITION_NONE;
        }
    }
}
