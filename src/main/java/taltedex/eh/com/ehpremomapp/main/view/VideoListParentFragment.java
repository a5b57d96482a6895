/*
 * Fetches the video tab list from the server once its view exists, with a loading dialog shown
 * while the request runs. On success it shows the normal layout and builds one tab and one
 * VideoListFragment page per tab name, selecting the page whose type matches the "videoTabType"
 * argument. On a server error it shows the error layout, whose try-again button repeats the
 * request. The latest subscription is kept so onDestroyView can dispose it, and a selected tab's
 * label is bold.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.YoutubeVideoTabsModel;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.ehpremomapp.AppResources;

public class VideoListParentFragment extends BaseFragment {
    LinearLayout normalLayout;
    FrameLayout errorLayout;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Latest request subscription, set in onSubscribe; each retry replaces it, and onDestroyView
     * disposes whichever one it holds.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.fragment_video_list_parent, container, false);
    }

    @Override
    public void onDestroyView() {
        disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        normalLayout = view.findViewById(AppResources.id.ll_normal);
        errorLayout = view.findViewById(AppResources.id.ll_error);
        tabLayout = view.findViewById(AppResources.id.tab_layout);
        viewPager = view.findViewById(AppResources.id.view_pager);
        view.findViewById(taltedex.eh.com.shop2.R.id.btn_try_again).setOnClickListener(v -> onClickView());
        getVideoTabs();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
        // Cancelling the dialog closes the whole host activity, not only this fragment.
        loadingDialog.setOnCancelListener(dialog -> getActivity().finish());
    }

    private void getVideoTabs() {
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so they can touch views directly.
        ServerApi.apiService().getVideoTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<YoutubeVideoTabsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoadingDialog();
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(YoutubeVideoTabsModel youtubeVideoTabsModel) {
                        showPage(true);
                        initView(youtubeVideoTabsModel);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onServerError(String msg, ApiErrorResponse error) {
                        dismissLoadingDialog();
                        showPage(false);
                    }
                });
    }

    /**
     * Exactly one of the two layouts is visible: true shows the normal one, false the error one.
     */
    private void showPage(boolean succeed) {
        normalLayout.setVisibility(succeed ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(succeed ? View.GONE : View.VISIBLE);
    }

    private void initView(YoutubeVideoTabsModel model) {
        Bundle args = getArguments();

        // With no arguments videoTabType stays null, type.equals(null) is false for every tab, and
        // pos stays 0, so the first page opens.
        String videoTabType = null;
        if (args != null) {
            videoTabType = args.getString("videoTabType");
        }

        // getTabNames and getTabs are read as parallel lists: index i supplies both the tab label
        // and the page type, so getTabs needs at least as many entries as getTabNames.
        List<Fragment> fragments = new ArrayList<>(model.getTabNames().size());
        int pos = 0;
        for (int i = 0; i < model.getTabNames().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(model.getTabNames().get(i)));
            String type = model.getTabs().get(i);
            // When several types match, the last one wins: for types [a, b, a] and videoTabType a,
            // pos ends at 2.
            if (type.equals(videoTabType)) {
                pos = i;
            }
            fragments.add(VideoListFragment.newInstance(type));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the label as the tab view's second child, so this relies on that child
                // being a TextView.
                TextView view = (TextView) ((ViewGroup) tab.view).getChildAt(1);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view = (TextView) ((ViewGroup) tab.view).getChildAt(1);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pages live in the child fragment manager so they belong to this fragment; titles come
        // from the tab names.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, model.getTabNames()));
        viewPager.setCurrentItem(pos);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and selects the
        // pager's current item, which was set to pos on the line above.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onClickView() {
        getVideoTabs();
    }

    /**
     * getCount uses the fragment list, so every position below it must also exist in titles.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> titles;
        private final List<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
