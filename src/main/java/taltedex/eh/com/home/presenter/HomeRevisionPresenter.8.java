package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import java.util.Date;
import java.util.List;
import java.util.Map;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.model.HomeV2ActionBean;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TestType;

public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {

    private Activity mContext;
    private HomeRevisionContract.IView view;
    private Map<String, DayTestList> dayTestStripListMap;
    private List<Temperature> temperatureList;
    private boolean haveLhTest;
    private Btrecord btrecord;

    public HomeV2ActionBean v2ActionBean;


    private void logBBT(Activity activity, Date date, HomeRevisionContract.HomeRevisionInterface hri, boolean canShow, boolean canTrack) {
        // The event is tracked only off the new home page, and before the future-date check, so
        // taps on future days are still counted.
        if (!view.isNewHomePage())
            TrackerUtils.trackEvent("Homepage/LogBBT");
        if (checkDayInTheFuture(date)) {
            return;
        }
        // Future dates return before any dialog. Otherwise showLogBBTDialog runs from the callback
        // registered under the "HOME_LOG_BBT" key.
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "HOME_LOG_BBT", () -> showLogBBTDialog(date, canShow, activity, canTrack, hri));
    }


    // Builds the home page tip for the given day and sets up the matching action button.
    public CharSequence getDocument3(DayUnitDSOutput out, boolean debug) {
        // A fresh bean is built before the null check, so a null day still clears the button state
        // left by the previous call.
        v2ActionBean = new HomeV2ActionBean();
        if (out == null) {
            return "";
        }
        boolean homeV3 = isHomeV3();
        String todayStr = DateUtil.getYYMMDDStr(out.getDate());

        // The map is used without a null check. Its keys are in the DateUtil.getYYMMDDStr form,
        // and a day without an entry gives null.
        DayTestList todayDayTestList = dayTestStripListMap.get(todayStr);

        out.isForecastData();
        // A late cycle takes priority over every period state. A positive HCG strip is checked
        // before a negative one, so a day holding both shows the positive text.
        if (out.isLate) { //已经迟经
            v2ActionBean.setBtnType(1);
            if (todayDayTestList != null) {
                boolean haveHCGPos = todayDayTestList.haveHCGPos();
                if (haveHCGPos) {
                    if (isV2StyleDocument()) {
                        return getDocumentClick(3, -1);
                    }
                    return mContext.getString(R.string.homepage_text_late_hcg);
                }

                boolean haveHCGNeg = todayDayTestList.haveHCGNeg();
                if (haveHCGNeg) {
                    if (isTC()) {
                        return getString(R.string.home_tc_log_period);
                    }
                    return getString(R.string.home_hcg_neg_tip1);
                }
            }
            // lateDay 1 gives i = 0 and the first-day text. lateDay 3 gives i = 2 and the text
            // with the count "2". Negative values also land in the i <= 1 text.
            int i = out.lateDay - 1;
            if (isTC()) {
                if (i == 0) {
                    return getString(R.string.home_tc_late_period);
                }
                if (i <= 1) {
                    return mContext.getString(R.string.home_tc_is_late1);
                }
                return mContext.getString(R.string.home_tc_late_more, String.valueOf(i));
            }
            if (isV2StyleDocument()) {
                return getDocumentClick(2, i);
            }
            if (i == 0) {
                return getString(R.string.homepage_late_no_hcg_first_day);
            }
            if (i <= 1) {
                return mContext.getString(R.string.homepage_test_late_no_hcg);
            }
            return mContext.getString(R.string.homepage_test_late_no_hcg1, String.valueOf(i));
        }
        // weekLhTest reads every strip in the day list with no date filter. todayLhTest keeps only
        // the strips whose test_date starts with todayStr. Both are empty tests when the day has
        // no entry.
        LHTest weekLhTest = todayDayTestList != null ? todayDayTestList.lhTest() : new LHTest();
        LHTest todayLhTest = todayDayTestList != null ? todayDayTestList.lhTest(todayStr) : new LHTest();

        int periodState = out.getPeriodState();
        int nextMenstruationDiff = out.homePageNextMenstruation;
        boolean todayHaveTest = out.isTodayHaveTest();
        int ovulationCD = out.getHomePageOvulation();

        //绘制文案
        int dpo = nextMenstruationDiff - ovulationCD - 1;
        AppLog.devLog("dpo的天数: " + dpo + ",距离排卵日天数: " + ovulationCD);
        // Caps dpo at 14 and pulls the period countdown in to match. Example: 8 days left with
        // ovulationCD -10 gives dpo 17, which is capped to 14, so nextMenstruationDiff becomes -10
        // + 14 = 4. Every check below sees only the capped values.
        if (dpo >= 14) {
            dpo = 14;
            nextMenstruationDiff = ovulationCD + dpo;
        }
        // btrecord must be set before this call. homePageHaveFX becomes true if position 0, 2 or 5
        // of the hadSex value, read through divideBytes, equals 1.
        int intoxfValue = btrecord.getHadSex();
        boolean homePageHaveFX = false;
        if (taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(intoxfValue, 1, 0) == 1 || taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(intoxfValue, 1, 2) == 1 || taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(intoxfValue, 1, 5) == 1) {
            homePageHaveFX = true;
        }
        // Every path in each case returns, so no case falls through. A state outside 1 to 5 gives
        // an empty tip.
        switch (periodState) {
            case 1:
                v2ActionBean.setBtnType(2);
                return mContext.getString(homeV3 ? R.string.home_periord_text : R.string.homepage_text_confirm_period);
            case 2:
                if (out.isDPO()) {
                    boolean lackBBT = temperatureList == null || temperatureList.isEmpty();
                    v2ActionBean.setBtnType(3);
                    // After the cap dpo is at most 14, so this holds only at exactly 14. It also
                    // needs ovulation to be at least 14 days away in either direction.
                    if (dpo >= 14 && !isTC() && Math.abs(ovulationCD) >= 14) {
                        if (isV2StyleDocument()) {
                            return getDocumentClick(4, 0);
                        }
                        return mContext.getString(R.string.home_take_pregnancy_test);
                    } else if (nextMenstruationDiff <= 3) {
                        if (isTC()) {
                            // Drops the capped countdown, so this branch shows the unadjusted
                            // value from the day output.
                            nextMenstruationDiff = out.homePageNextMenstruation;
                            if (nextMenstruationDiff <= 1) {
                                return getString(R.string.home_tc_ypetz);
                            }
                            return mContext.getString(R.string.home_tc_in_x_days, String.valueOf(nextMenstruationDiff));
                        }

                        if (isV2StyleDocument()) {
                            return getDocumentClick(1, nextMenstruationDiff);
                        }

                        if (nextMenstruationDiff <= 1) {
                            return mContext.getString(R.string.homepage_end_cycle_tip);
                        }
                        return mContext.getString(R.string.homepage_end_cycle_tip_02, String.valueOf(nextMenstruationDiff));
                    } else {
                        String text;
                        // The BBT text is the default. isTC() replaces it, and the branches below
                        // return it with button type 2.
                        text = mContext.getString(lackBBT ? R.string.home_text_no_bbt_tip : R.string.home_text_bbt_tip, String.valueOf(nextMenstruationDiff));
                        if (isTC()) {
                            if (lackBBT || ovulationCD >= -4) {
                                nextMenstruationDiff = out.homePageNextMenstruation;
                                text = nextMenstruationDiff <= 1 ? getString(R.string.home_tc_ypetz)
                                        : mContext.getString(R.string.home_tc_in_x_days, String.valueOf(nextMenstruationDiff));
                            } else {
                                text = getString(R.string.home_tc_klytc);
                            }
                        }

                        // When isTC() is false, the PdG tips are reached only for ovulationCD from
                        // -5 to -2. Values of -1 or more go to the LH tips below, and values under
                        // -5 return the BBT text.
                        if (isTC() || ovulationCD < -5 || ovulationCD > -2) {
                            if (ovulationCD >= -4) {
                                AppLog.devLog("黄体期前4天");
                                if (out.cycleHaveLHTestList) {
                                    if (todayHaveTest) {
                                        v2ActionBean.setBtnType(2);
                                        return text;
                                    } else {
                                        v2ActionBean.testsAnim();
                                        if (isTC()) {
                                            return getString(R.string.home_tc_klotad);
                                        }
                                        return mContext.getString(R.string.homepage_dpo_tips_2);
                                    }

                                } else {
                                    v2ActionBean.testsAnim();
                                    if (isTC()) {
                                        return getString(R.string.home_tc_slhnz);
                                    }
                                    return mContext.getString(R.string.homepage_text_dpo_1);
                                }
                            }
                            v2ActionBean.setBtnType(2);
                            return text;
                        } else {
                            if (todayDayTestList != null && todayDayTestList.havePdGTest()) {
                                if (lackBBT) {
                                    return mContext.getString(R.string.homepage_end_cycle_tip_02, String.valueOf(nextMenstruationDiff));
                                }
                                return mContext.getString(R.string.home_ttc_dpo_pdg_tip3, String.valueOf(nextMenstruationDiff));
                            }
                            if (out.isCycleHavePDGTestList()) {
                                return mContext.getString(R.string.home_ttc_dpo_pdg_tip2, String.valueOf(nextMenstruationDiff));
                            }
                            return mContext.getString(R.string.home_ttc_dpo_pdg_tip1, String.valueOf(nextMenstruationDiff));
                        }
                    }
                } else {
                    v2ActionBean.setBtnType(3);
                    if (!todayHaveTest) {
                        v2ActionBean.testsAnim();
                    }
                    if (!out.cycleHaveLHTestList) {
                        if (isTC()) {
                            return mContext.getString(R.string.home_tc_predict_ovu_day);
                        }
                        return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dsfwf));
                    } else {
                        if (todayHaveTest) {
                            v2ActionBean.setBtnType(2);
                            // Days from today to the first peak fertility day. Example: a peak on
                            // cycle day 15 viewed on day 12 gives 3. A value of 1 or less uses the
                            // text without a count.
                            int ovulatDiff = out.getFirstPeakFertilityCD() - out.getDayOfCycle();
                            if (isTC()) {
                                return mContext.getString(R.string.home_tc_keep_test);
                            }
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_fertile_text));
                            }
                            if (ovulatDiff <= 1) {
                                return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dfsafdas));
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_fw465a, String.valueOf(ovulatDiff)));
                        } else {
                            if (isTC()) {
                                return mContext.getString(R.string.home_tc_continue_test);
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_sdfsa14));
                        }
                    }
                }
            case 3: //排卵前
                v2ActionBean.setBtnType(3);
                int diffDay = out.getFirstPeakFertilityCD() - out.getDayOfCycle();
                if (out.cycleHaveLHTestList) {
                    if (todayHaveTest) {
                        // This case judges high or peak from every strip in the day list. The
                        // ovulation case below uses only today's strips.
                        if (!weekLhTest.high && !weekLhTest.peak) {
                            v2ActionBean.setBtnType(2);
                            if (isTC()) {
                                return mContext.getString(R.string.home_tc_lh_low);
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(homeV3 ? R.string.home_high_fertility_text : R.string.homepage_high_fertility_tip));
                        } else {
                            v2ActionBean.setBtnType(5);
                            if (isTC()) {
                                if (diffDay <= 1) {
                                    return mContext.getString(R.string.home_tc_ovu_1day);
                                } else {
                                    return mContext.getString(R.string.home_tc_ovu_more_days, String.valueOf(diffDay));
                                }
                            }
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_high_fertility_high_text));
                            }
                            if (diffDay <= 1) {
                                return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_feasd41));
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dfas_sf, String.valueOf(diffDay)));
                        }
                    } else {
                        v2ActionBean.testsAnim();
                        if (isTC()) {
                            if (ovulationCD <= 1) {
                                return mContext.getString(R.string.home_tc_keep_testing_1_day);
                            }
                            return mContext.getString(R.string.home_tc_keep_test_more_day, String.valueOf(ovulationCD));
                        }
                        return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dsfgda));
                    }
                } else {
                    if (!haveLhTest)
                        v2ActionBean.setBtnType(4);
                    v2ActionBean.testsAnim();
                    if (isTC()) {
                        return mContext.getString(R.string.home_tc_start_record_ovu);
                    }
                    return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dsfwf));
                }
            case 4: //排卵期
                v2ActionBean.setBtnType(3);
                if (todayHaveTest) {
                    if (!todayLhTest.high && !todayLhTest.peak) {
                        v2ActionBean.setBtnType(2);
                        if (isTC()) {
                            return getString(R.string.home_tc_lh_low);
                        }
                        return getHighFertilityRelativeTip(out, mContext.getString(homeV3 ? R.string.home_peak_text : R.string.homepage_pre_ovualtion_day_tip));
                    } else {
                        if (isTC()) {
                            return getString(R.string.home_tc_gxkzn);
                        }
                        if (!homePageHaveFX) {
                            v2ActionBean.setBtnType(5);
                            v2ActionBean.sexAnim();
                            return getHighFertilityRelativeTip(out, isSexType() ? mContext.getString(R.string.homepage_text_sex_day) : mContext.getString(R.string.homepage_text_sdfsa));

                        } else {
                            v2ActionBean.setBtnType(6);
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_peak_sex_text));
                            }
                            if (nextMenstruationDiff <= 1) {
                                return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_sfsafgsd));
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_fwfew, String.valueOf(nextMenstruationDiff)));
                        }
                    }
                } else {
                    if (isTC()) {
                        v2ActionBean.testsAnim();
                        if (haveLhTest && homePageHaveFX) {
                            return getString(R.string.home_tc_uixbz1);
                        }
                        if (ovulationCD <= 1) {
                            return getString(R.string.home_tc_cnshz);
                        }
                        return mContext.getString(R.string.home_tc_xdnzb, String.valueOf(ovulationCD));
                    }
                    if (!homePageHaveFX) {
                        // Button type 4 needs no LH test on record and debug off. In homeV3 this
                        // returns early; otherwise type 4 is kept and the sex animation is set as
                        // well.
                        if (!haveLhTest && !debug) {
                            v2ActionBean.setBtnType(4);
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_peak_6545ds));
                            }
                        }
                        v2ActionBean.sexAnim();
                        return getHighFertilityRelativeTip(out, isSexType() ? mContext.getString(R.string.homepage_text_sfsade) : mContext.getString(R.string.homepage_text_fdade));
                    } else {
                        v2ActionBean.testsAnim();
                        return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_sdfas));
                    }
                }
            case 5:
                v2ActionBean.setBtnType(3);
                boolean confirmOVU = out.isConfirmOVU();
                if (todayHaveTest) {
                    // highOrPeakOrNoTest is true when today has no LH strip. So the low-LH text
                    // shows only when the cycle has no peak and today's strips are neither high
                    // nor peak.
                    if (!out.isCycleHaveLHPeak() && !todayLhTest.highOrPeakOrNoTest()) {
                        v2ActionBean.setBtnType(2);
                        if (isTC()) {
                            return getString(R.string.home_tc_lh_low);
                        }
                        if (!confirmOVU) {
                            return getString(R.string.home_high_fertility_text);
                        }
                        return mContext.getString(homeV3 ? R.string.home_ovu_lh_low_text : R.string.homepage_pre_ovualtion_day_tip);
                    } else {
                        if (isTC()) {
                            return getString(R.string.home_tc_ylalrb);
                        }
                        if (homePageHaveFX) {
                            v2ActionBean.setBtnType(6);
                            if (homeV3 && confirmOVU) {
                                return getString(R.string.home_peak_sex_text);
                            }
                            if (nextMenstruationDiff <= 1) {
                                return mContext.getString(R.string.homepage_text_sfsafgsd);
                            }
                            return mContext.getString(R.string.homepage_text_fwfew, String.valueOf(nextMenstruationDiff));
                        }
                        v2ActionBean.setBtnType(5);
                        v2ActionBean.sexAnim();
                        return isSexType() ? mContext.getString(R.string.homepage_text_sex_day) : mContext.getString(R.string.homepage_text_sdfsa);
                    }
                } else {
                    if (homePageHaveFX) {
                        v2ActionBean.testsAnim();
                        if (isTC()) {
                            return getString(R.string.home_tc_nkltih);
                        }
                        return mContext.getString(R.string.homepage_efdasdasf);
                    }
                    v2ActionBean.sexAnim();
                    // When isTC() holds, both the sex and the tests animations are set on the
                    // bean.
                    if (isTC()) {
                        v2ActionBean.testsAnim();
                        return getString(confirmOVU ? R.string.home_tc_klottt : R.string.home_tc_oiptkl);
                    }
                    return isSexType() ? mContext.getString(R.string.homepage_text_dsfaef) : mContext.getString(R.string.homepage_text_dsfdfg);
                }
            default:
                return "";
        }
    }


    /**
     * Returns null for a null date or for a day with no entry in the map.
     */
    public DayTestList getDayTestList(Date date) {
        if (date == null) {
            return null;
        }
        String key = DateUtil.getYYMMDDStr(date.getTime());
        return dayTestStripListMap.get(key);
    }

    /**
     * The test is strictly below 0.8, so exactly 0.8 is not low.
     */
    private boolean isLHLow(double result) {
        return result < 0.8;
    }

    /**
     * Holds the strips of one day. Every check returns false for a null or empty list.
     */
    public static class DayTestList {
        public List<TestStrip> testStripList;
        public boolean isDown;

        public boolean haveHCGTest() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == 3) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Matches type 3 strips with result 2. A list holding both result values makes this and
         * haveHCGNeg true together.
         */
        public boolean haveHCGPos() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == 3) {
                        if (testStrip.getResult() == 2)
                            return true;
                    }
                }
            }
            return false;
        }

        public boolean haveHCGNeg() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == 3) {
                        if (testStrip.getResult() == 1)
                            return true;
                    }
                }
            }
            return false;
        }

        public boolean havePdGTest() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == TestType.PDG.value) {
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean haveLHTest() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.isLH()) {
                        return true;
                    }
                }
            }
            return false;
        }


        public LHTest lhTest(String yyMMDDDateStr) {
            LHTest test = new LHTest();
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    // A null or empty date matches every strip. Otherwise the first 10 characters
                    // of test_date must equal the key, so test_date must be non-null and at least
                    // 10 characters long, or substring throws.
                    if (TextUtils.isEmpty(yyMMDDDateStr) || TextUtils.equals(yyMMDDDateStr, testStrip.getTest_date().substring(0, 10))) {
                        int type = testStrip.getType();
                        if (type == 1 ||
                                type == 4 || type == 5) {
                            // Only types 1, 4 and 5 count here. Flags are OR-ed across strips, so
                            // one high strip sets high even if another is low, and low and high
                            // can both end up true.
                            test.haveTest = true;
                            boolean peak = testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1;
                            test.havePeak(peak);
                            int result = testStrip.getResult();
                            // A manual result of 0 falls back to the automatic reading, where 1 is
                            // low and 2 is high. Any non-zero manual result overrides the
                            // automatic one.
                            if (result == 0) {
                                boolean autoLow = testStrip.getAutoResult() == 1;
                                test.haveLow(autoLow);
                                boolean autoHigh = testStrip.getAutoResult() == 2;
                                test.haveHigh(autoHigh);
                            } else {
                                test.haveLow(result == 1);
                                test.haveHigh(result == 2);
                            }
                        }
                    }
                }
            }
            return test;
        }

        public LHTest lhTest() {
            return lhTest(null);
        }
    }

    /**
     * Flags only ever go from false to true, so one LHTest gathers results across many strips.
     */
    public static class LHTest {
        public boolean high;
        public boolean low;
        public boolean peak;
        public boolean haveTest;

        public void haveLow(boolean b) {
            low = b || low;
        }

        public void haveHigh(boolean b) {
            high = b || high;
        }

        public void havePeak(boolean b) {
            peak = peak || b;
        }

        /**
         * A day with no LH strip counts as high or peak, so callers treat a missing test as not
         * low.
         */
        public boolean highOrPeakOrNoTest() {
            if (!haveTest)
                return true;
            return high || peak;
        }
    }
}
