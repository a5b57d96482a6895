/*
 * Decides which data-change prompt, if any, to show before a caller continues, using a lazily
 * created singleton that caches two server status responses. The check methods read the cached
 * fast-pass and pregnancy-plan responses. When a response is still null, they start its fetch and
 * report no activity, so the first check after startup or after clearing shows nothing.
 * checkAllActTip runs the fast-pass prompt first and, only on a true result, goes on to
 * checkWarningTipDialog, which tries the pregnancy-plan notice and then the guarantee warning.
 * Paths end through CheckWarningTipCallback, which tells the caller whether it may continue,
 * either at once or from a dialog listener.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.FastPassEvent;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanStatusResp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 描述: 9月经期数据提示
 */
public class NineCycleWarningUtil {
    /**
     * Shared instance, built on the first getInstance call; clear() sets it back to null, so the
     * next call builds a fresh object with empty caches.
     */
    private static NineCycleWarningUtil instance;
    /**
     * Thirty days in milliseconds: 30*24*60*60 = 2,592,000 is computed as an int, then the 1000L
     * factor widens it to long, giving 2,592,000,000.
     */
    private final long WARNING_TIME = 30 * 24 * 60 * 60 * 1000L;
    /**
     * Guarantee-warning dialog currently held; kept so a repeat call while it is showing does not
     * build a second one, and set to null by its dismiss listener.
     */
    private CommonMessageDialog commonMessageDialog;
    /**
     * Cached pregnancy-plan status; null until queryPregnancyPlanStatus succeeds, and null again
     * after clearPregnancyPlan.
     */
    private PregnancyPlanStatusResp pregnancyPlanStatusResp;
    /**
     * Cached fast-pass status of the same response type; it also supplies the id used in the
     * not-remind preference key.
     */
    private PregnancyPlanStatusResp fastPassStatusResp;
    /**
     * Set while a pregnancy-plan request is in flight, so repeated checks do not start overlapping
     * requests.
     */
    private boolean isPregnancyQuery = false;
    /**
     * Same in-flight guard for the fast-pass request.
     */
    private boolean isPassStatusQuery = false;
    /**
     * Latest state of the fast-pass dialog checkbox; it is read only when the confirm button is
     * pressed.
     */
    private boolean fastPassTipState = false;

    private NineCycleWarningUtil() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer one from each creating an instance.
     */
    public static NineCycleWarningUtil getInstance() {
        if (instance == null) {
            synchronized (NineCycleWarningUtil.class) {
                if (instance == null) {
                    instance = new NineCycleWarningUtil();
                }
            }
        }
        return instance;
    }


    /**
     * A false from the fast-pass step ends the chain with callback false; a true hands the same
     * callback on to checkWarningTipDialog.
     */
    public void checkAllActTip(Context context, long oldTime, CheckWarningTipCallback callback) {
        // 这里要加一个规则快速怀孕的, 优先显示
        checkFastPassTip(context, oldTime, (isContinue) -> {
            if (isContinue) {
                // 走原有逻辑
                checkWarningTipDialog(context, oldTime, callback);
            } else {
                // 出现快速怀孕弹窗, 那么就结束
                if (callback != null) {
                    callback.checkWarning(false);
                }
            }
        });
    }


    /**
     * Shows the fast-pass prompt when haveFastPassTip allows it and the user has not opted out for
     * the current activity id; otherwise it reports continue immediately. The dialog reports true
     * from the confirm button and false from cancel, close or any other dismissal.
     */
    public void checkFastPassTip(Context context, long oldTime, CheckWarningTipCallback callback) {
        // 检查是否处理快速怀孕方案的提示
        boolean tip = haveFastPassTip(oldTime);
        if (!tip) {
            // 不处理, 继续向下走
            if (callback != null) {
                callback.checkWarning(true);
            }
            return;
        }
        // The key is built per activity id, so opting out of one fast-pass activity does not
        // silence a later one. fastPassStatusResp is non-null here, because haveFastPassTip only
        // returns true after finding it set.
        String FAST_PASS_NOT_REMIND_TIP_KEY = "FAST_PASS_NOT_REMIND_TIP_KEY_" + (fastPassStatusResp == null ? "" : fastPassStatusResp.id);
        int notRemindId = UserInfoSp.getInstance().getInt(FAST_PASS_NOT_REMIND_TIP_KEY, 0);
        // 1 is the value written when the user confirms with the checkbox ticked; any other value,
        // including the default 0, lets the dialog show.
        if (notRemindId == 1) {
            // 不处理, 继续向下走
            AppLog.devLog("点击过,dot not remind");
            if (callback != null) {
                callback.checkWarning(true);
            }
            return;
        }
        // 走提示
        fastPassTipState = false;
        // A one-element array, so the lambdas below can change it. It is shared by the four
        // listeners so that, however many of them fire for one dialog, only the first reports to
        // the callback.
        final boolean[] fastPassReported = {false};
        new NewCommonMessageDialog.Builder(context)
                .setTitle(R.string.community_community_notice)
                .setContent(R.string.x_cycle_modify_data_tips)
                .setShowCheckbox(isCheck -> fastPassTipState = isCheck).setCheckBoxText(context.getString(R.string.x_cycle_not_remind_me_again))
                .setLeftText(R.string.x_cycle_no_cancel, (dialog) -> {
                    reportFastPassOnce(fastPassReported, callback, false);
                })
                .setRightText(R.string.x_cycle_yes_modify, (dialog) -> {
                    // Confirm is the only exit that reports true, and the only one that stores the
                    // opt-out.
                    reportFastPassOnce(fastPassReported, callback, true);
                    // 保存状态.
                    if (fastPassTipState) {
                        UserInfoSp.getInstance().putInt(FAST_PASS_NOT_REMIND_TIP_KEY, 1);
                    }
                })
                .setCloseClickListener(dialog -> {
                    reportFastPassOnce(fastPassReported, callback, false);
                })
                .setShowClose(true)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        reportFastPassOnce(fastPassReported, callback, false);
                    }
                }).show();
    }

    /**
     * Marks the flag and forwards isContinue on the first call only; any later call for the same
     * dialog returns without effect.
     */
    private static void reportFastPassOnce(boolean[] reported, CheckWarningTipCallback callback, boolean isContinue) {
        if (reported[0]) {
            return;
        }
        reported[0] = true;
        if (callback != null) {
            callback.checkWarning(isContinue);
        }
    }


    /**
     * @param context 上下文
     * @return 检查三大方案(怀孕, 避孕, 亲子方案)出现了提示
     */
    public boolean checkThreePregnancyTip(Context context, long oldTime) {
        // Same check with no dismiss listener, so the caller learns only whether the dialog was
        // shown.
        return checkThreePregnancyTip(context, oldTime, null);
    }

    /**
     * 检查怀孕方案提示的弹窗
     *
     * @param context 上下文
     * @param ob      listener
     * @return 是否显示了弹窗
     */
    public boolean checkThreePregnancyTip(Context context, long oldTime, DialogInterface.OnDismissListener ob) {
        // The notice shows only when the cached status says joined and checkTime accepts oldTime
        // with a 10-day window (10*24*60*60*1000 = 864,000,000 ms). ob becomes the dismiss
        // listener, so the caller learns of the dialog ending through it.
        boolean tip = haveThreePregnancyAct();
        if (!tip) {
            // 不处理, 继续向下走
            AppLog.devLog("未参与活动, 不处理");
            return false;
        } else {
            // 检查时间
            tip = pregnancyPlanStatusResp.checkTime(oldTime, 10 * 24 * 60 * 60 * 1000L);
            if (!tip) {
                return false;
            } else {
                // 走活动
                new NewCommonMessageDialog.Builder(context)
                        .setTitle(R.string.common_data_changed)
                        .setContent(R.string.activity_three_warm_tip)
                        .setLeftText(R.string.community_post_got_it, (dialog) -> {
                        })
                        .setShowOneBtn(true)
                        .setCancelable(false)
                        .setOnDismissListener(ob)
                        .show();
                // True tells the caller that ob, not this return value, will signal when to
                // continue.
                return true;
            }
        }
    }


    /**
     * Tries the pregnancy-plan notice first, whose dismissal reports true; only if that notice is
     * not shown does it decide on the guarantee warning.
     */
    public void checkWarningTipDialog(Context context, long oldTime, CheckWarningTipCallback callback) {
        // 检查三大方案提示
        boolean haveTip = checkThreePregnancyTip(context, oldTime, (e) -> {
            if (callback != null) {
                callback.checkWarning(true);
            }
        });
        if (haveTip) {
            // 出现活动弹窗, 那么就结束
            return;
        }
        // 没有活动, 那么走下面怀孕保障的提示
        boolean joinPregnantPlan = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
        long planTime = PersonalInfoSp.getInstance().getPregnantPlanJoinTime();
        // Gate kept in preferences; this class writes 1 to it when the warning is shown and 2 when
        // the user ticks the opt-out checkbox.
        boolean isShowDialog = PersonalInfoSp.getInstance().canShowNineCycleWarningDialogNum();
        if (joinPregnantPlan && isShowDialog) {
            boolean needShowWarning = false;
            // 当前时间-保障提示时间差大于30天，且保障提示时间不早于保障首页时间，弹出提示框
            if (System.currentTimeMillis() - oldTime > WARNING_TIME) {
                if (planTime <= oldTime) {
                    needShowWarning = true;
                }
            }

            if (needShowWarning) {
                // Built only when no dialog is held, so its context and callback come from the
                // call that built it. The dismiss listener clears the field, so the next call
                // builds a new dialog.
                if (commonMessageDialog == null) {
                    commonMessageDialog = new CommonMessageDialog(context)
                            .setMessage(context.getString(R.string.guarantee_z2a29ea8))
                            .setDismissDialogAfterClick(true)
                            .setReminderCheckVisible(true, check -> {
                                if (check) {
                                    // 勾选了提示，则不再提示
                                    PersonalInfoSp.getInstance().setShowNineCycleWarningDialogNum(2);
                                }
                            })
                            .setLeftButtonText(context.getString(R.string.common_got_it), v -> {
                                // Got it continues the chain; the close button below ends it with
                                // false.
                                if (callback != null) {
                                    callback.checkWarning(true);
                                }

                                TrackerUtils.trackEvent("Tests/GuaranteeEditData/Got");
                            })
                            .showCloseButton(v -> {
                                if (callback != null) {
                                    callback.checkWarning(false);
                                }
                                TrackerUtils.trackEvent("Tests/GuaranteeEditData/Close");
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    commonMessageDialog = null;
                                }
                            });
                }

                // A call that arrives while the dialog is already showing neither shows it again
                // nor invokes its own callback.
                if (!commonMessageDialog.isShowing()) {
                    // Records that the warning was shown, before show() is called.
                    PersonalInfoSp.getInstance().setShowNineCycleWarningDialogNum(1);
                    commonMessageDialog.show();

                    TrackerUtils.trackEvent("Tests/GuaranteeEditData");
                }
            } else {
                if (callback != null) {
                    callback.checkWarning(true);
                }
            }
        } else {
            // 不处理, 继续向下走
            if (callback != null) {
                callback.checkWarning(true);
            }
        }
    }

    /**
     * 调接口获取值
     * 查询排卵检测活动数据
     */
    public void queryPregnancyPlanStatus() {
        // Returns at once while a request is outstanding. The flag is cleared in both overridden
        // callbacks, so a later call can retry after a server error.
        if (isPregnancyQuery) {
            return;
        }
        isPregnancyQuery = true;
        ServerApi.execute(ServerApi.apiService().pregnancyPlanStatus(), new EmptyObserver<PregnancyPlanStatusResp>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                super.onServerError(msg, response);
                isPregnancyQuery = false;
            }

            @Override
            public void onSuccess(PregnancyPlanStatusResp resp) {
                super.onSuccess(resp);
                // The cached response is what haveThreePregnancyAct reads on its next call; the
                // request itself triggers no prompt.
                pregnancyPlanStatusResp = resp;
                isPregnancyQuery = false;
            }
        });
    }

    public void queryFastPassStatus() {
        if (isPassStatusQuery) {
            return;
        }
        isPassStatusQuery = true;
        ServerApi.execute(ServerApi.apiService().fastPassStatus(), new EmptyObserver<PregnancyPlanStatusResp>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                super.onServerError(msg, response);
                isPassStatusQuery = false;
            }

            @Override
            public void onSuccess(PregnancyPlanStatusResp resp) {
                super.onSuccess(resp);
                fastPassStatusResp = resp;
                isPassStatusQuery = false;
                // Posted after the cache is set, so a subscriber that reacts by re-running a check
                // sees the new status.
                EventBus.getDefault().post(new FastPassEvent());
                AppLog.d("fastPassStatus: " + resp);
            }
        });
    }


    /**
     * @return 是否参与了快速怀孕活动
     */
    public boolean haveFastPassAct() {
        // A null cache starts the fetch and reports not joined; the real answer is available only
        // to a later call.
        if (fastPassStatusResp == null) {
            AppLog.devLog("未查询到活动数据数据, 不处理");
            queryFastPassStatus();
            return false;
        } else {
            // 检查状态
            return fastPassStatusResp.getFastPassJoined();
        }
    }

    /**
     * True only when the fast-pass cache exists, says joined, and checkTime accepts oldTime with
     * the 10-day window.
     */
    public boolean haveFastPassTip(long oldTime) {
        boolean data = haveFastPassAct();
        if (!data) {
            AppLog.devLog("未参与活动, 不处理");
            return false;
        } else {
            // 检查时间, 当前时间
            return fastPassStatusResp.checkTime(oldTime, 10 * 24 * 60 * 60 * 1000L);
        }
    }


    /**
     * Same lazy pattern as haveFastPassAct, applied to the pregnancy-plan status.
     */
    public boolean haveThreePregnancyAct() {
        if (pregnancyPlanStatusResp == null) {
            AppLog.devLog("未查询到活动数据数据, 不处理");
            queryPregnancyPlanStatus();
            return false;
        } else {
            // 检查状态
            return pregnancyPlanStatusResp.getJoined();
        }
    }


    /**
     * Reads only the locally stored joined flag, independent of the cached server responses.
     */
    public boolean isShowGuarantee() {
        return PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
    }

    public boolean isHideGuarantee() {
        return !isShowGuarantee();
    }

    /**
     * Starts both status fetches (each is skipped if already running) plus PCOSManager.initData,
     * so later checks can find the caches filled.
     */
    public void queryStatus() {
        queryPregnancyPlanStatus();
        queryFastPassStatus();
        PCOSManager.INSTANCE.initData();
    }

    /**
     * Drops the shared instance; a caller still holding the old object keeps its caches and
     * dialog.
     */
    public void clear() {
        instance = null;
    }

    /**
     * Forces the next haveThreePregnancyAct to refetch, and to report not joined until that fetch
     * succeeds.
     */
    public void clearPregnancyPlan() {
        pregnancyPlanStatusResp = null;
    }


    /**
     * 处理快速怀孕相关的可能存在的弹窗
     *
     * @param context 上下文
     * @param cb      后续要处理的回调
     */
    public void fastPassBBTTip(Context context, long oldTime, CheckWarningTipCallback cb) {
        // Unlike checkAllActTip, this path never reaches the guarantee warning. Advanced fast-pass
        // users get the fast-pass prompt and then the pregnancy-plan notice; others get only the
        // notice. cb is called without a null check, so it must be non-null.
        boolean isFastPas = isFastPassAdvancedPlan();
        if (isFastPas) {
            // 需要检测快速怀孕相关的提示弹窗
            checkFastPassTip(context, oldTime, (isContinue) -> {
                if (isContinue) {
                    // 走原有逻辑
                    boolean have = checkThreePregnancyTip(context, oldTime, (e) -> cb.checkWarning(true));
                    // No notice shown means no dismiss listener will fire, so continue is reported
                    // here.
                    if (!have) {
                        cb.checkWarning(true);
                    }
                } else {
                    // 出现快速怀孕弹窗, 那么就结束
                    cb.checkWarning(false);
                }
            });
        } else {
            // 不需要检测快速怀孕相关的提示弹窗
            boolean have = checkThreePregnancyTip(context, oldTime, (e) -> cb.checkWarning(true));
            if (!have) {
                cb.checkWarning(true);
            }
        }
    }

    /**
     * @return 是否是快速怀孕进阶方案
     */
    private boolean isFastPassAdvancedPlan() {
        // Advanced only when joined; a null or non-joined cache gives false.
        boolean join = haveFastPassAct();
        if (join) {
            return fastPassStatusResp != null && fastPassStatusResp.isAdvancedPlan();
        } else {
            return false;
        }
    }

    /**
     * isContinue true lets the caller go on to its next step; false means a dialog exit ended the
     * chain.
     */
    public interface CheckWarningTipCallback {
        void checkWarning(boolean isContinue);
    }
}
