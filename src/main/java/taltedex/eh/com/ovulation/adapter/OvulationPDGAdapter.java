/*
 * Binds a list of test strip records to list rows, using either a legacy row layout or a "Gallery
 * V2" card layout picked by one flag. getItemView reuses or inflates a row and fills it in: a
 * cycle-day label from the per-date state map, the date and time, the ratio and result label,
 * swipe-menu callbacks, and the strip image (a local file when it exists, otherwise a remote URL).
 * On the last row only, it queries the stored algorithm cycles to decide whether to show a tip
 * banner. pdgBeanLists, allDayStates and the two cycle helpers are shared state; setRefresh
 * replaces them together. Build the adapter with the three-argument constructor, because the
 * two-argument one leaves the context, list and map unset.
 */
package taltedex.eh.com.ovulation.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.SwipeMenu.SlidingMenu;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisRowPresentationPolicy;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleHeaderStyle;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleRangeSource;
import taltedex.eh.com.ovulation.analysis.TestGalleryRowPolicy;
import taltedex.eh.com.ovulation.analysis.TestGalleryRowStyle;
import taltedex.eh.com.ovulation.analysis.TestGalleryShareRowSource;
import taltedex.eh.com.ovulation.analysis.TestGalleryStripImage;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.NotLHTestEditResultActivity;
import taltedex.eh.com.ovulation.view.OvulationContentView;
import taltedex.eh.com.ovulation.view.OvulationMenuView;
import taltedex.eh.com.ovulation.view.TestGalleryPopupStyle;
import taltedex.eh.com.ovulation.view.baseView.MyBitmapImageViewTarget;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Besides feeding the list, this serves as a TestGalleryShareRowSource, producing legacy-layout
 * rows for sharing through getShareRowView.
 */
public class OvulationPDGAdapter extends BaseListAdapter implements TestGalleryShareRowSource {
    /**
     * Result code 2 is treated as positive and 1 as negative, both in getItemView and in
     * checkAndShowPDGTip.
     */
    private final int POS_FLAG = 2;
    private final int NEG_FLA = 1;

    private Context mContext;

    //列表数据
    private List<TestStrip> pdgBeanLists;

    /**
     * Two view types let the ListView keep separate recycle pools, so a legacy row is not handed
     * back to be bound as a gallery card.
     */
    @Override
    public int getViewTypeCount() {
        // 0: legacy row, 1: Gallery V2 row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, decided by the flag at call time. getItemView
        // still checks each holder's own flag, because a recycled view may have been built before
        // the flag changed.
        return galleryV2Enabled ? 1 : 0;
    }

    //是否使用 Gallery V2 卡片
    private boolean galleryV2Enabled;

    @Override
    public boolean isGalleryV2Enabled() {
        return galleryV2Enabled;
    }

    /**
     * Returns early when the value is unchanged, which avoids a needless full rebind of the list.
     */
    public void setGalleryV2Enabled(boolean enabled) {
        if (galleryV2Enabled == enabled) return;
        galleryV2Enabled = enabled;
        notifyDataSetChanged();
    }

    private final TestStripCycleDividerPolicy cycleDividerPolicy = new TestStripCycleDividerPolicy();
    private final TestGalleryCycleRangeSource cycleRangeSource = new TestGalleryCycleRangeSource();

    @Override
    public View getShareRowView(int position, ViewGroup parent) {
        // Forces the legacy layout for this one call. The null convertView makes getItemView
        // inflate a fresh row instead of reusing a card. The finally block restores the flag even
        // if binding throws.
        boolean previous = galleryV2Enabled;
        galleryV2Enabled = false;
        try {
            return getView(position, null, parent);
        } finally {
            galleryV2Enabled = previous;
        }
    }

    //获取每日状态的实体类
    private Map<String, DayUnitDSOutput> allDayStates;

    /**
     * Replaces only the map used for cycle-day lookups. Unlike setRefresh, it leaves the cached
     * cycle helpers as they are.
     */
    public void setAllDayStates(Map<String, DayUnitDSOutput> pdgs) {
        allDayStates = pdgs;
        notifyDataSetChanged();
    }

    //跳转选择
    private onSwipeListener mOnSwipeListener;

    /**
     * Binding order matters: build or reuse the holder, close any open swipe menu, set the cycle
     * header, hide the tip, fill the strip's fields and image, then let the last row decide about
     * the tip before gallery popup spacing is applied.
     */
    @Override
    protected View getItemView(View view, final int position) {
        ViewHolder viewHolder;

        // Inflates when there is nothing to recycle, or when the recycled view's holder was built
        // for the other layout. A recycled view is expected to carry the ViewHolder tag set below.
        if (view == null || ViewHolder.isGallery((ViewHolder) view.getTag()) != galleryV2Enabled) {
            //加载item布局
            view = LayoutInflater.from(mContext).
                    inflate(galleryV2Enabled
                                    ? AppResourceIds.layout.ovulation_test_gallery_item
                                    : AppResourceIds.layout.ovulation_pdg_item,
                            null);
            viewHolder = new ViewHolder();
            ViewHolder.setGallery(viewHolder, galleryV2Enabled);

            // These gallery-only views stay null in legacy holders; they are read only inside
            // isGallery branches.
            if (galleryV2Enabled) {
                ViewHolder.setGalleryResultColumn(viewHolder, view.findViewById(AppResourceIds.id.gallery_result_column));
                ViewHolder.setGalleryCapsule(viewHolder, view.findViewById(AppResourceIds.id.gallery_capsule));
                ViewHolder.setGalleryRatio(viewHolder, view.findViewById(AppResourceIds.id.gallery_ratio));
                ViewHolder.setGalleryCycleHeader(viewHolder, view.findViewById(AppResourceIds.id.test_gallery_cycle_header));
            }
            //侧滑事件
            ViewHolder.setSlidingMenu(viewHolder, view.findViewById(AppResourceIds.id.slidingMenu));
            // Gallery rows take their swipe screen width from the GALLERY_V2 presentation, and
            // legacy rows use 16. Both get a menu width of 150.
            ViewHolder.getSlidingMenu(viewHolder).setScreenWidth(galleryV2Enabled
                    ? OpkAnalysisRowPresentationPolicy.Presentation.GALLERY_V2.getSlidingScreenWidth()
                    : 16);
            ViewHolder.getSlidingMenu(viewHolder).setMenuWidth(150);
            //图片
            ViewHolder.setPdgImageView(viewHolder, view.findViewById(AppResourceIds.id.test_strip_img));
            //内容
            ViewHolder.setItemContent(viewHolder, view.findViewById(AppResourceIds.id.item_content));
            ViewHolder.setContent(viewHolder, view.findViewById(AppResourceIds.id.content));
            //删除和编辑
            ViewHolder.setItemMenu(viewHolder, view.findViewById(AppResourceIds.id.item_menu));
            //右边结果字样
            ViewHolder.setRightState(viewHolder, view.findViewById(AppResourceIds.id.tv_right_state));
            //next cycle etc....等标识布局
            ViewHolder.setNextCycle(viewHolder, view.findViewById(AppResourceIds.id.ll_next_cycle));
            //next cycle 年份
            ViewHolder.setNextCycleYear(viewHolder, view.findViewById(AppResourceIds.id.tv_next_cycle_year));
            //初始不显示菜单
            ViewHolder.getItemMenu(viewHolder).setShow(false);
            //pdg提醒文案
            ViewHolder.setLayoutPdgTestTip(viewHolder, view.findViewById(AppResourceIds.id.layout_pdg_test_tip));
            //把每个位置的内容绑定给tag
            view.setTag(viewHolder);
        } else {
            // A reused row keeps its old views and listeners, so every field below must be reset
            // on each bind.
            viewHolder = (ViewHolder) view.getTag();
        }

        //关闭menu
        ViewHolder.getSlidingMenu(viewHolder).close();

        // Closing the swipe menu before binding keeps a recycled row from appearing half-swiped. A
        // null entry leaves the row's previous content in place.
        final TestStrip strip = pdgBeanLists.get(position);

        // 每个 cycle group 的第一条显示年份抬头
        boolean showCycleHeader = cycleDividerPolicy.shouldShow(pdgBeanLists, position);
        // The header shows only when the divider policy marks this position as the first of a
        // cycle group. Otherwise the year is cleared so a recycled row keeps no stale year.
        ViewHolder.getNextCycle(viewHolder).setVisibility(showCycleHeader ? View.VISIBLE : View.GONE);
        ViewHolder.getNextCycleYear(viewHolder).setText(showCycleHeader
                ? cycleDividerPolicy.dividerYear(strip) : "");
        // Gallery rows also get a richer header, built from the same divider decision and the
        // cached cycle ranges.
        if (ViewHolder.isGallery(viewHolder)) {
            TestGalleryCycleHeaderStyle.bindTestStripHeader(
                    ViewHolder.getNextCycle(viewHolder),
                    ViewHolder.getNextCycleYear(viewHolder),
                    ViewHolder.getGalleryCycleHeader(viewHolder),
                    pdgBeanLists,
                    position,
                    2,
                    showCycleHeader,
                    cycleDividerPolicy,
                    cycleRangeSource
            );
        }

        // The menu labels use size 12 for English and 9 for every other locale.
        if (LocaleUtil.isEnglish()) {
            ViewHolder.getItemMenu(viewHolder).setTextSizes(12);
        } else {
            ViewHolder.getItemMenu(viewHolder).setTextSizes(9);
        }

        // The tip is hidden on every bind and only checkAndShowPDGTip on the last row can show it
        // again. Without this, a recycled row could carry the banner elsewhere.
        ViewHolder.getLayoutPdgTestTip(viewHolder).setVisibility(View.GONE);

        if (strip != null) {
            //test_date为空或不完整时使用当前日期
            if (TextUtils.isEmpty(strip.getTest_date()) || strip.getTest_date().length() <= 10) {
                strip.setTest_date(DateUtil.getDate());
            }
            String dateStr = strip.getTest_date().substring(0, 10);
            // The first 10 characters are converted with getDate12, and the result is the lookup
            // key into allDayStates. That map must be non-null here.
            String dateTime = DateUtil.getDate12(dateStr);

            // When the day has a state, the label reads CD plus its dayOfCycle, for example "CD
            // 14". A missing day shows the N/A string instead.
            if (allDayStates.get(dateTime) != null) {
                int cycleNum = allDayStates.get(dateTime).dayOfCycle;
                ViewHolder.getItemContent(viewHolder).setTextNumber(mContext.getResources().getString(AppResources.string.common_cd) + " " + cycleNum);
            } else {
                ViewHolder.getItemContent(viewHolder).setTextNumber(mContext.getResources().getString(AppResources.string.common_cd) + " " + mContext.getResources().getString(AppResources.string.common_n_a));
            }

            //左上
            String left = DateUtil.getFormatDateMdd(strip.getTest_date().substring(0, 10));
            ViewHolder.getItemContent(viewHolder).setTextDate(left);

            // In 24-hour mode, characters 11 to 16 of the timestamp (HH:mm) are shown as they are.
            // Otherwise DateUtil.getBBTTableTime formats the whole timestamp.
            if (MemData.clock24 == 1) {
                ViewHolder.getItemContent(viewHolder).setTextTime(strip.getTest_date().substring(11, 16));
            } else {
                ViewHolder.getItemContent(viewHolder).setTextTime(DateUtil.getBBTTableTime(strip.getTest_date()));
            }
            //优先显示手动结果
            int result = strip.getResult();
            // A manual result overrides the automatic one, and 0 means no manual result. For
            // example, result 0 with autoResult 2 is displayed as positive.
            if (result == 0) {
                result = strip.getAutoResult();
            }

            //中间内容背景颜色
            ViewHolder.getItemContent(viewHolder).setBackColorForPdgAndHcg(result, 0);
            //设置icon状态
            ViewHolder.getItemMenu(viewHolder).setStatus(result, 0, 1);
            //设置结果字样显示
            double ratio = OvulationUtil.getRatio(strip.getAutoT(), strip.getAutoC(), strip.getManualT(), strip.getManualC());
            // The ratio from the automatic and manual T/C values is formatted to two decimals in
            // DateUtil.DEFAULT_LOCALE, then passed through OvulationUtil.rvZeroAndDot. A newline
            // is added so the result label can be appended beneath it.
            String ratioText = OvulationUtil.rvZeroAndDot(String.format(DateUtil.DEFAULT_LOCALE, "%.2f", ratio));
            ViewHolder.getRightState(viewHolder).setText(ratioText + "\n");
            ViewHolder.getRightState(viewHolder).setVisibility(View.VISIBLE);
            // Positive (2) appends the positive label on the highlight background. Negative (1)
            // appends the negative label on the surface colour. Any other value hides the view,
            // ratio included.
            if (result == 2) {
                ViewHolder.getRightState(viewHolder).append(mContext.getResources().getString(AppResources.string.common_pos));
                ViewHolder.getRightState(viewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.surface_primary));
                ViewHolder.getRightState(viewHolder).setBackgroundResource(AppResourceIds.color.ovulation_choose_color);
            } else if (result == 1) {
                ViewHolder.getRightState(viewHolder).append(mContext.getResources().getString(AppResources.string.common_neg));
                ViewHolder.getRightState(viewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.util_333333));
                ViewHolder.getRightState(viewHolder).setBackgroundColor(ContextCompat.getColor(mContext, R.color.surface_primary));
            } else {
                ViewHolder.getRightState(viewHolder).setVisibility(View.GONE);
            }

            // Gallery cards restyle the left column and move the result into their capsule and
            // ratio views, using the row state resolved from the same displayed result and ratio
            // text.
            if (ViewHolder.isGallery(viewHolder)) {
                TestGalleryRowStyle.applyLeftColumn(ViewHolder.getItemContent(viewHolder));
                TestGalleryRowStyle.applyNonLhResult(
                        ViewHolder.getGalleryResultColumn(viewHolder),
                        ViewHolder.getGalleryCapsule(viewHolder),
                        ViewHolder.getRightState(viewHolder),
                        ViewHolder.getGalleryRatio(viewHolder),
                        TestGalleryRowPolicy.resolveNonLhRow(result, true),
                        ratioText);
            }

            //如果是删除和更新状态
            ViewHolder.getItemMenu(viewHolder).setCallbackListener(new OvulationMenuView.CallbackListener() {
                // Type 0 means save: the open swipe menu is closed first, then onSave gets the new
                // status. Any other type deletes. mOnSwipeListener must be set with
                // setOnChooseListener before the user taps.
                @Override
                public void clickSave(int status, int type) {
                    if (type == 0) {
                        closeOpenMenu();
                        mOnSwipeListener.onSave(position, status);
                    } else {
                        mOnSwipeListener.onDel(position);
                    }
                }

                // Editing is reached by tapping the row content below, not through the menu.
                @Override
                public void clickEdit() {

                }
            });

            //进入结果修改界面
            ViewHolder.getContent(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the edit-entry event, then opens the edit screen with the captured
                    // strip converted to an LHItemBean.
                    TestsResultEditTrackV2.trackEditEntryClicked("row", strip.getType(), strip.getLogoType());
                    NotLHTestEditResultActivity.startAct(v.getContext(), new LHItemBean().assemblyLHItemBean(strip));
                }
            });

            // Both strings stay empty when external storage is unavailable. A File built from ""
            // does not exist, so the remote image URL is used.
            String path = "";
            String pathUri = "";
            // 获取外部存储Pictures目录 app包名内下没有文件夹时，自动创建
            File file = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (file != null) {
                pathUri = "file://" + file.getAbsolutePath() + "/testStrip/" + strip.getStrip_id() + ".jpg";
                path = "//" + file.getAbsolutePath() + "/testStrip/" + strip.getStrip_id() + ".jpg";
            }

            //选择图片
            File strip_img = new File(path);
            // Gallery cards hand the chosen source to TestGalleryStripImage. Legacy rows first
            // clear any pending Glide request on the ImageView so a recycled row never shows the
            // previous strip.
            if (ViewHolder.isGallery(viewHolder)) {
                TestGalleryStripImage.load(mContext, ViewHolder.getPdgImageView(viewHolder), !strip_img.exists()
                        ? UrlUtil.getImgUrl(strip.getImg_path()) : pathUri);
            } else if (!strip_img.exists()) {
                Glide.with(mContext).clear(ViewHolder.getPdgImageView(viewHolder));
                String strip_img_url = UrlUtil.getImgUrl(strip.getImg_path());
                // Remote loads are centre-cropped and may use the memory cache.
                Glide.with(mContext).asBitmap().load(strip_img_url)
                        .apply(RequestOptions.centerCropTransform().skipMemoryCache(false))
                        .into(new MyBitmapImageViewTarget(ViewHolder.getPdgImageView(viewHolder)));
            } else {
                Glide.with(mContext).clear(ViewHolder.getPdgImageView(viewHolder));
                Glide.with(mContext).asBitmap().load(pathUri)
                        .apply(RequestOptions.centerCropTransform())
                        .into(new MyBitmapImageViewTarget(ViewHolder.getPdgImageView(viewHolder)));
            }
            //最后一条时检查是否显示PDG提示
            int resultSize = getPdgBeanLists().size();
            // Only the last position runs the tip check, which queries the database, so the banner
            // can appear only below the final row.
            if (resultSize - 1 == position) {
                checkAndShowPDGTip(viewHolder, mContext, strip);
            }
        }
        // For gallery rows, spacing inside the tip and the row overflow are adjusted from the
        // tip's final visibility and whether this is the last row.
        if (ViewHolder.isGallery(viewHolder)) {
            TestGalleryPopupStyle.applyTitleBodyGap(
                    ViewHolder.getLayoutPdgTestTip(viewHolder).findViewById(AppResourceIds.id.tv_content),
                    ViewHolder.getLayoutPdgTestTip(viewHolder).findViewById(AppResourceIds.id.tv_set_reminder));
            TestGalleryPopupStyle.applyRowOverflow(
                    view,
                    listView,
                    ViewHolder.getLayoutPdgTestTip(viewHolder).getVisibility() == View.VISIBLE,
                    position,
                    position == getCount() - 1);
        }
        return view;
    }

    /**
     * Parsed once when the class loads; timestamps below this value are treated as unset.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);//最小有效时间
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int before widening to long.
     */
    private final long DAY_TIME = 1000 * 60 * 60 * 24;// 一天的毫秒数
    /**
     * Once the user closes the banner it stays hidden for the rest of this adapter's life.
     * isFirstLoad makes the banner page-view event fire only once.
     */
    private boolean isClose = false;
    private boolean isFirstLoad = true;

    /**
     * 检测排卵日之后是否有检测结果，并展示PDG提示
     */
    private void checkAndShowPDGTip(ViewHolder viewHolder, final Context context, TestStrip strip) {
        // The tip shows when the strip falls inside a type-1 cycle, was tested at least one day
        // after that cycle's ovulation day, and has a result. Every other path leaves it hidden.
        if (isClose) {
            ViewHolder.getLayoutPdgTestTip(viewHolder).setVisibility(View.GONE);
            return;
        }
        // Loads the current user's cycles, excluding cycle number -100, basis "-99" and deleted
        // rows, ordered newest first. The descending order is what makes index i - 1 the next
        // later cycle.
        List<AlgCycle> allCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().
                where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))//有效的数据
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))//有效的数据
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list();
        // The reminder link is hidden by default; only the negative branch may show it.
        TextView reminderTextView = ViewHolder.getLayoutPdgTestTip(viewHolder).findViewById(AppResourceIds.id.tv_set_reminder);
        reminderTextView.setVisibility(View.GONE);
        // Closing sets isClose and rebinds, so the next pass through this method hides the banner
        // at its first check.
        ViewHolder.getLayoutPdgTestTip(viewHolder).findViewById(AppResourceIds.id.v_close).setOnClickListener(v -> {
            // 关闭PDG提示
            ViewHolder.getLayoutPdgTestTip(viewHolder).setVisibility(View.GONE);
            isClose = true;
            notifyDataSetChanged();
        });
        if (allCycles == null || allCycles.isEmpty()) {
            // cycle为空，不展示
            ViewHolder.getLayoutPdgTestTip(viewHolder).setVisibility(View.GONE);
            return;
        }

        // This is the strip's full timestamp, compared against the cycle bounds and the ovulation
        // day.
        long testDate = DateUtil.stringDateToLong(strip.getTest_date());
        for (int i = 0; i < allCycles.size(); i++) {
            AlgCycle bean = allCycles.get(i);
            // Only cycles of type 1 are matched; the others are skipped.
            if (bean.getCyc_type() == 1) {
                // The cycle start uses the confirmed menstruation date, falling back to the
                // forecast when the confirmed one is below the minimum valid time.
                long menstruationStartTime = DateUtil.stringDateToLong(bean.getCyc_menstruation_start_confirm());
                if (menstruationStartTime < illState) {
                    menstruationStartTime = DateUtil.stringDateToLong(bean.getCyc_menstruation_start_forecast());
                }
                // An unusable start ends the whole search, not just this cycle, so the banner
                // stays hidden.
                if (menstruationStartTime < illState) {
                    return;//过滤掉异常数据
                }
                // The cycle end is the day before the next later cycle's start (confirmed, else
                // forecast). For the newest cycle (i == 0), or when that value is invalid, cyc_end
                // is used. Example: a next start at day 31 gives an end of day 30, before
                // normalisation.
                long menstruationEndTime = 0L;
                if (i > 0) {
                    AlgCycle nextBean = allCycles.get(i - 1);
                    menstruationEndTime = DateUtil.stringDateToLong(nextBean.getCyc_menstruation_start_confirm()) - DAY_TIME;
                    if (menstruationEndTime < illState) {
                        menstruationEndTime = DateUtil.stringDateToLong(nextBean.getCyc_menstruation_start_forecast()) - DAY_TIME;
                    }
                }
                if (menstruationEndTime < illState) {
                    menstruationEndTime = DateUtil.stringDateToLong(bean.getCyc_end());
                }
                String startDate = DateUtil.getStartDate(menstruationStartTime);
                String endDate = DateUtil.getEndDate(menstruationEndTime);

                // 在该cycle内
                long cycleStartTime = DateUtil.stringDateToLong(startDate);
                long cycleEndTime = DateUtil.stringDateToLong(endDate);

                // Both bounds are normalised through getStartDate/getEndDate and parsed back to
                // millis; the range check is inclusive at both ends.
                if (cycleStartTime <= testDate && testDate <= cycleEndTime) {
                    // The ovulation day is chosen by priority: user record, then confirmed, then
                    // forecast. Each is taken only when it exceeds MemData.VALID_TIME_MILLISECOND.
                    long ovuleDateTimeMillisecond = 0L;
                    String ovuleUserTime = DateUtil.getStartDate(bean.getCyc_ovulation_user_record());
                    long ovuleTime = DateUtil.stringDateToLong(ovuleUserTime);
                    if (ovuleTime > MemData.VALID_TIME_MILLISECOND) {
                        ovuleDateTimeMillisecond = ovuleTime;
                    }
                    if (ovuleDateTimeMillisecond <= MemData.VALID_TIME_MILLISECOND) {
                        String ovulationConfirmDate = DateUtil.getStartDate(bean.getCyc_ovulation_confirm());
                        long ovulationTime = DateUtil.stringDateToLong(ovulationConfirmDate);
                        if (ovulationTime > MemData.VALID_TIME_MILLISECOND) {
                            ovuleDateTimeMillisecond = ovulationTime;
                        }
                    }
                    if (ovuleDateTimeMillisecond <= MemData.VALID_TIME_MILLISECOND) {
                        String ovulationForecastDate = DateUtil.getStartDate(bean.getCyc_ovulation_forecast());
                        long ovulationTime = DateUtil.stringDateToLong(ovulationForecastDate);
                        if (ovulationTime > MemData.VALID_TIME_MILLISECOND) {
                            ovuleDateTimeMillisecond = ovulationTime;
                        }
                    }
                    // The test must come at least one whole day after the ovulation day's start.
                    // With ovulation at day 14 00:00, a test at day 15 08:00 qualifies, but one at
                    // day 14 20:00 does not.
                    if (ovuleDateTimeMillisecond > MemData.VALID_TIME_MILLISECOND
                            && ovuleDateTimeMillisecond + DAY_TIME <= testDate) {
                        // 当前排卵日大于有效时间
                        // 当前日期在排卵日之后
                        // 有检测结果
                        if (strip.getResult() > 0 || strip.getAutoResult() > 0) {
                            // The checks here use manual or automatic results independently, so a
                            // strip counts as positive if either value is 2.
                            ViewHolder.getLayoutPdgTestTip(viewHolder).setVisibility(View.VISIBLE);
                            TextView title = ViewHolder.getLayoutPdgTestTip(viewHolder).findViewById(AppResourceIds.id.tv_title);
                            TextView content = ViewHolder.getLayoutPdgTestTip(viewHolder).findViewById(AppResourceIds.id.tv_content);
                            // The page number sent with the view event is 1 for positive, 2 for
                            // negative without a PDG reminder, and 3 for negative with one.
                            int pageNumberTracker = 1;
                            if (strip.getResult() == 2 || strip.getAutoResult() == 2) { //is pos
                                title.setText(context.getResources()
                                        .getString(AppResources.string.tests_congratulations));
                                content.setText(context.getResources().getString(AppResources.string.tests_pdg_initiative_popup_tip));
                            } else if (strip.getResult() == 1 || strip.getAutoResult() == 1) {

                                // The reminder link appears only when no PDG reminder exists yet.
                                // Tapping it opens the Flutter route "/reminder/list" and logs a
                                // click event.
                                boolean havePDGReminder = UserInfoSp.getInstance().isHavePDGReminder();
                                reminderTextView.setVisibility(havePDGReminder ? View.GONE : View.VISIBLE);
                                reminderTextView.setOnClickListener(v -> {
                                    FlutterPage.openFlutterPage(context, "/reminder/list");
                                    TrackerUtils.trackEvent("Tests/Pdg/Popup/Click");
                                });

                                // is neg
                                title.setText(context.getResources()
                                        .getString(AppResources.string.common_do_not_worry));
                                content.setText(context.getResources().getString(AppResources.string.tests_pdg_negative_popup_tip));
                                if (havePDGReminder){
                                    pageNumberTracker = 3;
                                }else{
                                    pageNumberTracker = 2;
                                }
                            }
                            // The view event is sent on the first display only; later rebinds skip
                            // it.
                            if (isFirstLoad) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("PageNumber", pageNumberTracker);
                                TrackerUtils.trackEvent("Tests/Pdg/Popup/PV", map);
                                isFirstLoad = false;
                            }
                            // Stops at the first matching cycle, so only one cycle can decide the
                            // banner's content.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only forwards to the base adapter; mContext, pdgBeanLists and allDayStates stay unset.
     */
    public OvulationPDGAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Keeps references to the given list and map instead of copying them, and registers this
     * adapter with the default EventBus.
     */
    public OvulationPDGAdapter(Context context, List<TestStrip> pdgData, Map<String, DayUnitDSOutput> pdgs) {
        //初始化父类
        this(context, pdgData);
        mContext = context;
        allDayStates = pdgs;
        pdgBeanLists = pdgData;
        EventBus.getDefault().register(this);
    }

    public onSwipeListener getOnChooseListener() {
        return mOnSwipeListener;
    }

    /**
     * The listener set here is what the swipe menu calls for save and delete.
     */
    public void setOnChooseListener(onSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    /**
     * Callbacks receive list positions, which refer to pdgBeanLists at the time of the tap.
     */
    public interface onSwipeListener {
        /**
         * 删除
         */
        void onDel(int position);

        /**
         * 编辑
         */
        void onEditTime(int position, String time);

        /**
         * 保存
         */
        void onSave(int position, int status);
    }

    /**
     * Replaces the list and the day-state map together and invalidates both cycle caches before
     * notifying, so headers and ranges are recomputed for the new data.
     */
    public void setRefresh(List<TestStrip> pdgData, Map<String, DayUnitDSOutput> pdgs) {
        pdgBeanLists = pdgData;
        allDayStates = pdgs;
        cycleDividerPolicy.invalidate();
        cycleRangeSource.invalidate();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter, which the last-row check also reads.
     */
    public List<TestStrip> getPdgBeanLists() {
        return pdgBeanLists;
    }

    /**
     * Caches each row's views so findViewById runs only at inflation. gallery records which layout
     * built the holder, and fields for the other layout stay null.
     */
    private class ViewHolder {
        private ImageView pdgImageView;
        private OvulationContentView item_content;
        private View content;
        private OvulationMenuView item_menu;
        private TextView rightState;
        private SlidingMenu slidingMenu;
        private View nextCycle;
        private TextView nextCycleYear;
        private View layoutPdgTestTip;
        private boolean gallery;
        private View galleryResultColumn;
        private View galleryCapsule;
        private TextView galleryRatio;
        private View galleryCycleHeader;

        static boolean isGallery(ViewHolder holder) {
            return holder.gallery;
        }

        static void setGallery(ViewHolder holder, boolean value) {
            holder.gallery = value;
        }

        static View getGalleryResultColumn(ViewHolder holder) {
            return holder.galleryResultColumn;
        }

        static void setGalleryResultColumn(ViewHolder holder, View value) {
            holder.galleryResultColumn = value;
        }

        static View getGalleryCapsule(ViewHolder holder) {
            return holder.galleryCapsule;
        }

        static void setGalleryCapsule(ViewHolder holder, View value) {
            holder.galleryCapsule = value;
        }

        static TextView getGalleryRatio(ViewHolder holder) {
            return holder.galleryRatio;
        }

        static void setGalleryRatio(ViewHolder holder, TextView value) {
            holder.galleryRatio = value;
        }

        static View getGalleryCycleHeader(ViewHolder holder) {
            return holder.galleryCycleHeader;
        }

        static void setGalleryCycleHeader(ViewHolder holder, View value) {
            holder.galleryCycleHeader = value;
        }

        static View getLayoutPdgTestTip(ViewHolder holder) {
            return holder.layoutPdgTestTip;
        }

        static void setLayoutPdgTestTip(ViewHolder holder, View layoutPdgTestTip) {
            holder.layoutPdgTestTip = layoutPdgTestTip;
        }

        static View getNextCycle(ViewHolder holder) {
            return holder.nextCycle;
        }

        static void setNextCycle(ViewHolder holder, View nextCycle) {
            holder.nextCycle = nextCycle;
        }

        static TextView getNextCycleYear(ViewHolder holder) {
            return holder.nextCycleYear;
        }

        static void setNextCycleYear(ViewHolder holder, TextView nextCycleYear) {
            holder.nextCycleYear = nextCycleYear;
        }

        static ImageView getPdgImageView(ViewHolder holder) {
            return holder.pdgImageView;
        }

        static void setPdgImageView(ViewHolder holder, ImageView pdgImageView) {
            holder.pdgImageView = pdgImageView;
        }

        static OvulationContentView getItemContent(ViewHolder holder) {
            return holder.item_content;
        }

        static void setItemContent(ViewHolder holder, OvulationContentView itemContent) {
            holder.item_content = itemContent;
        }

        static View getContent(ViewHolder holder) {
            return holder.content;
        }

        static void setContent(ViewHolder holder, View content) {
            holder.content = content;
        }

        static OvulationMenuView getItemMenu(ViewHolder holder) {
            return holder.item_menu;
        }

        static void setItemMenu(ViewHolder holder, OvulationMenuView itemMenu) {
            holder.item_menu = itemMenu;
        }

        static TextView getRightState(ViewHolder holder) {
            return holder.rightState;
        }

        static void setRightState(ViewHolder holder, TextView rightState) {
            holder.rightState = rightState;
        }

        static SlidingMenu getSlidingMenu(ViewHolder holder) {
            return holder.slidingMenu;
        }

        static void setSlidingMenu(ViewHolder holder, SlidingMenu slidingMenu) {
            holder.slidingMenu = slidingMenu;
        }
    }
}
