/*
 * Hosts a GroupFragment inside ContainerActivity under a toolbar. The toolbar's back icon calls
 * onBackPressed, and its menu item switches the fragment's language. The activity opens through
 * intentTo or through the ARouter path on the class. The fragment is created as a field and
 * returned from getFragment for the container to place.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;

import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.utillibrary.baseView.activity.ContainerActivity;

/**
 * @Description: 同伴页
 */
@Route(path = "/app/GroupActivity")
public class GroupActivity extends ContainerActivity<GroupFragment> {

    private Toolbar toolbar;
    /**
     * Created with the activity and handed to the container through getFragment().
     */
    private GroupFragment groupFragment = new GroupFragment();

    /**
     * Starts the activity with a plain explicit intent and no extras.
     */
    public static void intentTo(Context context) {

        Intent intent = new Intent(context, GroupActivity.class);

        context.startActivity(intent);

    }


    /**
     * Assumes group_menu has at least two items: the first is always hidden, and the second gets
     * the group icon or is hidden when there is no fragment.
     */
    private void setPageGroupIcon(Menu menu) {


        menu.getItem(0).setVisible(false);
        if (groupFragment == null) {

            menu.getItem(1).setVisible(false);

        } else {
            menu.getItem(1).setIcon(R.drawable.fb_group);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // The layout must contain the id returned by getContainerId() to hold the fragment.
        setContentView(R.layout.activity_group);
    }

    @Override
    protected GroupFragment getFragment() {
        return groupFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on activity_group already being the content view so that R.id.toolbar can be
        // found.
        toolbar = findViewById(R.id.toolbar);

        //设置 返回按钮
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_facebook_bg));

        // Gives the status bar the toolbar's colour, with an alpha of 0 as the last argument.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_facebook_bg), 0);

        // Rebuilds the menu through onCreateOptionsMenu so setPageGroupIcon runs against the
        // fragment field.
        invalidateOptionsMenu();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated menu rebuilds from inflating duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.group_menu, menu);
        setPageGroupIcon(menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the language-switch item is handled here; it calls the fragment and resets the
        // item's icon, and every item is still passed to the superclass.
        if (item.getItemId() == R.id.fc_group_switch) {
            groupFragment.switchLanguage();
            item.setIcon(R.drawable.fb_group);
        }
        return super.onOptionsItemSelected(item);
    }
}
