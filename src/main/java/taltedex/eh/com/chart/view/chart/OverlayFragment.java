/*
 * Shows overlaid cycle chart data in a fragment driven by an OverlayPresenter. newFragment stores
 * a type and a time as arguments. onCreateView inflates the layout, binds the views, then reads
 * those arguments and asks the presenter for data while a loading dialog is shown. The presenter
 * answers through drawChart, which hides the dialog and either fills the combined chart and its
 * legend view or shows a no-data image. chooseCycle requests data again for another type or cycle
 * at the same time, and a pregnancy flag read from the database decides what the log button does.
 */
package taltedex.eh.com.chart.view.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.contract.OverlayContract;
import taltedex.eh.com.chart.custom.OverlayCombinedChart;
import taltedex.eh.com.chart.presenter.OverlayPresenter;
import taltedex.eh.com.chart.view.OverlayBrandView;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OverlayFragment extends Fragment implements OverlayContract.IView {
    /**
     * Defaults used until the arguments are read; initData passes this cycleType field to the
     * presenter, while chooseCycle uses its own parameter instead.
     */
    private int type = 1;
    private int cycleType = 1;
    /**
     * Time taken from the arguments; chooseCycle reuses it, so a cycle change stays on the same
     * date.
     */
    private long currentTime = 0L;

    private View view;
    private LinearLayout llChart;
    private OverlayCombinedChart overlayCombinedChart;
    private OverlayPresenter overlayPresenter;
    private View llNoData;
    private ImageView ivNoData;
    private OverlayBrandView rvLineBrand;
    private LoadingDialog loadingDialog;
    private TextView tvLogData;
    /**
     * Set by refreshPregnancyView and read when the log button is tapped.
     */
    private boolean isPregnancy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the presenter exists before onCreateView calls initData.
        overlayPresenter = new OverlayPresenter(this);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void initData() {
        // Creates the presenter if onCreate has not, so the request below can run.
        if (overlayPresenter == null) {
            overlayPresenter = new OverlayPresenter(this);
        }
        Bundle bundle = getArguments();
        // Without arguments no data is requested and no loading dialog appears, but the pregnancy
        // flag is still refreshed.
        if (bundle != null) {
            type = bundle.getInt("type");
            currentTime = bundle.getLong("currentTime");
            AppLog.d("跳转currentTime" + DateUtil.getDate12(currentTime));
            if (overlayPresenter != null) {
                showLoading();
                // Passes true as the first flag, whereas chooseCycle passes false; the loading
                // dialog shown just before is dismissed in drawChart.
                overlayPresenter.initData(true, currentTime, type, cycleType);
            }
        }
        refreshPregnancyView();
    }

    private void initView(View view) {
        // Built here, before initData runs, so that showLoading has a dialog to show.
        loadingDialog = new LoadingDialog(getActivity());
        llChart = view.findViewById(ChartResIds.id.ll_chart);
        overlayCombinedChart = view.findViewById(ChartResIds.id.ehLineChart);
        llNoData = view.findViewById(ChartResIds.id.ll_no_data);
        ivNoData = view.findViewById(ChartResIds.id.iv_no_data);
        tvLogData = view.findViewById(ChartResIds.id.tv_log_data);
        tvLogData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while UserInfoSp reports getScreenNow as true.
                if (!UserInfoSp.getInstance().getScreenNow()) {
                    // Both branches open the same route through ARouter; only the non-pregnant
                    // branch also posts EventOpenPhoto on the default EventBus.
                    if (isPregnancy) {
                        ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                        EventBus.getDefault().post(new EventOpenPhoto());
                    }
                }
            }
        });

        rvLineBrand = view.findViewById(ChartResIds.id.rv_line_brand);
        rvLineBrand.setVisibility(View.VISIBLE);
    }

    /**
     * Factory that puts type and currentTime into the arguments read by initData; a fragment built
     * with the bare constructor loads no data.
     */
    public static OverlayFragment newFragment(int type, long currentTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("currentTime", currentTime);
        OverlayFragment mFragment = new OverlayFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private void refreshPregnancyView() {
        PregnancyInfoDao pregnancyInfoDao = DBManager.getDaoInstance().getPregnancyInfoDao();

        // Only the newest non-deleted record for the current user, ordered by last menstrual
        // period time, is checked. For example, if the newest record has state 0 and an older one
        // has state 1, isPregnancy ends up false.
        List<PregnancyInfo> pregnancyInfoList = pregnancyInfoDao.queryBuilder().where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0)).orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime).build().list();

        PregnancyInfo pregnancyInfo = null;
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            PregnancyInfo i = pregnancyInfoList.get(0);
            if (i.getState() == 1) {
                pregnancyInfo = i;
            }
        }

        if (pregnancyInfo == null) { //非怀孕
            isPregnancy = false;
        } else {
            isPregnancy = true;
        }
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Requests data again for the given type and cycle type at the stored currentTime; the results
     * arrive later through drawChart.
     */
    public void chooseCycle(int type, int cycleType) {
        if (overlayPresenter != null) {
            showLoading();
            overlayPresenter.initData(false, currentTime, type, cycleType);
        }
    }

    @Override
    public void drawChart(List<List<DayUnitDSOutput>> tipData, int type, int cycleType) {
        dismissLoading();
        // 判断是否有该类型的数据 进行显示
        if (tipData != null && tipData.size() > 0) {
            llNoData.setVisibility(View.GONE);
            llChart.setVisibility(View.VISIBLE);
            // The chart reports its legend entries through this callback; an empty result still
            // switches to the no-data panel even though data was passed in.
            overlayCombinedChart.initChartConfig(tipData, type, cycleType, result -> {
                if (result != null && result.size() > 0) {
                    if (rvLineBrand != null) {
                        rvLineBrand.drawLayout(result);
                    }
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    llChart.setVisibility(View.GONE);
                    // The image follows the cycleType passed in: 1 selects the lh no-data
                    // drawable, and any other value selects the bbt one.
                    if (cycleType == 1) {
                        ivNoData.setImageResource(ChartResIds.drawable.chart_overlay_lh_nodata);
                    } else {
                        ivNoData.setImageResource(ChartResIds.drawable.chart_overlay_bbt_nodata);
                    }
                }
            });
        } else {
            llNoData.setVisibility(View.VISIBLE);
            llChart.setVisibility(View.GONE);
            if (cycleType == 1) {
                ivNoData.setImageResource(ChartResIds.drawable.chart_overlay_lh_nodata);
            } else {
                ivNoData.setImageResource(ChartResIds.drawable.chart_overlay_bbt_nodata);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, since initData shows the loading dialog created there
        // and drawChart later uses the bound views.
        view = inflater.inflate(ChartResIds.layout.chart_overlay_fragment, container, false);
        initView(view);
        initData();
        return view;
    }
}
