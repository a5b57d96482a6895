/*
 * Pager adapter that serves a prepared list of sign-up fragments by position. A null list gives
 * zero pages.
 */
package taltedex.eh.com.profile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import taltedex.eh.com.profile.view.signup.BaseFragment;

public class SignUpPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> pagers;

    public SignUpPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> pagers) {
        super(fm);
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        if (pagers == null) {
            return 0;
        }
        return pagers.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new one, so each page is always the
        // same fragment object.
        return pagers.get(position);
    }
}
