/*
 * Shows the money-back guarantee page. ARouter first injects two launch flags, then initView binds
 * the toolbar, views and click handling, and starts server requests for the badge and the
 * free-test campaign info. Every onResume shows the loading dialog and asks the presenter, which
 * is created once, to load data. The presenter answers through getCycleData, checkRefundFinish and
 * logoutGuaranteeFinish, and each of these dismisses the dialog and updates the views.
 * getCycleData posts drawCycleProgress so that it runs after layout; it builds one colored bar per
 * cycle, padded to nine, and tapping a bar positions an explanation popup over it.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.GuaranteeBadge;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.message.MessageManager;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MessagePushUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.contract.PregnancyGuaranteeContract;
import taltedex.eh.com.pregnancy_plan.dialog.GetFreeTestCompleteDialog;
import taltedex.eh.com.pregnancy_plan.dialog.GetFreeTestStep1CompleteDialog;
import taltedex.eh.com.pregnancy_plan.entity.CycleProgressInfo;
import taltedex.eh.com.pregnancy_plan.presenter.PregnancyGuaranteePresenter;
import taltedex.eh.com.pregnancy_plan.utils.MyToastUtils;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TipMessageDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * Reached through ARouter at this path, and both startActivity overloads build the same string, so
 * the two must change together. The presenter calls back into this class through the contract's
 * view methods.
 */
@Route(path = "/pregnancyplan/PregnancyGuaranteeActivity")
public class PregnancyGuaranteeActivity extends TopBarBaseActivity implements View.OnClickListener, PregnancyGuaranteeContract.IView {


    /**
     * ARouter.inject in onPageCreated fills this from the extra of the same name; when it is true,
     * the step-1 completion dialog opens on creation.
     */
    @Autowired(name = "joinedFromGetFreeTestsActivity")
    boolean joinedFromGetFreeTests;
    /**
     * When true, the invite-friends Flutter page opens right after the page is created.
     */
    @Autowired(name = "jumpShare")
    boolean shouldJumpToShare;
    private LinearLayout llMore;
    private LinearLayout llPrivilege1;
    private LinearLayout llPrivilege2;
    private LinearLayout llPrivilege3;
    private LinearLayout llPrivilege4;
    private LinearLayout llPrivilege5;
    private TextView tvLogoutPlan;
    private LinearLayout llExample;
    private LinearLayout llData;
    private TextView tvLogData;
    private LinearLayout llProgress;
    private NestedScrollView scrollView;
    private View lay_popup;
    private LinearLayout llPop;
    private View view_content_left;
    private View view_arrow_left;
    private View view_content_right;
    private View view_arrow_right;
    private TextView tvAllCycle;
    private TextView tvValidCycle;
    private TextView tvProgressExplain;
    private TextView tvCycleNum;
    private TextView tvCycleMonth;
    private ImageView ivArrow;
    private ImageView ivClose;
    /**
     * Formats a date as a full month name for the cycle labels. initView replaces it with a
     * formatter in the app's chosen language, so this first locale only applies until then.
     */
    private DateFormat df = new SimpleDateFormat("MMMM", DateUtil.DEFAULT_LOCALE);
    /**
     * Created on the first tap of the cycle-explain icon and reused afterwards; popupWidth and
     * popupHeight cache its size from that first creation.
     */
    private PopupWindow popWnd;
    private int popupWidth;
    private int popupHeight;
    /**
     * Width of the progress row, read the first time drawCycleProgress finds it nonzero and then
     * kept, so bar widths stay the same across redraws.
     */
    private int llProgressWidth;
    private HorizontalScrollView progressScrollView;
    /**
     * Created by the first initData call, which runs in onResume before any click can reach the
     * code that uses it.
     */
    private PregnancyGuaranteeContract.IPresenter presenter;
    private TextView tvBadge;

    private LoadingDialog loadingDialog;
    private TextView tvMsg;
    private LinearLayout llCurrentCycle;
    private ImageView ivCycleExplain;
    private LinearLayout llTip;
    private TextView tvGetIt;

    /**
     * Opens the page without the free-test flag, so no step-1 dialog is shown.
     */
    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    public static void startActivity(Context context, boolean getFreeTests) {
        // The boolean is delivered under the extra name that the autowired field reads back on
        // creation.
        ARouter.getInstance().build("/pregnancyplan/PregnancyGuaranteeActivity").withBoolean("joinedFromGetFreeTestsActivity", getFreeTests).navigation(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guarantee;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Must run before the two flag checks below; without it both flags stay false and neither
        // the dialog nor the share page opens.
        ARouter.getInstance().inject(this);
        initView();

        if (joinedFromGetFreeTests) {
            // The callback only sets a flag. The next onResume sees it, reports the share to the
            // server and clears it, so the report is sent once per confirmation.
            new GetFreeTestStep1CompleteDialog(this, new Runnable() {
                @Override
                public void run() {
                    getFreeTestsShared = true;
                }
            }).show();
        }
        getBadge();
        if (shouldJumpToShare) {
            FlutterPage.openFlutterPage("guarantee_program_invite_friends").navigation(this);
        }
        GlideHelper.loadIntoView(this, getString(com.taltedex.taltedex.common.biz.R.string.guarantee_cycle_progress_example), (ImageView) findViewById(R.id.iv_cycle_example), R.drawable.bg_guarantee_cycle_progress_example);
    }

    /**
     * Requests the badge text. A null response and a server error both pass an empty string, which
     * hides the badge.
     */
    private void getBadge() {
        ServerApi.getGuaranteeBadge(new HttpObserver<GuaranteeBadge>() {
            @Override
            public void onSuccess(GuaranteeBadge respEmpty) {
                setBadgeText(respEmpty != null ? respEmpty.getBadgeText() : "");
            }

            @Override
            public void onServerError(String errCode, ApiErrorResponse error) {
                setBadgeText("");
            }
        });
    }

    /**
     * Returns without change if tv_badge is not in the layout; null or empty text hides the badge
     * rather than showing it blank.
     */
    private void setBadgeText(String text) {
        if (tvBadge == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tvBadge.setVisibility(View.GONE);
        } else {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(text);
        }
    }

    /**
     * Binds the views, registers this activity as the click listener for most of them, and starts
     * the free-test query. It must run before getBadge and onResume, which use the fields it
     * assigns.
     */
    private void initView() {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_money_back_guarantee));
        setToolbarWhite();
        TrackerUtils.trackEvent("Guarantee/PV");
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back_black, new OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PregnancyGuaranteeActivity.this);
                TrackerUtils.trackEvent("Guarantee/Back");
            }
        });
        setMenu1Item("", taltedex.eh.com.shop2.R.drawable.ic_program, new OnClickListener() {
            @Override
            public void onClick() {
                FlutterPage.openFlutterPage("program_info").navigation(PregnancyGuaranteeActivity.this);
                TrackerUtils.trackEvent("Guarantee/Profile");
            }
        });
        setMenu2Item("", taltedex.eh.com.shop2.R.drawable.nav_ic_help_black, new OnClickListener() {
            @Override
            public void onClick() {
                WebViewUtil.gotoWebView(com.taltedex.taltedex.common.biz.R.string.zendesk_qa_9_cycle_guarantee, com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_money_back_guarantee, PregnancyGuaranteeActivity.this);
                TrackerUtils.trackEvent("Guarantee/QA");
            }
        });

        // A tap on the page background closes the in-page popup, the current-cycle row and the
        // explanation popup (see the ll_parent branch in onClick).
        findViewById(R.id.ll_parent).setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        lay_popup = findViewById(R.id.lay_popup);
        view_content_left = findViewById(R.id.view_content_left);
        view_content_right = findViewById(R.id.view_content_right);
        view_arrow_left = findViewById(R.id.view_arrow_left);
        view_arrow_right = findViewById(R.id.view_arrow_right);
        llPop = findViewById(R.id.ll_pop);
        llCurrentCycle = findViewById(R.id.ll_current_cycle);
        tvProgressExplain = findViewById(R.id.tv_progress_explain);
        ivClose = findViewById(R.id.iv_close);
        // Closing hides both the in-page popup and the current-cycle row, the same as a background
        // tap, but leaves the explanation popup alone.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_popup.setVisibility(View.GONE);
                llCurrentCycle.setVisibility(View.GONE);
            }
        });
        ivArrow = findViewById(R.id.iv_arrow);

        llExample = findViewById(R.id.ll_example);

        llData = findViewById(R.id.ll_data);

        llProgress = findViewById(R.id.ll_progress);

        tvLogData = findViewById(R.id.tv_log_data);
        tvBadge = findViewById(R.id.tv_badge);

        tvCycleNum = findViewById(R.id.tv_cycle_num);
        tvCycleMonth = findViewById(R.id.tv_cycle_month);

        tvLogoutPlan = findViewById(R.id.tv_logout_plan);
        llMore = findViewById(R.id.ll_more);
        llPrivilege1 = findViewById(R.id.ll_privilege1);
        llPrivilege2 = findViewById(R.id.ll_privilege2);
        llPrivilege3 = findViewById(R.id.ll_privilege3);
        llPrivilege4 = findViewById(R.id.ll_privilege4);
        llPrivilege5 = findViewById(R.id.ll_privilege5);
        llTip = findViewById(R.id.ll_tip);

        tvAllCycle = findViewById(R.id.tv_all_cycle);
        tvValidCycle = findViewById(R.id.tv_valid_cycle);
        ivCycleExplain = findViewById(R.id.iv_cycle_explain);
        ivCycleExplain.setOnClickListener(this);
        tvGetIt = findViewById(R.id.tv_get_it);


        tvLogData.setOnClickListener(this);
        tvLogoutPlan.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llPrivilege1.setOnClickListener(this);
        llPrivilege2.setOnClickListener(this);
        llPrivilege3.setOnClickListener(this);
        llPrivilege4.setOnClickListener(this);
        llPrivilege5.setOnClickListener(this);
        tvGetIt.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);

        tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setVisibility(View.GONE);

        // Rebuilt with the app language so month names match the rest of the UI, not the locale of
        // the field initializer.
        df = new SimpleDateFormat("MMMM", LocaleUtil.getAppLanguage());
        scrollTop();
        View.OnClickListener viewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewUtil.gotoWebView(com.taltedex.taltedex.common.biz.R.string.zendesk_qa_9_cycle_guarantee, com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_money_back_guarantee, PregnancyGuaranteeActivity.this);
            }
        };
        findViewById(R.id.tv_eligible_products_required_1).setOnClickListener(viewOnClickListener);
        findViewById(R.id.tv_eligible_products_required_2).setOnClickListener(viewOnClickListener);
        // Assumes the progress row sits directly inside a HorizontalScrollView in the layout; if
        // that nesting changes, this cast fails.
        progressScrollView = (HorizontalScrollView) llProgress.getParent();
        // Any touch on the strip hides the in-page popup, whose position was computed for the old
        // scroll offset. Returning false leaves the event to the scroll view, so scrolling still
        // works.
        progressScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lay_popup.setVisibility(View.GONE);
                return false;
            }
        });
        findViewById(R.id.tv_message_action).setOnClickListener(this);
        findViewById(R.id.tv_eligible_products_action).setOnClickListener(this);
        tvInviteFriendAction = findViewById(R.id.tv_invite_friends_action);
        tvInviteFriendAction.setOnClickListener(this);
        tvGetFreeTestsAction = findViewById(R.id.tv_get_free_test_action);
        tvGetFreeTestsAction.setOnClickListener(this);
        flGetFreeTest = findViewById(R.id.fl_get_free_tests);
        // Called last because its success handler changes the visibility of the action views and
        // the frame bound just above.
        getFreeTestsType();
    }

    private TextView tvInviteFriendAction;
    private TextView tvGetFreeTestsAction;
    private FrameLayout flGetFreeTest;
    private boolean getFreeTestsShared;

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. On success
     * the info is stored in the in-memory user info and the visibility is refreshed. When no user
     * info is held, the result is dropped and the views stay as laid out. Errors are only logged.
     */
    private void getFreeTestsType() {
        ServerApi.apiService().getHomeFreeTestsType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserBaseInfo.FreeTestsInfo>() {
                    @Override
                    public void onSuccess(UserBaseInfo.FreeTestsInfo freeTestsInfo) {
                        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
                        if (userBaseInfo != null) {
                            userBaseInfo.setFreeTestsInfo(freeTestsInfo);
                            setGetFreeTestsVisibility();
                        }
                    }

                    @Override
                    public void onServerError(String errCode, ApiErrorResponse error) {
                        Log.d("GetFreeTestsType", error.getMessage());
                    }
                });
    }


    /**
     * Switches the campaign area between the get-free-tests action with a countdown and the
     * invite-friends action, based on the stored campaign info. The method returns without change
     * when there is no user info or no tv_activity_expired view.
     */
    private void setGetFreeTestsVisibility() {
        TextView tvActivityExpired = findViewById(R.id.tv_activity_expired);
        if (tvActivityExpired != null) {
            UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
            if (userBaseInfo != null) {
                UserBaseInfo.FreeTestsInfo freeTestsInfo = userBaseInfo.getFreeTestsInfo();
                // While the campaign is open to this user, the frame is always shown; otherwise it
                // is shown only when isShowInviteFriend allows it.
                if (freeTestsInfo.canJoinActivityAndActivityInProgress()) {
                    tvGetFreeTestsAction.setVisibility(View.VISIBLE);
                    tvInviteFriendAction.setVisibility(View.GONE);
                    tvActivityExpired.setVisibility(View.VISIBLE);
                    // Milliseconds are turned into days by integer division, then one is added.
                    // For example, 1.5 days (129,600,000 ms) gives 1 + 1 = 2 and the "expiring in
                    // N days" text; 0.5 days gives 0 + 1 = 1 and the one-day text. Exactly one day
                    // also gives 2.
                    long timeLeft = freeTestsInfo.getTimeLeft() / (60 * 60 * 24 * 1000) + 1;
                    if (timeLeft <= 1) {
                        tvActivityExpired.setText(com.taltedex.taltedex.common.biz.R.string.guarantee_expiring_one_day);
                    } else {
                        tvActivityExpired.setText(String.format(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_expiring_day), timeLeft + ""));
                    }

                    flGetFreeTest.setVisibility(View.VISIBLE);
                } else {
                    tvInviteFriendAction.setVisibility(View.VISIBLE);
                    tvGetFreeTestsAction.setVisibility(View.GONE);
                    tvActivityExpired.setVisibility(View.GONE);
                    flGetFreeTest.setVisibility(freeTestsInfo.isShowInviteFriend() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Reports the share to the server under the key "GUARANTEE_FREE_TESTS" while the loading
     * dialog is shown. Success opens the completion dialog and an error shows a network toast;
     * both paths dismiss the loading dialog.
     */
    private void setActivityShareSuccess() {
        loadingDialog.show();
        ServerApi.activityShareUpdate("GUARANTEE_FREE_TESTS", new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty r) {
                loadingDialog.dismiss();
                new GetFreeTestCompleteDialog(PregnancyGuaranteeActivity.this).show();
            }

            @Override
            public void onServerError(String errCode, ApiErrorResponse error) {
                Toast.makeText(PregnancyGuaranteeActivity.this, "Failed to connect to the network. Please try again.", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Moves the in-page popup's arrow over the tapped bar, picks its colors from the cycle type,
     * and fills in that cycle's month and number.
     */
    private void showLHExplainInfo(final CycleProgressInfo cpi, View view, int limit) {
        // The tag holds the bar index; a tag that is not a number fails here
        Integer.valueOf((String) view.getTag());
        setPopResourceState(cpi);

        // view.getWidth() is an int, so the halving truncates; a 41 px bar gives 20.
        float imgHalfWidth = view.getWidth() / 2;
        float dismissWidth = imgHalfWidth;
        // Turns the bar's position in the row into a position in the visible strip: bar x plus
        // half its width, minus the scroll offset, minus half the arrow width. For example, bar x
        // 300, width 40, scrollX 100 and arrow width 20 give 300 + 20 - 100 - 10 = 210.
        float arrowX = view.getX() + dismissWidth - progressScrollView.getScrollX() - ivArrow.getWidth() / 2;
        ivArrow.setX(arrowX);
        // The popup box is aligned to the side of the row the arrow falls in, so it extends toward
        // the middle of the row instead of away from it.
        if (arrowX < llProgressWidth / 2) {
            ((LinearLayout) llPop.getParent()).setGravity(Gravity.LEFT);
        } else {
            ((LinearLayout) llPop.getParent()).setGravity(Gravity.RIGHT);
        }

        lay_popup.setVisibility(View.VISIBLE);
        // Overwrites the labels that drawCycleProgress set from the last bar, so they now describe
        // the tapped cycle.
        tvCycleMonth.setText(df.format(cpi.getOvuDate()));
        tvCycleNum.setText(getString(com.taltedex.taltedex.common.biz.R.string.common_cycle) + " " + cpi.getCycle());
    }

    /**
     * Type 2 maps to green, type 1 to yellow, and any other value to gray. This is the same
     * mapping that getProgressResourceState uses for the bars, so a popup matches its bar.
     */
    private void setPopResourceState(CycleProgressInfo cpi) {

        if (cpi.getType() == 2) {
            llPop.setBackgroundResource(R.drawable.shape_bg_green_progress_fillet);
            ivArrow.setImageResource(R.drawable.bg_progress_popup_green_arrow);
            tvProgressExplain.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_green_cycle_explain));
        } else if (cpi.getType() == 1) {
            llPop.setBackgroundResource(R.drawable.shape_bg_yellow_progress_fillet);
            ivArrow.setImageResource(R.drawable.bg_progress_popup_yellow_arrow);
            tvProgressExplain.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_yellow_cycle_explain));
        } else {
            llPop.setBackgroundResource(R.drawable.shape_bg_gray_progress_fillet);
            ivArrow.setImageResource(R.drawable.bg_progress_popup_gray_arrow);
            tvProgressExplain.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_gray_cycle_explain));
        }
    }

    /**
     * Shows the cycle explanation popup above the tapped icon. The popup is built once, measured
     * without constraints to get its natural height, and given a fixed 230 dp width. Any exception
     * is printed, and the popup simply does not appear.
     */
    private void showLHExplain(View view) {
        try {
            if (popWnd == null) {
                View menuView = LayoutInflater.from(this).inflate(R.layout.layout_cycle_explain_view, null);
                menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                popWnd = new PopupWindow(this);
                popWnd.setBackgroundDrawable(null);
                popWnd.setOutsideTouchable(true);
                popWnd.setContentView(menuView);
                float v = getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_230_dp);
                popWnd.setWidth((int) v);
                popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWidth = (int) v;
                popupHeight = menuView.getMeasuredHeight();
            }


            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int locationX = location[0];
            int locationY = location[1];
            // A layout direction of 0 is left-to-right. In that case the popup starts three
            // quarters of its width left of the icon; otherwise it is pinned 4 dp from the left
            // edge.
            if (ViewCompat.getLayoutDirection(llProgress) == 0) {
                locationX = (int) (locationX - popupWidth * 0.75f);
            } else {
                locationX = getResources().getDimensionPixelOffset(taltedex.eh.com.shop2.R.dimen.util_4_dp);
            }
            // Places the popup's top edge above the icon by the popup height plus 20 dp. For
            // example, an icon at (900, 1200), a popup 690 px wide and 300 px tall, and 20 dp = 60
            // px give x = (int) 382.5 = 382 and y = 1200 - 300 - 60 = 840.
            popWnd.showAtLocation(view, Gravity.NO_GRAVITY, locationX, locationY - popupHeight - getResources().getDimensionPixelOffset(taltedex.eh.com.shop2.R.dimen.util_20_dp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the progress row from scratch, one bar per list entry. The method appends nulls to
     * the caller's list, so the list is changed by the call. getCycleData only calls it with a
     * non-empty list, so index 0 is never a padding slot.
     */
    private void drawCycleProgress(List<CycleProgressInfo> algCycleList) {
        try {
            llProgress.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pad with empty slots so that at least nine bars are drawn
        if (algCycleList.size() < 9) {
            int len = 9 - algCycleList.size();
            for (int i = 0; i < len; i++) {
                algCycleList.add(null);
            }
        }

        // The width is only known after layout, which is why getCycleData posts this method. The
        // value is cached once it is nonzero.
        if (llProgressWidth == 0) {
            llProgressWidth = llProgress.getWidth();
        }
        // Divides the row width, less eight 1 dp gaps, by nine, so exactly nine bars fill the row.
        // For example, a 1080 px row with 1 dp = 3 px gives (1080 - 24) / 9 = 117 px per bar.
        int childWeight = (llProgressWidth - PxDxUtil.dip2px(this, 1) * 8) / 9;
        AppLog.e("algCycleList\uff1a" + algCycleList.size());
        int limit = algCycleList.size();
        for (int i = 0; i < algCycleList.size(); i++) {
            CycleProgressInfo cpi = algCycleList.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last bar has no end margin, so nine bars and eight gaps add up to the row width.
            params.setMarginEnd(i == algCycleList.size() - 1 ? 0 : PxDxUtil.dip2px(this, 1));
            params.bottomMargin = PxDxUtil.dip2px(this, 8);
            params.gravity = Gravity.BOTTOM;

            TextView textView = new TextView(this);
            textView.setWidth(childWeight);

            textView.setHeight(PxDxUtil.dip2px(this, 15));
            textView.setGravity(Gravity.BOTTOM);

            textView.setBackgroundResource(getProgressResourceState(cpi, i, limit));
            // The index is stored as a string because showLHExplainInfo reads it back with a
            // String cast.
            textView.setTag(String.valueOf(i));
            // The Y rotation comes from an integer resource, so it can differ per resource
            // configuration.
            textView.setRotationY(getResources().getInteger(taltedex.eh.com.shop2.R.integer.ld_rotation));
            textView.setLayoutParams(params);
            llProgress.addView(textView);
            // Padding slots get no click listener, so tapping an empty bar shows nothing.
            if (cpi != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLHExplainInfo(cpi, view, limit);
                    }
                });
                // The labels are set only when the last slot holds a cycle, which happens when
                // there are at least nine cycles; with padding the last slot is null and the
                // labels are left as they were.
                if (i == algCycleList.size() - 1) {
                    tvCycleMonth.setText(df.format(cpi.getOvuDate()));
                    tvCycleNum.setText(getString(com.taltedex.taltedex.common.biz.R.string.common_cycle) + " " + cpi.getCycle());
                }


            }
        }
        // Posted so the scroll happens after the new bars are laid out. It then jumps, without
        // animation, to the right end of the strip.
        llProgress.post(new Runnable() {
            @Override
            public void run() {
                progressScrollView.setSmoothScrollingEnabled(false);
                progressScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });

        // Dismisses the loading dialog that initData showed, for the data path; the empty-data
        // path dismisses it in getCycleData.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Picks the drawable for slot i: the first slot gets a left-rounded shape, slot limit - 1 gets
     * a right-rounded one, and the rest are plain. A null entry gets an empty shape, except at
     * index 0, which is read without a null check. For 9 slots holding 4 cycles, slot 0 is colored
     * left, slots 1 to 3 are colored, slots 4 to 7 are empty, and slot 8 is empty right-rounded.
     */
    private int getProgressResourceState(CycleProgressInfo cpi, int i, int limit) {
        if (i == 0) {
            if (cpi.getType() == 2) {
                return R.drawable.shape_bg_green_progress_left_fillet;
            } else if (cpi.getType() == 1) {
                return R.drawable.shape_bg_yellow_progress_left_fillet;
            } else {
                return R.drawable.shape_bg_gray_progress_left_fillet;
            }
        } else if (i == limit - 1) {

            if (cpi == null) {
                return R.drawable.shape_bg_empty_progress_right_fillet;
            } else {
                if (cpi.getType() == 2) {
                    return R.drawable.shape_bg_green_progress_right_fillet;
                } else if (cpi.getType() == 1) {
                    return R.drawable.shape_bg_yellow_progress_right_fillet;
                } else {
                    return R.drawable.shape_bg_gray_progress_right_fillet;
                }
            }
        } else {
            if (cpi == null) {
                return R.drawable.shape_bg_empty_progress;
            } else {
                if (cpi.getType() == 2) {
                    return R.drawable.shape_bg_green_progress;
                } else if (cpi.getType() == 1) {
                    return R.drawable.shape_bg_yellow_progress;
                } else {
                    return R.drawable.shape_bg_gray_progress;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_log_data) {
            // Sends the home action to the main activity, then closes this page.
            ARouter.getInstance().build("/app/MainActivity")
                    .withString("main_action", "gotoHome")
                    .navigation();
            finish();
            TrackerUtils.trackEvent("Guarantee/LogData");
        } else if (id == R.id.tv_eligible_products_action) {
            String webUrl = UrlUtil.getUrl("app/webview/guarantee/eligible-products");

            // Appends the app locale and modulePhone=1 as query parameters to the
            // eligible-products page URL.
            String parameterStr = String.format("?locale=%s&modulePhone=%s",
                    LocaleUtil.getLanguageOutType(), 1);
            webUrl += parameterStr;

            ARouter.getInstance().build("/biz/WebViewActivity")
                    .withString("WEB_TITLE", getString(com.taltedex.taltedex.common.biz.R.string.guarantee_product_eligible_products))
                    .withString("WEB_URL", webUrl)
                    .navigation(this);
            TrackerUtils.trackEvent("Guarantee/Products");
        } else if (id == R.id.tv_message_action) {
            MessageManager.getInstance().gotoMessagePage(this);
            TrackerUtils.trackEvent("Guarantee/Messages");
        } else if (id == R.id.tv_invite_friends_action) {
            FlutterPage.openFlutterPage("guarantee_program_invite_friends").navigation(this);
        } else if (id == R.id.tv_get_free_test_action) {
            // Only acts when both the user info and its free-test info are present; the tracking
            // event after this block fires either way.
            if (MemData.getUserBaseInfo() != null) {
                UserBaseInfo.FreeTestsInfo freeTestsInfo = MemData.getUserBaseInfo().getFreeTestsInfo();
                if (freeTestsInfo != null) {
                    // A user already in the invite campaign gets the share web page with a
                    // right-hand button; any other user enters the free-test flow.
                    if (freeTestsInfo.isJoinedInviteFriendActivity()) {
                        String webUrl = UrlUtil.getUrl("app/webview/invitation/share-friends");
                        String parameterStr = String.format("?locale=%s&modulePhone=%s",
                                LocaleUtil.getLanguageOutType(), 1);
                        webUrl += parameterStr;
                        ARouter.getInstance().build("/app/WebView4SharePremomActivity")
                                .withString("WEB_URL", webUrl)
                                .withString("WEB_TITLE", getString(com.taltedex.taltedex.common.biz.R.string.guarantee_product_get_free_tests))
                                .withBoolean("INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON", true)
                                .navigation(this);
                        TrackerUtils.trackEvent("Profile/Invite");

                    } else {
                        PregnancyPlanUtils.jumpFreeTest(this);
                    }
                }
            }
            TrackerUtils.trackEvent("Guarantee/FreeTests");
        } else if (id == R.id.ll_more) {
            PregnancyPlanUtils.jumpGuaranteeMore(this);
        } else if (id == R.id.ll_privilege1) {
            FreeConsultationActivity.startActivity(this);
            TrackerUtils.trackEvent("Guarantee/Consultation");
        } else if (id == R.id.ll_privilege2) {
            // The presenter later calls checkRefundFinish, which dismisses this dialog and opens
            // the matching refund page.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            presenter.getRefundInfo();
            TrackerUtils.trackEvent("Guarantee/Refund");
        } else if (id == R.id.ll_privilege3) {
            ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity")
                    .withString("entry_source", "fastpass")
                    .navigation();
            TrackerUtils.trackEvent("Guarantee/Analysis");
        } else if (id == R.id.ll_privilege4) {
            TrackerUtils.trackEvent("Guarantee/Consultation/Click");
            PersonalAndVipActivity.startActivity(this);
            TrackerUtils.trackEvent("Guarantee/Insights");
        } else if (id == R.id.ll_privilege5) {
            ARouter.getInstance().build("/pregnancyplan/CycleAnalysisActivity")
                    .withInt("chooseTabType", 1)
                    .withString("INTENT_EXTRA_FROM", "Guarantee")
                    .navigation();
        } else if (id == R.id.ll_parent) {
            lay_popup.setVisibility(View.GONE);
            llCurrentCycle.setVisibility(View.GONE);
            if (popWnd != null) {
                popWnd.dismiss();
            }
        } else if (id == R.id.tv_logout_plan) {
            // The "not now" text is set on the positive button, which does nothing. The "yes" text
            // is on the negative button, which starts the logout; logoutGuaranteeFinish receives
            // the result.
            new AlertDialog(this).builder()
                    .setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_confirmation))
                    .setMsg(getResources().getString(R.string.pregnancy_logout_plan_tip))
                    .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_not_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadingDialog != null) {

                        loadingDialog.show();
                    }
                    if (presenter != null) {

                        presenter.logoutGuarantee();
                    }
                }
            }).setCancelable(true)
                    .show();
        } else if (id == R.id.iv_cycle_explain) {
            showLHExplain(v);
        }
    }

    @Override
    public void getCycleData(List<CycleProgressInfo> cycleProgressInfos, int totalCycleCount, int validCycleCount) {
        if (cycleProgressInfos != null && cycleProgressInfos.size() > 0) {
            llExample.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
            // A total above 1 uses the plural resource, so 5 gives chart_x_cycles filled with "5".
            // A total of 0 or 1 is joined to the singular word, giving "1" followed by the cycle
            // text.
            if (totalCycleCount > 1) {
                tvAllCycle.setText(getString(com.taltedex.taltedex.common.biz.R.string.chart_x_cycles, String.valueOf(totalCycleCount)));
            } else {
                tvAllCycle.setText(totalCycleCount + " " + getString(com.taltedex.taltedex.common.biz.R.string.common_cycle));
            }
            tvValidCycle.setText(getString(com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_valid_cycles, validCycleCount + ""));
            llProgress.post(new Runnable() {
                @Override
                public void run() {
                    drawCycleProgress(cycleProgressInfos);
                }
            });
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            llExample.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkRefundFinish(int states, RefundInfo.Data data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (states == 0) {
            RefundActivity.startActivity(this, "guarantee_home");
        } else {
            List<String> productType = data.getProductType();
            List<String> purchasedFrom = data.getPurchasedFrom();
            List<String> orderIds = data.getOrderIds();

            Gson gson = new Gson();
            startActivity(RefundStatusActivity.newIntent(PregnancyGuaranteeActivity.this,
                    data.getResponseDays(), data.getMoney(), data.getReason(), data.getStatus(),
                    gson.toJson(productType), gson.toJson(purchasedFrom), gson.toJson(orderIds)));
        }
    }

    @Override
    public void logoutGuaranteeFinish(boolean success) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (success) {
            new TipMessageDialog(this).builder()
                    .setMsg(getString(R.string.pregnancy_logout_plan_success))
                    .setNegativeButton(getString(com.taltedex.taltedex.common.biz.R.string.common_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/app/MainActivity").navigation(PregnancyGuaranteeActivity.this);
                            finish();
                        }
                    }).setCancelable(false)
                    .show();
        } else {
            MyToastUtils.showTestToast(this, getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // Consumes the flag set by the step-1 dialog and clears it right after, so the share is
        // reported only once.
        if (getFreeTestsShared) {
            setActivityShareSuccess();
            getFreeTestsShared = false;
        }

    }

    /**
     * Shows the loading dialog, creates the presenter on the first call only, and asks it for
     * data. It also shows the message dot when either the new-message count or the invite-message
     * count is above zero.
     */
    private void initData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (presenter == null) {
            presenter = new PregnancyGuaranteePresenter(this, this);
        }
        presenter.initData();
        int userNewMessageCount = MessagePushUtil.getUserNewMessageCount(this);
        int userInviteMessageCount = MessagePushUtil.getUserInviteMessageCount(this);
        if (userNewMessageCount > 0 || userInviteMessageCount > 0) {
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        scrollTop();
    }

    /**
     * Posts the scroll to a Handler on the calling thread, which is the main thread for both
     * callers, so the scroll runs after pending layout. scrollView must already be bound by
     * initView when the runnable runs.
     */
    public synchronized void scrollTop() {
        try {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
