/*
 * Shows the medicines held in MemData in a swipeable list with an "add" row below it. Swipe menu
 * item 0 opens MedicationPillActivity for that row, and item 1 asks for confirmation and then
 * deletes through MedicinePresenter while a loading dialog shows. The list is reloaded when a
 * RefreshMedicineMsg arrives on EventBus; that handler rebuilds the adapter and dismisses the
 * dialog. setRVLayoutParam resizes the list and the add row from the current item count each time
 * the data is loaded.
 */
package taltedex.eh.com.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.adapter.bbttable.BBTSwipeMenuCreator;
import taltedex.eh.com.home.adapter.medication.MedicationAdapter;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.presenter.MedicinePresenter;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class MedicationActivity extends TopBarBaseActivity implements SwipeMenuItemClickListener, MedicineContract.View {
    private SwipeMenuRecyclerView mRecyclerView;
    private LinearLayout mAddReadItem;
    private MedicationAdapter medicationAdapter;
    /**
     * Replaced with the list from MemData at creation and on each refresh; swipe positions index
     * into it.
     */
    private List<MedicineInfo> medicineInfosList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    private MedicinePresenter medicinePresenter;
    /**
     * Screen height minus 211 dp, computed in initUIView before setRVLayoutParam first reads it.
     */
    private int totalHeight;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams itemParams;
    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_medication;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        // Registration lets the @Subcriber handler below receive RefreshMedicineMsg events.
        EventBus.getDefault().register(this);
        mRecyclerView = findViewById(AppResources.id.swipe_recycler_view);
        mAddReadItem = findViewById(AppResources.id.ll_add_time);
        setTitle(getResources().getString(AppResources.string.home_daily_logs_medication));
        setToolbarColor(androidx.core.content.ContextCompat.getColor(this, AppResources.color.home_AF78D3));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(MedicationActivity.this);
            }
        });

        medicinePresenter = new MedicinePresenter(MedicationActivity.this);
        // Loaded before initUIView, because setRVLayoutParam and the adapter both read it.
        medicineInfosList = MemData.getMedicineInfoList();
        loadingDialog = new LoadingDialog(this);
        initUIView();
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Medication");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void initUIView() {
        // Must be set before setRVLayoutParam, which compares the estimated list height against
        // it.
        totalHeight = DisplayUtil.getScreenH(this) - PxDxUtil.dip2px(this, 211f);
        setRVLayoutParam();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //滑动菜单
        mRecyclerView.setSwipeMenuCreator(new BBTSwipeMenuCreator(this));

        //菜单点击监听
        mRecyclerView.setSwipeMenuItemClickListener(this);
        // The adapter gets the same list reference this activity holds.
        medicationAdapter = new MedicationAdapter(this, medicineInfosList);
        mRecyclerView.setAdapter(medicationAdapter);
        mAddReadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    /**
     * Rebuilds the adapter instead of updating the old one, and closes the loading dialog opened
     * by the delete confirmation.
     */
    @Subcriber
    private void refreshMedicineTableView(RefreshMedicineMsg refreshMedicineMsg) {
        medicineInfosList.clear();
        medicineInfosList = MemData.getMedicineInfoList();
        setRVLayoutParam();
        medicationAdapter = new MedicationAdapter(this, medicineInfosList);
        mRecyclerView.setAdapter(medicationAdapter);
        medicationAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * Treats each row as 44 dp: at density 3 with totalHeight 500 px, 3 rows (396 px) wrap their
     * content, while 4 rows (528 px) get height 0 with weight 1 so the list fills the remaining
     * space.
     */
    private void setRVLayoutParam() {
        // With no items the list wraps its content and the add row fills the parent; otherwise the
        // add row is fixed at 115 dp.
        if (medicineInfosList.size() == 0) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            if (medicineInfosList.size() * PxDxUtil.dip2px(this, 44f) > totalHeight) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxDxUtil.dip2px(this, 115f));
        }
        mAddReadItem.setLayoutParams(itemParams);
        mRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu closes before either action runs.
        menuBridge.closeMenu();
        final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        // Editing passes only the row position; the other screen has to resolve the item from it.
        if (menuPosition == 0) {
            Intent intent = new Intent(this, MedicationPillActivity.class);
            intent.putExtra("adapterPosition", adapterPosition);
            this.startActivity(intent);
        } else if (menuPosition == 1) {
            // Read before the dialog opens, so the title and the deletion use the row as it was
            // when swiped.
            final MedicineInfo medicineInfo = medicineInfosList.get(adapterPosition);
            new AlertDialog(this).builder()
                    .setTitle(getResources().getString(AppResources.string.home_want_to_delete) + "\u201c" + medicineInfo.getName() + "\u201d ?")
                    .setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The deletion itself is done by the presenter; the list refreshes
                            // when its EventBus message arrives.
                            if (adapterPosition >= 0 && medicineInfo != null) {
                                loadingDialog.show();
                                medicinePresenter.onDeleteMedicineInfo(medicineInfo);
                                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT Table", "Temp swipe left delete");
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Opens the same screen as editing, but passes a title and no adapterPosition extra.
     */
    public void onItemClick() {
        Intent intent = new Intent(this, MedicationPillActivity.class);
        intent.putExtra("title", getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_new_pill));
        this.startActivity(intent);
    }
}
