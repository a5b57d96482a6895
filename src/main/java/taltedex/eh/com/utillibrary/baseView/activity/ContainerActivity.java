package taltedex.eh.com.utillibrary.baseView.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A screen that shows one fragment. The subclass sets its layout in initContentView and names the
 * view that holds the fragment; on a fresh start the fragment is put there.
 */
public abstract class ContainerActivity<F extends Fragment> extends RootBaseActivity {

    protected abstract int getContainerId();

    protected abstract F getFragment();

    protected void initContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(getContainerId(), getFragment()).commit();
        }
    }
}
