/*
 * Builds and maintains the side navigation drawer for MainActivity. The constructor wires the goal
 * header once, then runs refresh, which sets the goal banner, rebuilds the item list and inflates
 * one row plus one divider per item into ll_item. The item set depends on the isPregnant flag and
 * on App.isQuickBloxAndConsultationEnable, so changePregnantState rebuilds everything only when
 * the flag actually changes. Tapping a row runs the item's listener and then closes the drawer.
 * The share row's visibility is stored apart from the views, so it survives each rebuild.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

import java.util.ArrayList;

import taltedex.eh.com.chart.view.chart.ChartActivity;
import taltedex.eh.com.consultation.view.activity.DoctorListActivity;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.home.view.BBTTableActivity;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.profile.view.ChangeStatusActivity;
import taltedex.eh.com.profile.view.SettingActivity;
import taltedex.eh.com.profile.view.reminder.ReminderActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class MainDrawer {
  /**
   * Items in display order; initItem rebuilds the list and addItem turns it into views.
   */
  private ArrayList<Item> itemList = new ArrayList<>();
  /**
   * Created once and reused on every rebuild, so addItem can find the share row by identity with
   * ==.
   */
  private Item shareItem;
  private DrawerLayout drawerLayout;
  private MainActivity act;
  /**
   * Starts false, so the first refresh shows the non-pregnant goal banner and leaves out the BBT
   * table and chart items.
   */
  private boolean isPregnant = false;
  private TextView tvShare;
  private View vShare;
  /**
   * Last requested share visibility, kept so a row inflated later starts with the same state.
   */
  private boolean visibilityShare = true;


  public MainDrawer(MainActivity act) {
    this.act = act;
    initView();
    refresh();
  }

  private void addItem() {
    LinearLayout llItem = act.findViewById(R.id.ll_item);
    // Clearing first keeps a refresh from adding a second copy of every row.
    llItem.removeAllViews();
    for (final Item item : itemList) {
      TextView itemView = (TextView) LayoutInflater.from(act).inflate(R.layout.nav_menu_item, llItem, false);
      // The item icon sits at the start and an arrow at the end; index 2 of the relative drawables
      // is that end arrow, and auto-mirroring flips it in right-to-left layouts.
      itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, R.drawable.ic_main_nav_menu_right, 0);
      itemView.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
      // Tapping a row runs the item's own action first and then closes the drawer.
      itemView.setOnClickListener(view -> {
        item.listener.onClick(view);
        closeDraw();
      });
      itemView.setText(item.title);
      llItem.addView(itemView);

      View vLine = getLine();
      llItem.addView(vLine);
      // The new row and its divider are kept so setShareVisibility can hide both together, and the
      // stored flag is applied at once to the freshly inflated row.
      if (item == shareItem) {
        tvShare = itemView;
        vShare = vLine;
        setShareVisibility(visibilityShare);
      }
    }
  }

  private void closeDraw() {
    // The DrawerLayout is looked up on first use and cached afterwards.
    if (drawerLayout == null) {
      drawerLayout = act.findViewById(R.id.dl_left);
    }
    drawerLayout.closeDrawer(Gravity.START);
  }

  private View getLine() {
    View vLine = new View(act);
    // Divider 1 pixel high and full width, indented 48 dp at the start, black drawn at 10% alpha.
    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
    lineParams.setMarginStart(PxDxUtil.dip2px(48));
    vLine.setLayoutParams(lineParams);
    vLine.setBackgroundColor(Color.BLACK);
    vLine.setAlpha(0.1f);
    return vLine;
  }

  private Item getShareItem() {
    return new MainDrawer.Item(getText(R.string.guarantee_product_get_free_tests),
      R.drawable.profile_ic_share, view -> {
      UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
      if (userBaseInfo != null) {
        UserBaseInfo.FreeTestsInfo freeTestsInfo = userBaseInfo.getFreeTestsInfo();
        if (freeTestsInfo != null) {
          if (freeTestsInfo.isJoinedInviteFriendActivity()) {
            String baseUrl = UrlUtil.getUrl("app/webview/invitation/share-friends");
            String url = String.format("?locale=%s&modulePhone=%s",
              LocaleUtil.getLanguageOutType(), 1);
            ARouter
              .getInstance()
              .build("/app/WebView4SharePremomActivity")
              .withString("WEB_URL", baseUrl + url)
              .withString("WEB_TITLE", act.getString(R.string.guarantee_product_get_free_tests))
              .withBoolean("INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON", true)
              .navigation(act);
            TrackerUtils.trackEvent("Profile/Invite");
          } else {
            PregnancyPlanUtils.jumpFreeTest(act);
          }
        }
      }
    });
  }


  private String getText(@StringRes int resId) {
    return act.getString(resId);
  }

  private void initItem() {
    // The list is emptied before being refilled, so every refresh starts from scratch.
    itemList.clear();
    // The provider item appears only while the consultation feature is on, and it then comes
    // first.
    if (App.isQuickBloxAndConsultationEnable) {
      itemList.add(new MainDrawer.Item(getText(R.string.onboarding_welcome_your_provider),
        R.drawable.profile_ic_mydoctor, view -> {
        DoctorListActivity.startDoctorListActivity(act);
        TrackerUtils.trackBrazeEventNoProperties("Profile/YourProvider");
      }));
    }
    if (shareItem == null) {
      shareItem = getShareItem();
    }
    itemList.add(shareItem);
    itemList.add(new MainDrawer.Item(getText(R.string.profile_share_coupons),
      R.drawable.profile_ic_coupons, v-> {
      FlutterPage.openFlutterPage(v.getContext(), "couponContainer");
      AnimationUtils.enter(act);
      TrackerUtils.trackBrazeEventNoProperties("Profile/Coupons");
    }));

    itemList.add(new MainDrawer.Item(getText(R.string.profile_orders),
      R.drawable.profile_ic_orders, v-> {
      FlutterPage.openFlutterPage(act, "orders_list");
      AnimationUtils.enter(act);
      TrackerUtils.trackBrazeEventNoProperties("Profile/Orders");
    }));
    itemList.add(new MainDrawer.Item(getText(R.string.common_tests),
      R.drawable.profile_ic_tests, v -> {
      ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
      AnimationUtils.enter(act);
      TrackerUtils.trackBrazeEventNoProperties("Profile/Tests");
    }));
    // BBT table and charts are offered only in the pregnant state; changePregnantState refreshes
    // the drawer so they appear or disappear.
    if (isPregnant) {
      itemList.add(new MainDrawer.Item(getText(R.string.common_bbt_table),
        R.drawable.profile_ic_bbt, view -> {
        Intent intent = new Intent(act, BBTTableActivity.class);
        act.startActivity(intent);
        AnimationUtils.enter(act);
        TrackerUtils.trackBrazeEventNoProperties("Profile/Table");
      }));
      itemList.add(new MainDrawer.Item(getText(R.string.common_charts),
        R.drawable.profile_ic_chart, view -> {
        Intent intent = new Intent(act, ChartActivity.class);
        act.startActivity(intent);
        AnimationUtils.enter(act);
        TrackerUtils.trackBrazeEventNoProperties("Profile/Chart");
      }));
    }
    itemList.add(new MainDrawer.Item(getText(R.string.common_reminders),
      R.drawable.profile_ic_reminders, v -> {
      ReminderActivity.start(act);
      AnimationUtils.enter(act);
      TrackerUtils.trackBrazeEventNoProperties("Profile/Reminders");
    }));
    itemList.add(new Item(getText(R.string.common_support),
      R.drawable.profile_ic_support,
      view -> {
        FlutterPage.openFlutterPage(act, "feedbackPage/setting");
        AnimationUtils.enter(act);
        TrackerUtils.trackBrazeEventNoProperties("Profile/Support");
      }));
    itemList.add(new Item(getText(R.string.profile_share_like_taltedex),
      R.drawable.profile_ic_like,
      view -> {
        AppUtils.gotoGooglePlayTaltedexDetail(view.getContext());
        TrackerUtils.trackBrazeEventNoProperties("Profile/LikeTaltedex");
      }));
  }


  private void initView() {
    TextView tvGoalType = act.findViewById(R.id.tv_goal);
    // A colon is appended to the goal label's existing text; this method is called only from the
    // constructor, so it is added once.
    tvGoalType.append(":");
    View.OnClickListener listener = view -> {
      closeDraw();
      TrackerUtils.trackEvent("Profile/MyGoal");
      // The status screen is opened for a result, so its answer comes back to MainActivity's
      // onActivityResult under request code 10001.
      act.startActivityForResult(new Intent(act, ChangeStatusActivity.class), 10001);
      AnimationUtils.enter(act);
    };
    tvGoalType.setOnClickListener(listener);
    // The goal label and the whole goal banner share one listener.
    act.findViewById(R.id.fl_pregnant).setOnClickListener(listener);
    act.findViewById(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });
  }

  /**
   * Plain holder for a drawer row: display text, a drawable resource id for the start icon, and
   * the action run when the row is tapped.
   */
  class Item {
    public String title;
    @DrawableRes
    public int icon;
    public View.OnClickListener listener;

    public Item(String title, int icon, View.OnClickListener listener) {
      this.title = title;
      this.icon = icon;
      this.listener = listener;
    }
  }

  public void changePregnantState(boolean pregnant) {
    // Returning early when the state is unchanged avoids re-inflating every row for nothing.
    if (isPregnant == pregnant) return;
    isPregnant = pregnant;
    refresh();
  }

  /**
   * The order matters: goalType sets the banner, initItem fills itemList, and addItem inflates
   * views from that list.
   */
  private void refresh() {
    goalType();
    initItem();
    addItem();
  }

  /**
   * Starts the settings screen, closes the drawer and records the event; MainActivity calls this
   * directly.
   */
  void settingClick() {
    act.startActivity(new Intent(act, SettingActivity.class));
    closeDraw();
    AnimationUtils.enter(act);
    TrackerUtils.trackBrazeEventNoProperties("Profile/Settings");
  }

  public void goalType(){
    FrameLayout flPregnant = act.findViewById(R.id.fl_pregnant);
    TextView tvPregnantStatus = act.findViewById(R.id.tv_pregnant);

    int goalPregResId = 0;
    int goalDrawableResId = 0;
    int goalBackgroundResId = 0;
    // Not pregnant with goal status 1 shows trying-to-conceive with its icon; any other status
    // shows cycle tracking, leaving the drawable id 0, which removes the icon.
    if (!isPregnant) {
      int goalStatus = UserInfoSp.getInstance().getGoalStatus();
      if(goalStatus == 1){
        goalPregResId = R.string.profile_reminder_trying_to_conceive;
        goalDrawableResId = R.drawable.ic_profile_conceive;
        goalBackgroundResId = R.drawable.ic_main_nav_state;
      }else {
        goalPregResId = R.string.home_track_cycle;
        goalBackgroundResId = R.drawable.img_profile_cycle;
      }
    } else {
      goalPregResId = R.string.profile_i_am_pregnant;
      goalDrawableResId = R.drawable.ic_profile_pregnant;
      goalBackgroundResId = R.drawable.ic_nav_profile_pregnant;
    }
    flPregnant.setBackgroundResource(goalBackgroundResId);
    tvPregnantStatus.setText(goalPregResId);
    tvPregnantStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(goalDrawableResId, 0, 0, 0);
  }

  /**
   * If the row is not inflated yet, only the flag is stored, and addItem applies it when the share
   * row is built.
   */
  public void setShareVisibility(boolean show) {
    if (tvShare != null) {
      tvShare.setVisibility(show ? View.VISIBLE : View.GONE);
      vShare.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    visibilityShare = show;
  }
}
