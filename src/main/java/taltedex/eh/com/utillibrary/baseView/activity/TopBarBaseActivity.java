/*
 * Provides an abstract activity base that builds a shared toolbar page and lets subclasses fill
 * and configure it. onCreate sets the soft-input mode and orientation, inflates the common top-bar
 * layout and looks up the toolbar, title, side labels and content frame. It then inflates the
 * subclass layout from getContentLayoutId into the frame, registers with EventBus, applies default
 * colors and the back button, and finally calls onPageCreated. The title, label, color and
 * navigation helpers write to those views, so they work only once onCreate has found them. Menu
 * titles, icons and listeners are kept in fields that the options-menu callbacks read later, and a
 * loading dialog is created lazily and shown or completed on the UI thread.
 */
package taltedex.eh.com.utillibrary.baseView.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import org.simple.eventbus.EventBus;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public abstract class TopBarBaseActivity extends RootBaseActivity {
    /**
     * Stays null until showProgressLoading first calls initProgressLoading, then is reused for
     * every later show and dismiss; this is why dismissProgressLoading checks it for null.
     */
    private HLoadingDialog hLoadingDialog;

    /**
     * Builds the dialog only on the first call, so the loading, success and failure texts are read
     * from resources once per activity instance.
     */
    private void initProgressLoading() {
        if (hLoadingDialog == null) {
            hLoadingDialog = new HLoadingDialog(this)
                    .setLoadingText(getString(R.string.util_dialog_loading_tip))
                    .setCompleteText(getString(R.string.util_dialog_loading_success_tip))
                    .setErrorText(getString(R.string.util_dialog_loading_fail_tip));
        }
    }


    /**
     * 限制activity强制竖屏方向
     */
    @SuppressWarnings("SourceLockedOrientationActivity")
    protected void lockPortrait() {
        // Any exception from the orientation request is printed and swallowed, so onCreate carries
        // on with the current orientation.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook read at the very start of onCreate; returning false leaves the window's soft-input mode
     * untouched instead of setting SOFT_INPUT_ADJUST_PAN.
     */
    protected boolean shouldResizeForInput() {
        return true;
    }
    /**
     * Hook read in onCreate right after super.onCreate; returning false skips lockPortrait.
     */
    protected boolean shouldLockPortrait() {
        return true;
    }
    /**
     * Layout inflated into contentFrame during onCreate; zero or a negative value inflates nothing
     * and leaves the frame empty.
     */
    protected abstract int getContentLayoutId();

    protected Toolbar toolbar;
    protected FrameLayout contentFrame;
    protected TextView titleView;
    protected TextView leftLabel;

    protected OnTitleClickListener titleClickListener;
    public TextView rightLabel;
    /**
     * True from onResume until onStop, so it stays true while the activity is only paused.
     */
    protected boolean resumed = false;
    /**
     * Called when the toolbar home item is selected; set by setNavigationIcon and
     * setOnClickListenerTopLeft, and when null the tap runs nothing.
     */
    protected TopBarBaseActivity.OnClickListener navigationClickListener;
    protected TopBarBaseActivity.OnClickListener menu1Listener;
    protected TopBarBaseActivity.OnClickListener menu2Listener;
    /**
     * Zero and an empty title mean unset; onCreateOptionsMenu inflates the menu only when menu 1
     * has an icon or a title, and onPrepareOptionsMenu copies these values into the items.
     */
    protected int menu1Icon;
    protected int menu2Icon;
    protected String menu1Title;
    protected String menu2Title;

    protected void hideToolbar(){ toolbar.setVisibility(View.GONE); }

    protected void setOnTitleClickListener(OnTitleClickListener titleClickListener){
        this.titleClickListener = titleClickListener;
        // The lambda reads the field at click time, so a later call with a new listener replaces
        // the behaviour without rebinding anything else.
        titleView.setOnClickListener(view -> TopBarBaseActivity.this.titleClickListener.onTitleClick());
    }

    protected void setTitleStartIcon(int iconId){
        // Bounds come from the drawable's minimum size because setCompoundDrawablesRelative draws
        // with whatever bounds are already set; the start slot follows layout direction.
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawablesRelative(drawable, null, null,null);
        titleView.setCompoundDrawablePadding(PxDxUtil.dip2px(10));
    }

    protected void setTitleWithArrow(String title, boolean arrowUp){
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
            // Picks the up or down triangle from arrowUp and draws it at the end of the title as a
            // 14dp square with 10dp padding; a null or empty title leaves the text and drawables
            // as they were.
            Drawable drawable = getResources().getDrawable(arrowUp? R.drawable.black_triangle_up_383838: R.drawable.black_triangle_down_383838);
            int iconSize = PxDxUtil.dip2px( 14);
            drawable.setBounds(0, 0, iconSize, iconSize);
            titleView.setCompoundDrawablesRelative(null, null, drawable,null);
            titleView.setCompoundDrawablePadding(PxDxUtil.dip2px(10));
        }
    }

    protected void clearTitleDrawables(){
        titleView.setCompoundDrawablesRelative(null, null, null,null);
        // Padding goes back to zero so a plain title no longer keeps the gap added by the icon
        // helpers.
        titleView.setCompoundDrawablePadding(PxDxUtil.dip2px(  0));
    }

    /**
     * @param titleSize title text size, capped at 18; ignored when not positive
     */
    protected void setTitleSize(float titleSize){
        // For example 22 becomes 18, 16 stays 16, and 0 or a negative value keeps the current
        // size.
        if(titleSize>0){
            titleSize = Math.min(titleSize, 18F);
            titleView.setTextSize(titleSize);
        }
    }

    protected void setTitleTextSize(float titleSize){
        // Unlike setTitleSize, this applies any value with no 18 cap and no positive check.
        titleView.setTextSize(titleSize);
    }

    protected void setTitleBarColor(int color){
        setToolbarColor(color);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    protected void setToolbarColor(int colorResID){
        applyToolbarColor(colorResID, false);
    }

    /**
     * colorResID goes straight to setBackgroundColor, so callers pass a resolved color int, as
     * from ContextCompat.getColor, not a resource id.
     */
    protected void applyToolbarColor(int colorResID, boolean darkIcon) {
        // The toolbar background and applyStatusBarColor receive the same color int, and darkIcon
        // is passed on unchanged.
        toolbar.setBackgroundColor(colorResID);
        applyStatusBarColor(colorResID, darkIcon);
    }

    protected void setTitle(String title){
        // Null or empty titles are ignored so the existing text stays; this overload writes the
        // custom title view, while the CharSequence overload goes only to the framework title that
        // onCreate hides.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    protected void useDefaultBackIcon(){
        // Passes a null listener, so after this call a tap on the home item runs no handler until
        // setOnClickListenerTopLeft or setNavigationIcon sets one.
        setNavigationIcon(R.drawable.ic_back,null);
    }

    protected void setNavigationIcon(int navigationIconResID, TopBarBaseActivity.OnClickListener listener){
        toolbar.setNavigationIcon(navigationIconResID);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Auto-mirroring flips the icon in right-to-left layouts; the icon is read back right
        // after being set, so the id has to resolve to a drawable.
        navigationIcon.setAutoMirrored(true);
        // Replaces any earlier navigation listener; onOptionsItemSelected calls it for
        // android.R.id.home.
        navigationClickListener = listener;
    }

    protected void setLeftLabel(String title, View.OnClickListener listener){
        //noinspection ConstantConditions
        toolbar.setNavigationIcon(null);
        leftLabel.setVisibility(View.VISIBLE);
        leftLabel.setText(title);
        leftLabel.setOnClickListener(listener);
    }

    protected void setMenu1Item(String title, int iconResId, TopBarBaseActivity.OnClickListener listener){
        // Only stores values; they reach the toolbar when the options menu is next created and
        // prepared, so calling this in onPageCreated lets the first menu pass pick them up.
        menu1Icon = iconResId;
        menu1Title = title;
        menu1Listener = listener;
    }

    protected void setMenu1TextItem(String title, TopBarBaseActivity.OnClickListener listener){
        // Leaves menu1Icon as it was, so an icon from an earlier setMenu1Item call still shows
        // next to this title.
        menu1Listener = listener;
        menu1Title = title;
    }

    protected void setMenu2Item(String title, int iconResId, OnClickListener onClickListener){
        // Menu 2 is applied only if the inflated menu contains R.id.menu_2, and that menu is
        // inflated only when menu 1 has an icon or a title.
        menu2Listener = onClickListener;
        menu2Icon = iconResId;
        menu2Title = title;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the incoming context through LocaleUtil before the activity attaches it, so
        // resources loaded by this activity come from the returned context.
        super.attachBaseContext(LocaleUtil.attachBaseContext(newBase));
    }

    protected void setRightLabelWithColor(String title, @ColorInt int textColor, View.OnClickListener listener){
        rightLabel.setVisibility(View.VISIBLE);
        rightLabel.setText(title);
        rightLabel.setTextColor(textColor);
        rightLabel.setOnClickListener(listener);
    }
    protected void setRightLabel(String title, View.OnClickListener listener){
        rightLabel.setVisibility(View.VISIBLE);
        rightLabel.setText(title);
        rightLabel.setOnClickListener(listener);
    }

    public void dismissProgressLoading(HLoadingDialog.OnCompletedListener mOnCompletedListener) {
        // Posted to the UI thread; if showProgressLoading was never called the dialog is null and
        // the listener is not invoked.
        runOnUiThread(() -> {
            if(hLoadingDialog != null) {
                hLoadingDialog.complete(mOnCompletedListener);
            }
        });
    }

    public void edgeToPage() {
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToBottom(contentFrame);
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToTop(toolbar);
    }

    public void hideMenu(int index,boolean isVisible){
        Menu menu = toolbar.getMenu();
        // Indexes past the end are ignored, for example index 2 on a two-item menu; isVisible true
        // shows the item and false hides it.
        if(index>=menu.size()){
            return;
        }
        MenuItem item = menu.getItem(index);
        item.setVisible(isVisible);
    }


// ------------------------------------- activity life-cycle start ------------------------------------

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured. Always followed by onStart().
     * @param savedInstanceState the previously saved state, or null
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate, ahead of any content view being set on the window.
        if (shouldResizeForInput()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        super.onCreate(savedInstanceState);
        if (shouldLockPortrait()) {
            lockPortrait();
        }

        // All view fields are assigned from this layout here, so title, label and toolbar helpers
        // hit null views if called before this point.
        setContentView(R.layout.util_activity_base_top_bar);
        toolbar = findViewById(R.id.toolbar);
        contentFrame = findViewById(R.id.viewContent);
        titleView = findViewById(R.id.tvTitle);
        leftLabel = findViewById(R.id.tv_left);
        rightLabel = findViewById(R.id.tv_right);
        // Runs only after the toolbar and content frame are found, since it hands both to the
        // edge-to-edge utilities.
        edgeToPage();
        setSupportActionBar(toolbar);
        ActionBar mToolBar = getSupportActionBar();
        // Hides the framework title so only the custom titleView shows text.
        mToolBar.setDisplayShowTitleEnabled(false);
        int contentLayoutId = getContentLayoutId();
        if (contentLayoutId > 0) {
            LayoutInflater.from(this).inflate(contentLayoutId, contentFrame);
        }
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The default color and back button are applied before onPageCreated, so a subclass can
        // replace them there, for example with setToolbarWhite.
        setToolbarColor(ContextCompat.getColor(TopBarBaseActivity.this, R.color.util_colorPrimary));
        setNavigationIcon(R.drawable.ic_back, this::onBackPressed);
        // Subclass setup runs last, once all views, the action bar and the defaults exist.
        onPageCreated(savedInstanceState);
    }

    protected abstract void onPageCreated(Bundle savedInstanceState);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu even when nothing was inflated, in which case the toolbar
        // simply has no items.
        if(menu1Icon != 0 || !TextUtils.isEmpty(menu1Title)){
            getMenuInflater().inflate(R.menu.util_menu_activity_base_top_bar, menu);
        }
        return true;
    }

    /**
     * Perform any final cleanup before an activity is destroyed. This can happen either because the
     * activity is finishing (someone called finish() on it, or because the system is temporarily destroying
     * this instance of the activity to save space. You can distinguish between these two scenarios with
     * the isFinishing() method.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Plays the slide transition when the back key is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The transition is requested before super handles the key, so it applies to the close
            // that the back key triggers.
            overridePendingTransition(R.anim.profile_slide_in_leftt, R.anim.profile_slide_out_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home, menu 1 and menu 2 go to their stored listeners when set; true is returned for
        // every item, so no selection reaches super.
        if(item.getItemId() == android.R.id.home){
            if(navigationClickListener != null) {
                navigationClickListener.onClick();
            }
        }else if(item.getItemId() == R.id.menu_1){
            if(menu1Listener != null) {
                menu1Listener.onClick();
            }
        }else if(item.getItemId() == R.id.menu_2){
            if(menu2Listener != null) {
                menu2Listener.onClick();
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu 1 is looked up without a null check because onCreateOptionsMenu inflated it
        // whenever its icon or title was set; menu 2 is checked since its item may be absent.
        if(menu1Icon != 0){
            menu.findItem(R.id.menu_1).setIcon(menu1Icon);
        }
        if(!TextUtils.isEmpty(menu1Title)){
            menu.findItem(R.id.menu_1).setTitle(menu1Title);
        }
        if(menu2Icon != 0 && menu.findItem(R.id.menu_2) != null){
            menu.findItem(R.id.menu_2).setIcon(menu2Icon);
        }
        if(!TextUtils.isEmpty(menu2Title) && menu.findItem(R.id.menu_2) != null){
            menu.findItem(R.id.menu_2).setTitle(menu2Title);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.i("onResume!");
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    public void setOnClickListenerTopLeft(OnClickListener leftClick) {
        // Replaces only the listener; the icon set earlier stays.
        navigationClickListener = leftClick;
    }

    // -------------------------------------activity life-cycle end -------------------------------------
    public interface OnTitleClickListener{
        void onTitleClick();
    }

    public interface OnClickListener{
        void onClick();
    }

    public void setToolbarWhite() {
        setTitleSize(18F);
        setTitleColor(ContextCompat.getColor(this, R.color.text_primary));
        // darkIcon is true in day mode and false in night mode, while the toolbar takes the
        // surface color.
        applyToolbarColor(ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this));
        // Swaps in the black back icon and binds the home tap to onBackPressed again.
        setNavigationIcon(R.drawable.ic_back_black, this::onBackPressed);
    }

    public void showProgressLoading() {
        // The dialog is built on the calling thread and shown on the UI thread; repeated calls
        // reuse the same instance.
        initProgressLoading();
        runOnUiThread(() -> {
            if(hLoadingDialog != null) {
                hLoadingDialog.show();
            }
        });
    }
}
