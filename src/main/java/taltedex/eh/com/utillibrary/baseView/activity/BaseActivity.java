package taltedex.eh.com.utillibrary.baseView.activity;

import android.content.Context;
import android.os.Bundle;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Base of the screens without the shared top bar. It shows the app's chosen language and is
 * registered with EventBus from onCreate until onDestroy.
 */
public class BaseActivity extends RootBaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
