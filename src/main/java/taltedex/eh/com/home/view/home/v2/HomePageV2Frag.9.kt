package taltedex.eh.com.home.view.home.v2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.AppResources as CommonAppResources
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.utils.TrackPregnancyAnimationUtils
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart
import taltedex.eh.com.home.view.chart_insight.HomeChartInsightAct
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home_pregnancy.HomeUtils
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag : BaseFragment(),
                       HomeRevisionContract.IView,
                       MainStatusCallback,
                       HomePageCallback {
  private var fourInOneEntryState: FourInOneEntryStateResp? = null
  private var isVisibleToUser: Boolean = false
  private var presenter: HomeRevisionPresenter? = null
  private var v2Presenter: HomePageV2Presenter? = null
  private var currentDate: Date = Date()
  private val vp2TopImageByDate = HashMap<String, HomepageMatchPage?>()

  private fun refreshToolbarTitle() {
    presenter?.initDailyLogs(currentDate)
    setText(AppResources.id.toolbar_title,
            title = if (isShowPregnancy()) {
              HomeUtils.getTitle(currentDate)
            } else {
              getShowDay(currentDate)
            },
            visible = true)
  }

  private fun refreshTop(date: Date, update: Boolean) {
    // Nothing is refreshed while hidden, in pregnancy mode, or while the list is gone.
    if (!isVisibleToUser || isShowPregnancy() || getRV()?.visibility == View.GONE) {
      AppLog.devLog("refreshTop... 不可见, return")
      return
    }
    AppLog.devLog("refreshTop...")
    trackCycleReportViewed(date)
    val vp2 = getView<ViewPager2>(AppResources.id.vp2)
    if (vp2?.adapter == null) {
      vp2?.adapter = getVp2Adapter()
    }
    // A local copy keeps one value for the whole check.
    val fourInOneEntryState = fourInOneEntryState
    // The four-in-one hero path returns early, so it never picks the pager or chart layout and
    // never reaches refreshCycleLabels.
    if ((fourInOneEntryState?.shouldShowHomeFourInOneHero() == true) ||
        shouldShowN1CycleCircle()) {
      setFourInOneHeroVisible(false)

      showFourInOneHeroChartArea()
      refreshFourInOneHeroContent(date)
      refreshFourInOneTestPlan(date)
      return
    }

    val fl_top_content = getView<View>(AppResources.id.fl_chart)
    if (v2Presenter?.showSlideChart() == true) {
      refreshSlideChartViews(true)
      vp2?.visibility = View.GONE
      fl_top_content?.visibility = View.GONE
      showSlideChart()
    } else {
      refreshSlideChartViews(false)
      if (v2Presenter?.showFullChart() == true) {
        vp2?.visibility = View.GONE
        fl_top_content?.visibility = View.VISIBLE
        showFullChart()
        // The listener is reset on each refresh, and currentDate is read at click time.
        fl_top_content?.setOnClickListener {
          HomeChartInsightAct.start(it.context, currentDate.time)
          val id = v2Presenter?.getFullChartResp()?.id
          track("Homepage/Top/Chart/Click",
                mapOf("Module_ID" to id))
          trackHomepageChartClicked()
        }
      } else {
        vp2?.visibility = View.VISIBLE
        fl_top_content?.visibility = View.GONE
        // Today sits at the middle page of the pager
        val item = DateUtil.getDayInterval(Date(), date) + vp2MaxLength / 2
        // The scroll is skipped when the pager is already on this page, and it jumps without
        // animation.
        if (vp2 == null || vp2.currentItem != item) {
          vp2?.setCurrentItem(item, false)
          AppLog.devLog("滚动view page2")
        }

        if (update) {
          // Posted so the item refresh runs after the page change has been applied.
          vp2?.post { vp2.adapter?.notifyItemChanged(item) }
        }
      }
    }
    refreshCycleLabels()
  }

  private fun refreshSlideChartViews(isSlide: Boolean) {
    // The slide chart group and the week and calendar views are shown in turn, never together.
    getView<View>(AppResources.id.group_slide)?.visibility =
      if (isSlide) {
        View.VISIBLE
      } else View.GONE
    getView<View>(AppResources.id.ll_week)?.visibility =
      if (!isSlide) {
        View.VISIBLE
      } else View.GONE

    getView<View>(AppResources.id.calendar_layout)?.visibility =
      if (isSlide) {
        View.GONE
      } else View.VISIBLE
  }

  private fun refreshTopForAiCopy() {
    if (aiCopyHelper.isEligible) {
      refreshAiCopyTop()
    }
  }

  private fun refreshVp2Top(holder: BaseViewHolder, date: Date) {
    // Days inside a period or pregnancy hide the whole page.
    if (HomeUtils.checkPeriodOrPregnancy(date) != null) {
      holder.itemView.visibility = View.GONE
      return
    } else holder.itemView.visibility = View.VISIBLE

    AppLog.devLog("refreshVp2Top..... ${DateUtil.getYYMMDDStr(date)}")
    // Returns after the page visibility is set, when the fragment has no context.
    val context = context ?: return

    val output = presenter?.getDayUnitDSOutput(date)
    val tv_btn = holder.getViewOrNull<TextView>(AppResources.id.tv_btn)
    val tv_content = holder.getViewOrNull<TextView>(AppResources.id.tv_content)

    // btnType values: -1 question only, 0 fertile window text, 1 log period, 2 pregnant, 3 log
    // tests. rightType values: 0 conception image, 1 OPK, 2 chart, 3 switch to pregnancy.
    var btnType = 0
    var rightType = 0

    val canLhTest = v2Presenter?.chooseOpk() == true
    if (canLhTest) {
      rightType = 1
    }
    val haveLhTest = presenter?.isHaveLhTest == true
    // A logged LH test overrides the OPK choice.
    if (haveLhTest) {
      rightType = 2
    }
    if (output == null) {
      //一定为 未记录经期的
      val lastIsMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
      tv_content?.setText(if (lastIsMis) {
        CommonAppResources.string.home_miscarriage_title_tip
      } else {
        CommonAppResources.string.homepage_log_period
      })
      tv_btn?.setText(CommonAppResources.string.common_log_period)

      trackWithDate("Homepage/Period/PV", date)
      btnType = 1
      if (lastIsMis) {
        //只显示问号
        btnType = -1
      }
    } else {
      tv_content?.text =
        HomeTopTitleUtils.getInstance().getTopTitle(output, context, output.isPredictPeriod)
      val trackCycle = TrackCommonUtils.isTrackCycle
      if (output.isLate) {
        tv_btn?.setText(CommonAppResources.string.profile_i_am_pregnant)
        //怀孕
        btnType = 2
        trackWithDate("Homepage/Pregnancy/PV", date)

        val dayTestList = presenter?.getDayTestList(output)
        //有HCG阳性
        if (dayTestList?.haveHCGPos() == true) {
          rightType = 3
        } else if (trackCycle) {
          //追踪没有怀孕
          btnType = 1
          tv_btn?.setText(CommonAppResources.string.common_log_period)
        }
      } else if (output.periodState != 1) {
        //不是经期
        if (presenter?.isHaveLhTest == false && canLhTest) {
          btnType = 3
          tv_btn?.setText(CommonAppResources.string.chart_log_tests)
          //记录测试
          trackWithDate("Homepage/Tests/PV", date)
        }
      }

      // The fertile window runs from firstHighFertilityCD to ovuCD, counted from output.date. For
      // example, with dayOfCycle 10, firstHighFertilityCD 12 and ovuCD 15, begin is two days after
      // output.date and end is five days after it.
      if (btnType == 0) {
        val firstHighFertilityCD = output.firstHighFertilityCD
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = output.date
        calendar.add(Calendar.DATE, (firstHighFertilityCD - output.dayOfCycle))
        val begin = calendar.time
        calendar.add(Calendar.DATE, (output.ovuCD - firstHighFertilityCD))
        val end = calendar.time

        setTextSafe(holder, AppResources.id.tv_btn_text,
                    getString(CommonAppResources.string.homepage_fertile_window, getShowDay(begin),
                              getShowDay(end)))
        if (trackCycle) {
          var fertileText: String = when (output.periodState) {
            1, 3, 4 -> {
              val homePageOvulation = output.homePageOvulation
              // Any value of 1 or less, including 0, uses the one-day wording.
              if (homePageOvulation <= 1) {
                getString(CommonAppResources.string.common_ovulation_in_one_day)
              } else {
                getString(CommonAppResources.string.common_ovulation_in_x_days,
                          homePageOvulation.toString())
              }
            }
            5 -> getString(CommonAppResources.string.home_tc_mfd)
            else -> ""
          }
          // With cycle tracking on, this text replaces the fertile window range set just above.
          setTextSafe(holder, AppResources.id.tv_btn_text, fertileText)
          // With no fertile text, both the button and its text are hidden, as for -1.
          if (TextUtils.isEmpty(fertileText)) {
            btnType = -1
          }
        }
      }
    }


    // The late-period question applies only to today's page.
    val isLate = output?.isLate == true && DateUtil.isSameDay(date, Date())
    if (isLate) {
      showQuestion(tv_content)
    }
    tv_content?.setOnClickListener {
      if (isLate) {
        QuestionAct.start()
        track("Homepage/LOGPeriod/Question/Click")
      }
    }

    // The response is cached per day under a yyyy-MM-dd key. A known imageType overrides the
    // rightType worked out above, and an unknown one leaves it unchanged.
    val imageResp: HomepageMatchPage? =
      v2Presenter?.getImageResp(rightType).also { imageResp ->
        vp2TopImageByDate[DateUtil.formatTimestamp(
          date,
          "yyyy-MM-dd")] = imageResp
        val imageType = imageResp?.imageType
        if (imageType != null) {
          when (imageType) {
            "SwitchToPregnancy" -> {
              rightType = 3
            }
            "ConceptionAndOPKEducation" -> {
              rightType = 0
            }
            "GuideToLogOPK" -> {
              rightType = 1
            }
            "ConceptionRateChart" -> {
              rightType = 2
            }
          }
        }
      }
    // Only a customized image is passed on. Otherwise each branch below falls back to its default
    // drawable.
    val topRespOrNull = if (imageResp?.isCustomizedImage == true) {
      imageResp
    } else {
      null
    }

    val track = when (rightType) {
      0 -> {
        "Homepage/Image/Conception/Click"
      }
      1 -> {
        "Homepage/Image/Opk/Click"
      }
      2 -> {
        "Homepage/Image/Chat/Click"
      }
      3 -> {
        "Homepage/Image/Baby/Click"
      }
      else -> null
    }
    val topView = holder.getViewOrNull<ImageView>(AppResources.id.iv_top_content)
    // The chart replaces the image only for rightType 2 with day data and no customized image.
    // Passing true to setGone hides the view.
    val isShowChart = (rightType == 2) && output != null && topRespOrNull == null
    holder.setGone(AppResources.id.iv_top_content, isShowChart)
    holder.setGone(AppResources.id.ll_home_chart, !isShowChart)
    holder.setGone(AppResources.id.iv_chart_arrow, !isShowChart)
    holder.setGone(AppResources.id.iv_bg, !isShowChart)
    holder.getViewOrNull<View>(AppResources.id.fl_top_content)?.setOnClickListener {
      onTopContentClick(topRespOrNull, rightType, context, track, it)
    }
    AppLog.devLog("rightType: " + rightType)
    when (rightType) {
      0 -> refreshVp2TopPv(context, topRespOrNull, topView, date,
                           AppResources.drawable.home_v2_ovu,
                           "Homepage/Image/Conception/PV")
      1 -> refreshVp2TopPv(context, topRespOrNull, topView, date,
                           AppResources.drawable.home_v2_opk,
                           "Homepage/Image/Opk/PV")
      2 -> {
        refreshVp2TopPv(context, topRespOrNull, topView, date,
                        AppResources.drawable.home_v2_chart, "Homepage/Image/Chat/PV")
        if (output != null) {
          val newAllCurveList = presenter?.newAllCurveList
          val unitC = newAllCurveList?.find {
            // A curve with no current cycle is matched as cycle 0.
            output.currentCycle == (it.firstOrNull()?.currentCycle ?: 0)
          }
          if (unitC != null) {
            holder.getViewOrNull<HomeCombinedChart>(AppResources.id.ll_home_chart)
              ?.drawAllDayData(arrayListOf(unitC), output, 1)
          }
        }
      }
      3 -> refreshVp2TopPv(context, topRespOrNull, topView, date,
                           AppResources.drawable.home_v2_switch,
                           "Homepage/Image/Baby/PV")
    }

    val isToday = if (btnType == 2) {
      DateUtil.isSameDay(date, Date())
    } else false
    // tv_btn is hidden for fertile window, question only, and pregnant on today's page.
    holder.setGone(AppResources.id.tv_btn,
                   btnType == 0 || btnType == -1 || (btnType == 2 && isToday))
    // tv_btn_text shows only for btnType 0.
    holder.setGone(AppResources.id.tv_btn_text, btnType > 0 || btnType == -1)
    if (btnType == 2) {
      if (isToday) {
        val fl_top_track_pregnancy =
          holder.getViewOrNull<View>(AppResources.id.fl_top_track_pregnancy)
        val iv_top_tack_pregnancy =
          holder.getViewOrNull<ImageView>(AppResources.id.iv_top_tack_pregnancy)
        val tv_top_track_pregnancy =
          holder.getViewOrNull<TextView>(AppResources.id.tv_top_track_pregnancy)
        if (fl_top_track_pregnancy != null && iv_top_tack_pregnancy != null
            && tv_top_track_pregnancy != null) {
          // Hidden until the animation callback says whether to show it.
          fl_top_track_pregnancy.visibility = View.GONE
          // The tag stays on the view across rebinds, so the animation plays once and later binds
          // just show the banner.
          val hasPlayed =
            fl_top_track_pregnancy.getTag(AppResources.id.tag_track_pregnancy_anim_played) as? Boolean
          if (hasPlayed != true) {
            TrackPregnancyAnimationUtils.startRightChartTrackPregnancyAnimation(
              iv_top_tack_pregnancy,
              tv_top_track_pregnancy,
              resources
            ) {
              fl_top_track_pregnancy.visibility = if (it) View.VISIBLE else View.GONE
            }
            fl_top_track_pregnancy.setTag(
              AppResources.id.tag_track_pregnancy_anim_played,
              true
            )
          } else {
            fl_top_track_pregnancy.visibility = View.VISIBLE
          }
          tv_top_track_pregnancy.setOnClickListener {
            CreatePregnancyTrackingActivity.start(
              it.context,
              currentDate.time,
              false,
              null
            )
            track("Pregnancy/Track/Chart/Click")
          }
        }
      } else {
        // Pregnant on a day other than today: the button stays and the banner is hidden.
        holder.setGone(AppResources.id.tv_btn, false)
        holder.setGone(AppResources.id.fl_top_track_pregnancy, true)
      }
    } else {
      holder.setGone(AppResources.id.fl_top_track_pregnancy, true)
    }

    AppLog.devLog("btntype: $btnType , " + "vis: ${
      holder.getView<View>(AppResources.id.tv_btn_text)?.visibility == View.VISIBLE
    }")

    val tv_btn_red_dot_badge = holder.getViewOrNull<TextView>(AppResources.id.tv_btn_red_dot_badge)
    // The tag is set before applyLogTestsBadge so it reflects this page's button type.
    tv_btn_red_dot_badge?.tag = btnType == 3
    applyLogTestsBadge(tv_btn_red_dot_badge)

    tv_btn?.setOnClickListener {
      if (btnType == 3) {
        // The red dot is cleared and the badge redrawn before opening the tests screen.
        presenter?.setShouldShowHomeLogTestsRedDot(false)
        applyLogTestsBadge(tv_btn_red_dot_badge)
      }
      if (btnType == -1) {
        showAdvantages(resources.getString(CommonAppResources.string.home_miscarriage_title),
                       resources.getString(CommonAppResources.string.home_miscarriage_title_tip))
        return@setOnClickListener
      }
      if (btnType == 0) {
        track("Homepage/FERTILEwindow2/Click")
        showFertileWindow()
        return@setOnClickListener
      }
      if (btnType == 1) {
        context?.let { LogV2FertilityActivity.start(it, currentDate.time) }
      } else if (btnType == 2) {
        QuestionAct.start()
        track("Homepage/Report/LOGPregnancy/Click")
      } else if (btnType == 3) {
        context?.let { OpkAndHspInfoAct.start(it, currentDate.time) }
        track("Homepage/Report/LOGTests/Click")
      }
    }
  }


}
