/*
 * Lists the doctors bound to the user and lets them chat, book an appointment, or stop sharing
 * data with each one. Every resume fetches the list from the server, saves it to the local
 * database, refills the shared mDataList and switches between the data and empty containers. The
 * adapter and the view holder both read that same list, and each row's holder picks its button
 * text and click action from the doctor's data status and service list. Stopping data sharing
 * calls the server and then reruns the same fetch to refresh the rows.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointDoctorServiceInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.enums.DataAccessStatus;
import taltedex.eh.com.datalibrary.http.postreq.DeauthDoctorReq;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Registered under this path so other modules can open it through the ARouter router as well as
 * through startDoctorListActivity.
 */
@Route(path = "/consultation/DoctorListActivity")
public class DoctorListActivity extends BaseTopBarActivity {

  /**
   * Passed to the QR code screen from both the menu button and the empty-state view, so that
   * screen receives the same entry source either way.
   */
  private static final String ENTRY_SOURCE_YOUR_PROVIDER = "your_provider";
  /**
   * Row layout inflated for every item in onCreateViewHolder.
   */
  static final int itemLayoutRes = ConsultationResources.layout.list_item_doctor;

  private RecyclerView rv_patients;
  /**
   * Backing list shared by the adapter and the fetch callback; the adapter reads it directly, so
   * any change here must be followed by a notify call.
   */
  private List<DoctorInfo> mDataList = new ArrayList<>();
  private DoctorListAdapter mListAdapter;
  private View llData, llNoData;
  /**
   * Single dialog instance used by the list fetch and the deauthorization request, created in
   * initView and dismissed in onDestroy.
   */
  private LoadingDialog loadingDialog;

  @Override
  protected int getContentLayoutId() {
    return ConsultationResources.layout.activity_doctor_list;
  }

  @Override
  protected void onPageCreated(Bundle savedInstanceState) {
    initView();
  }

  /**
   * The dialog, containers and adapter set up here must exist before updateDoctorList runs, since
   * it uses all of them without null checks.
   */
  private void initView() {
    loadingDialog = new LoadingDialog(this);
    useDefaultBackIcon();
    setTitleSize(20);
    setTitle(getResources().getString(AppResources.string.onboarding_welcome_your_provider));
    setToolbarColor(androidx.core.content.ContextCompat.getColor(DoctorListActivity.this,
        ConsultationResources.color.consultation_colorPrimary));
    setNavigationIcon(R.drawable.ic_back, () -> DoctorListActivity.this.finish());
    setMenu1Item("more", ConsultationResources.drawable.ic_add_white,
        () -> ShowAuthQRCodeActivity.intentTo(DoctorListActivity.this, ENTRY_SOURCE_YOUR_PROVIDER));

    rv_patients = findViewById(ConsultationResources.id.rv_data);
    llData = findViewById(ConsultationResources.id.ll_data);
    llNoData = findViewById(ConsultationResources.id.ll_no_data);
    // Both containers start hidden; the first server response decides which one becomes visible.
    llData.setVisibility(View.GONE);
    llNoData.setVisibility(View.GONE);

    // Tapping the empty state opens the same QR code screen as the menu button.
    llNoData.setOnClickListener(
        v -> ShowAuthQRCodeActivity.intentTo(DoctorListActivity.this, ENTRY_SOURCE_YOUR_PROVIDER));

    mListAdapter = new DoctorListAdapter();
    rv_patients.setAdapter(mListAdapter);
  }

  @Override
  protected void onDestroy() {
    // Dismissed before super so a dialog still showing is not left attached to the finishing
    // activity's window.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here rather than in onPageCreated refreshes the list whenever the screen returns to
    // the foreground, for example after the QR code screen closes.
    updateDoctorList();
  }

  private void updateDoctorList() {
    loadingDialog.show();
    // The observer is passed through the base activity's manageObserver before the request is
    // made.
    ServerApi.getDoctorList(manageObserver(new HttpObserver<List<DoctorInfo>>() {
      @Override
      public void onSuccess(List<DoctorInfo> doctorInfos) {
        loadingDialog.dismiss();

        // A null or empty response shows the empty state and returns before mDataList is cleared
        // or the database is written.
        if (doctorInfos == null || doctorInfos.size() <= 0) {
          llData.setVisibility(View.GONE);
          llNoData.setVisibility(View.VISIBLE);
          return;
        }
        AppLog.d("获取已经绑定的医生列表成功");
        // Cleared before adding so a refetch replaces the rows instead of appending duplicates.
        mDataList.clear();
        // 保存获取到的医生信息到指定数据库表
        QbUsersDbManager.getInstance().saveDoctorList(doctorInfos);

        mDataList.addAll(doctorInfos);
        mListAdapter.notifyDataSetChanged();

        // Two or more doctors use the plural title; with one doctor, for example, the singular
        // title from initView is restored.
        if (mDataList.size() >= 2) {
          setTitle(getResources()
              .getString(AppResources.string.consultation_ultrasound_your_providers));
        } else {
          setTitle(getResources().getString(AppResources.string.onboarding_welcome_your_provider));
        }

        llData.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
      }

      @Override
      public void onServerError(String code, ApiErrorResponse response) {
        AppLog.d("获取已经绑定的医生列表失败");
        loadingDialog.dismiss();
        llData.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
      }
    }));
  }

  /**
   * Inner, non-static holder so its listeners can reach the activity's dialogs, strings and fetch
   * method.
   */
  class DoctorViewHolder extends RecyclerView.ViewHolder {

    private ImageView iv_avatar;
    private ImageView ivStopShare;
    private TextView tv_name;
    private TextView tv_email;
    private TextView tvConsultation;
    /**
     * Doctor bound in the last setData call; the click listeners and deauthorizationDoctor read
     * it.
     */
    private DoctorInfo mDoctorInfo;

    public DoctorViewHolder(View itemView) {
      super(itemView);
      iv_avatar = itemView.findViewById(ConsultationResources.id.iv_avatar);
      tv_name = itemView.findViewById(ConsultationResources.id.tv_name);
      tv_email = itemView.findViewById(ConsultationResources.id.tv_email);
      tvConsultation = itemView.findViewById(ConsultationResources.id.tv_consultation);
      ivStopShare = itemView.findViewById(ConsultationResources.id.iv_stop_share);
    }

    public void setData(DoctorInfo doctorInfo) {
      // A null item returns before any view is touched.
      if (doctorInfo == null) {
        return;
      }
      mDoctorInfo = doctorInfo;

      GlideHelper.loadIntoView(itemView.getContext(), mDoctorInfo.getAvatar(), iv_avatar,
          R.drawable.ic_my_doctor_default_avatar);

      tv_name.setText(mDoctorInfo.getName());
      tv_email.setText(mDoctorInfo.getEmail());

      // The stop-sharing icon shows only when the status text equals CAN_ACCESS; INVISIBLE, unlike
      // GONE, keeps its layout space.
      ivStopShare.setVisibility(
          DataAccessStatus.CAN_ACCESS.getText().equals(mDoctorInfo.getDataStatus()) ? View.VISIBLE
              : View.INVISIBLE);

      final boolean isConsultable;
      // 检查医生是否提供服务
      final ArrayList<AppointDoctorServiceInfo> mDoctorServiceList =
          doctorInfo.getConsulTypeInfos();
      // A doctor counts as consultable when the service list has at least one entry; null or empty
      // means not consultable.
      if (mDoctorServiceList != null && mDoctorServiceList.size() > 0) {
        isConsultable = true;
      } else {
        isConsultable = false;
      }

      // 解除医生绑定
      ivStopShare.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Consultable doctors get only an information dialog, so sharing cannot be stopped while
          // services exist; otherwise a yes/no dialog asks for confirmation.
          if (isConsultable) {
            new ConsultationTipsDialog(DoctorListActivity.this).builder()
                .setMessageText(getString(AppResources.string.consultation_cannot_stop_data_sharing))
                .setConfirmText(getString(AppResources.string.common_ok), null).show();
          } else {
            ConsultationTipsDialog dialog = new ConsultationTipsDialog(DoctorListActivity.this);
            dialog.builder()
                .setMessageText(getString(AppResources.string.consultation_stop_data_share_msg))
                .setCancelText(getString(AppResources.string.common_no), new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                  }
                }).setConfirmText(getString(AppResources.string.common_yes), new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Only the Yes button sends the deauthorization request.
                deauthorizationDoctor();
              }
            }).show();
          }
        }
      });

      // The CAN_NOT_ACCESS check comes first, so a doctor with stopped sharing gets the disabled
      // stopped label even when they offer services.
      if (DataAccessStatus.CAN_NOT_ACCESS.getText().equals(mDoctorInfo.getDataStatus())) {
        tvConsultation.setText(
            AppResources.string.consultation_ultrasound_stopped_data_sharing);
        setConsultationState(false);
      } else if (isConsultable) {
        tvConsultation.setText(
            AppResources.string.consultation_ultrasound_start_chat);
        setConsultationState(true);
      } else {
        // Neither stopped nor consultable: the button stays enabled and leads to booking.
        tvConsultation.setText(AppResources.string.consultation_book_an_appointment);
        setConsultationState(true);
      }

      tvConsultation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (isConsultable) {
            // Chat is refused with an error dialog while the app-wide chat initialization flag is
            // still false.
            if (!App.isInitQuickBloxFinish) {
              QBChatControlUtil.getInstance().showInitErrorDialog(DoctorListActivity.this);
              return;
            }

            showLoadingDialog();
            // getOuterActivity is used because inside this anonymous listener this refers to the
            // listener, not the activity.
            QBChatControlUtil.getInstance()
                .gotoChatActivity(getOuterActivity(), mDoctorInfo.getUserId(),
                    new QBChatControlUtil.StartChatCallback() {
                      @Override
                      public void onSuccess() {
                        dismissLoadingDialog();
                      }

                      @Override
                      public void onFail() {
                        // Failure shows a network error toast and then dismisses the loading
                        // dialog; success only dismisses it.
                        ToastUtils.shortToast(
                            getString(AppResources.string.common_connect_network_error));
                        dismissLoadingDialog();
                      }
                    });
          } else {
            AppLog.d("预约的医生：" + mDoctorInfo.getDoctorId() + " name：" + mDoctorInfo.getName());
            // Booking does not pass this doctor on; it opens the provider chooser with only the
            // activity as context.
            ChooseProviderActivity.gotoChooseProviderActivity(DoctorListActivity.this);
          }
        }
      });
    }

    final DoctorListActivity getOuterActivity() {
      return DoctorListActivity.this;
    }

    private void deauthorizationDoctor() {
      // Uses the shared loadingDialog; on success updateDoctorList shows it again for the refetch.
      loadingDialog.show();
      final DeauthDoctorReq mDeauthDoctorReq = new DeauthDoctorReq();
      mDeauthDoctorReq.doctorId = mDoctorInfo.getDoctorId();

      // The request is keyed by the doctor's user id, not the doctor id.
      ServerApi.unSubDoctor(mDoctorInfo.getUserId(), manageObserver(new HttpObserver<RespEmpty>() {
        @Override
        public void onSuccess(RespEmpty respEmpty) {
          loadingDialog.dismiss();
          // Refetching rebuilds every row from the server, so the removed doctor disappears
          // without any local list edit.
          updateDoctorList();
        }

        @Override
        public void onServerError(String code, ApiErrorResponse response) {
          loadingDialog.dismiss();

          // Falls back to a generic network error when the server gives no error body.
          if (response != null) {
            ToastUtils.shortToast(response.getMessage());
          } else {
            ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
          }
        }
      }));
    }

    /**
     * Enabled and clickable are set together with the look, so a disabled button both appears
     * muted and ignores taps.
     */
    private void setConsultationState(boolean able) {
      if (able) {
        tvConsultation.setBackgroundResource(
            ConsultationResources.drawable.shape_rounded_rectangle_a34fef_20);
        tvConsultation.setClickable(true);
        tvConsultation.setEnabled(true);
        tvConsultation.setTextColor(
            DoctorListActivity.this.getResources().getColor(ConsultationResources.color.surface_primary));
      } else {
        tvConsultation.setBackgroundResource(
            ConsultationResources.drawable.shape_bg_transparent_stoke_313131_20);
        tvConsultation.setClickable(false);
        tvConsultation.setEnabled(false);
        tvConsultation.setTextColor(
            DoctorListActivity.this.getResources().getColor(ConsultationResources.color.consultation_33333333));
      }
    }
  }

  /**
   * Reads and writes the activity's mDataList directly; each mutator calls notifyDataSetChanged,
   * which rebinds every row.
   */
  public class DoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void add(DoctorInfo info) {
      mDataList.add(info);
      notifyDataSetChanged();
    }

    public void addAll(List<DoctorInfo> mDoctorInfos) {
      mDataList.addAll(mDoctorInfos);
      notifyDataSetChanged();
    }

    public void clear() {
      mDataList.clear();
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
      return new DoctorViewHolder(itemView);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DoctorViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((DoctorViewHolder) holder).setData(mDataList.get(position));
    }
  }

  /**
   * Starts the activity with an explicit intent and no extras.
   */
  public static void startDoctorListActivity(Context context) {
    Intent intent = new Intent(context, DoctorListActivity.class);
    context.startActivity(intent);
  }
}
