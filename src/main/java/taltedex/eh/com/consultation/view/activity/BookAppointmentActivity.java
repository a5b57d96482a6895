/*
 * Lets the user pick a day on a calendar and then a time slot with a doctor, and locks that slot
 * before opening the consultation form. Month availability is fetched in windows of a few months
 * and stored in a static map keyed by day; the calendar's intercept listener reads the map to
 * block past or unavailable days. Selecting a day loads that day's slots into the list, and
 * tapping a free slot records its id and shows the book button. Booking locks the slot on the
 * server, then starts InitiateConsultationActivity and finishes. The map is cleared when the
 * activity is destroyed.
 */
package taltedex.eh.com.consultation.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointmentDateTimetable;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointmentTimetable;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.view.views.CalendarLinearLayout;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

/**
 * 内容：时间选择页面
 */

@Route(path = "/consultation/BookAppointmentActivity")
public class BookAppointmentActivity extends BaseActivity {

    /**
     * Width of each month request: a request starting in January asks for January through April,
     * and months up to that end are not requested again.
     */
    private static final int MAX_REQUEST_DATA_MONTH = 3;

    /**
     * Month availability keyed by the part of each AppointmentDate's date before the first space.
     * Filled by month responses, read by the calendar listeners, cleared in onDestroy; writes lock
     * on the map itself.
     */
    public static final Map<String, AppointmentDateTimetable.AppointmentDate> sAppointmentDateTimetable = new HashMap<>();

    TextView titleText;
    CalendarLayout calendarLayout;
    CalendarLinearLayout bottomContentLayout;
    CalendarView calendarView;
    /**
     * Abbreviated month name ("MMM") in the app language, used to build the title.
     */
    private SimpleDateFormat mMonthFormat;
    private Locale mLocale;
    RecyclerView dataRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Slots of the selected day, shown by DataListAdapter; emptied before each day request and
     * refilled on success.
     */
    private List<AppointmentTimetable.Appointment> mDataList = new ArrayList<>();
    ImageView pullArrow;
    public static final int ITEM_RESOURCE = ConsultationResources.layout.list_item_time;

    private String mDoctorId;
    private String mDoctorUserId;
    private int mInviteType;
    private String mCouponId;
    private String mCategoryName;
    /**
     * Id of the slot chosen in the list; sent to lockAppointment and passed to the next screen.
     */
    private String mSelectedAppointmentID;
    /**
     * Selected day as formatted by formatTimestampUS, used only by the book-click tracking event.
     */
    private String mSelectedSlotDate;
    View bookLayout;
    Button bookButton;
    /**
     * End month of the furthest window already requested; null before the first request and again
     * after a first request fails. Months up to it are skipped.
     */
    private LocalDateTime mMaxTime = null;

    /**
     * Index in mDataList of the chosen slot, -1 for none; reset whenever a day is selected,
     * because indexes refer to the previous day's list.
     */
    private int mSelectedPosition = -1;
    /**
     * The page-viewed event is sent at most once; this flag also marks the first successful month
     * response.
     */
    private boolean mHasTrackedPageViewed = false;

    /**
     * Clears the list and refreshes it before the request, so the previous day's slots disappear
     * while loading; on an error the list stays empty.
     */
    private void getAppointmentTimetableDay(String date) {
        showLoadingDialog();
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        // Times are requested for the device's default time zone id.
        ServerApi.getAppointmentTimetableDay(mDoctorUserId, TimeZone.getDefault().getID(), date,
                manageObserver(new HttpObserver<AppointmentTimetable>() {
                    @Override
                    public void onServerError(String s, ApiErrorResponse response) {
                        dismissLoadingDialog();
                        showToast(response.getMessage());
                    }

                    @Override
                    public void onSuccess(AppointmentTimetable appointmentTimetable) {
                        dismissLoadingDialog();
                        // A null response or null items still ends in a refresh, showing an empty
                        // list.
                        if (appointmentTimetable != null && appointmentTimetable.getItems() != null) {
                            mDataList.addAll(appointmentTimetable.getItems());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * The loading dialog appears only while mMaxTime is null, which is the first request or a
     * retry after a failed first request; later month requests load silently.
     */
    private void getAppointmentTimetableMonth(Date date) {
        if (mMaxTime == null) {
            showLoadingDialog();
        }
        LocalDateTime ldt = LocalDateTime.fromDateFields(date);
        // 已有请求过的数据了
        synchronized (BookAppointmentActivity.class) {
            if (mMaxTime != null) {
                // Returns when the requested year-month is not after mMaxTime's. With mMaxTime in
                // April of a year, a February request of that year returns, while May, or any
                // month of a later year, goes on.
                if (mMaxTime.getYear() > ldt.getYear() || ((mMaxTime.getYear() == ldt.getYear())
                        && (mMaxTime.getMonthOfYear() >= ldt.getMonthOfYear())))
                    return;
            } else {
                // Set before the response arrives, so month changes during the first request are
                // not sent again; later requests update mMaxTime only on success.
                mMaxTime = ldt.plusMonths(MAX_REQUEST_DATA_MONTH);
            }
        }

        // Both range ends are year-month strings, so the server gets whole months.
        String firstDay = DateUtil.formatTimestamp(date, "yyyy-MM");
        // Captured as final so both callbacks compare against the end of this request's own
        // window.
        final LocalDateTime maxTime = ldt.plusMonths(MAX_REQUEST_DATA_MONTH);
        String lastDay = DateUtil.formatTimestamp(maxTime.toDate(), "yyyy-MM");

        ServerApi.getAppointmentTimetableMonth(mDoctorUserId, TimeZone.getDefault().getID(), firstDay, lastDay,
                manageObserver(new HttpObserver<AppointmentDateTimetable>() {
                    @Override
                    public void onServerError(String s, ApiErrorResponse response) {
                        dismissLoadingDialog();
                        // The equality check leaves mMaxTime alone when another response has
                        // already moved it elsewhere.
                        synchronized (BookAppointmentActivity.class) {
                            // Forget the range recorded by a first request that failed, so it
                            // can be requested again.
                            if (mMaxTime != null && mMaxTime.equals(maxTime)) {
                                mMaxTime = null;
                            }
                        }
                        showToast(response.getMessage());
                    }

                    @Override
                    public void onSuccess(AppointmentDateTimetable appointmentDateTimetable) {
                        dismissLoadingDialog();
                        synchronized (BookAppointmentActivity.class) {
                            // Moves mMaxTime only forward, so a response arriving late for an
                            // earlier window cannot shrink it.
                            if (mMaxTime == null || mMaxTime.compareTo(maxTime) < 0) {
                                mMaxTime = maxTime;
                            }
                        }

                        // Read before trackPageViewedIfNeeded sets the flag, so it is true only
                        // for the first successful response.
                        final boolean isFirstLoad = !mHasTrackedPageViewed;
                        trackPageViewedIfNeeded(appointmentDateTimetable);

                        if (appointmentDateTimetable != null && appointmentDateTimetable.getItems() != null
                                && !appointmentDateTimetable.getItems().isEmpty()) {
                            synchronized (sAppointmentDateTimetable) {
                                for (AppointmentDateTimetable.AppointmentDate item : appointmentDateTimetable.getItems()) {
                                    if (item != null) {
                                        try {
                                            // A null date throws and the item is skipped by the
                                            // empty catch; a repeated day overwrites the earlier
                                            // entry.
                                            sAppointmentDateTimetable.put(item.getDate().split(" ")[0], item);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                            // On the first loaded response, scroll to its first available day. Any exception,
                            // including a date that fails to parse, ends the search without
                            // scrolling.
                            try {
                                // Parses the day part as yyyy-MM-dd to feed scrollToCalendar.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                for (AppointmentDateTimetable.AppointmentDate item : appointmentDateTimetable.getItems()) {
                                    if (isFirstLoad && item.isAvailable()) {
                                        LocalDate date = LocalDate.fromDateFields(sdf.parse(item.getDate().split(" ")[0]));
                                        calendarView.scrollToCalendar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), true);
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }));
    }

    /**
     * Sets the flag before computing anything, so a null or empty response still counts as tracked
     * and reports no available slot.
     */
    private void trackPageViewedIfNeeded(AppointmentDateTimetable appointmentDateTimetable) {
        if (mHasTrackedPageViewed) {
            return;
        }
        mHasTrackedPageViewed = true;

        boolean hasAvailableSlot = false;
        if (appointmentDateTimetable != null && appointmentDateTimetable.getItems() != null) {
            for (AppointmentDateTimetable.AppointmentDate item : appointmentDateTimetable.getItems()) {
                //如果有一个为可预约则认为整月都可预约
                if (item != null && item.isAvailable()) {
                    hasAvailableSlot = true;
                    break;
                }
            }
        }

        // mInviteType is mapped to the tracking consult type; the doctor user id and category name
        // come from the intent.
        ConsultationTrackV2Utils.trackBookAppointmentPageViewed(
                hasAvailableSlot,
                ConsultationTrackV2Utils.consultTypeOf(mInviteType),
                mDoctorUserId,
                mCategoryName
        );
    }

    public void onBtnBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ConsultationResources.layout.activity_book_appointment);
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToView(findViewById(android.R.id.content));

        titleText = findViewById(ConsultationResources.id.tv_title_text);
        calendarLayout = findViewById(ConsultationResources.id.calendar_layout);
        bottomContentLayout = findViewById(ConsultationResources.id.lay_bottom_content);
        calendarView = findViewById(ConsultationResources.id.calendar_view);
        dataRecyclerView = findViewById(ConsultationResources.id.rv_data);
        pullArrow = findViewById(ConsultationResources.id.iv_pull_arrow);
        bookLayout = findViewById(ConsultationResources.id.lay_book);
        bookButton = findViewById(ConsultationResources.id.btn_book);

        if (getIntent() != null) {
            mDoctorId = getIntent().getStringExtra("INTENT_EXTRA_DOCTOR_ID");
            mDoctorUserId = getIntent().getStringExtra("INTENT_EXTRA_DOCTOR_USER_ID");
            // A missing invite type defaults to 0.
            mInviteType = getIntent().getIntExtra("INTENT_EXTRA_INVITE_TYPE", 0);
            mCouponId = getIntent().getStringExtra("couponId");
            mCategoryName = getIntent().getStringExtra("INTENT_EXTRA_CATEGORY_NAME");
        }

        mLocale = LocaleUtil.getAppLanguage();
        mMonthFormat = new SimpleDateFormat("MMM", mLocale);
        // Initial title is the current abbreviated month followed by the year; later month changes
        // rewrite it as "year, month".
        TextViewUtils.setTextOrEmpty(titleText, mMonthFormat.format(new Date(System.currentTimeMillis()))
                + " " + LocalDateTime.now().getYear());
        mAdapter = new DataListAdapter();
        dataRecyclerView.setAdapter((DataListAdapter) mAdapter);
        bottomContentLayout.setRecyclerView(dataRecyclerView);

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning true blocks a day: any day before today, and any day not in the map or
                // marked unavailable. Days whose month has not loaded yet are therefore blocked.
                String timeKey = DateUtil.formatTimestamp(new Date(calendar.getTimeInMillis()), DateUtil.FROMAT_YYYYMMDD);
                boolean isAvailable = false;
                // An exception from the lookup leaves isAvailable false, so the day stays blocked.
                try {
                    if (sAppointmentDateTimetable.containsKey(timeKey)) {
                        isAvailable = sAppointmentDateTimetable.get(timeKey).isAvailable();
                    }
                } catch (Exception e) {

                }
                return new DateDay(calendar.getTimeInMillis()).before(new DateDay()) || !isAvailable;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                // Only taps on a blocked day show the toast.
                if (isClick) {
                    ToastUtils.longToast(AppResources.string.consultation_appointment_not_availability);
                }
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Clears the slot selection and hides the book area before the new day loads.
                mSelectedPosition = -1;
                bookLayout.setVisibility(View.GONE);
                String timeKey = DateUtil.formatTimestamp(new Date(calendar.getTimeInMillis()), DateUtil.FROMAT_YYYYMMDD);
                mSelectedSlotDate = DateUtil.formatTimestampUS(new Date(calendar.getTimeInMillis()), DateUtil.FROMAT_YYYYMMDD);
                // Uses the server's full date string when the day is in the map, otherwise the
                // formatted key.
                String timestamp = timeKey;
                if (sAppointmentDateTimetable.containsKey(timeKey)) {
                    timestamp = sAppointmentDateTimetable.get(timeKey).getDate();
                }
                getAppointmentTimetableDay(timestamp);
            }
        });
        // Builds day 15 of the shown month for the title, then moves one month ahead for the
        // request. After opening in January (window to April), paging to February requests March
        // and is skipped; paging to April requests May and fetches May through August.
        calendarView.setOnMonthChangeListener((year, month) -> {
            Calendar mCalendar = new Calendar();
            mCalendar.setYear(year);
            mCalendar.setMonth(month);
            mCalendar.setDay(15);
            Date date = new Date(mCalendar.getTimeInMillis());
            String monthNumber = mMonthFormat.format(date);
            TextViewUtils.setTextOrEmpty(titleText, mCalendar.getYear() + ", " + monthNumber);
            mCalendar.setMonth(month + 1);
            date = new Date(mCalendar.getTimeInMillis());
            getAppointmentTimetableMonth(date);
        });
        // The arrow reflects whether the calendar shows the month view or the week view.
        calendarView.setOnViewChangeListener(isMonthView -> {
            if (isMonthView) {
                pullArrow.setImageResource(R.drawable.ic_triangle_up_gray);
            } else {
                pullArrow.setImageResource(R.drawable.ic_triangle_down_gray);
            }
        });

        // First request for the current month; this sets mMaxTime three months ahead.
        getAppointmentTimetableMonth(new Date());
        findViewById(ConsultationResources.id.btn_back).setOnClickListener(v -> {
            onBtnBackClicked();
        });
        pullArrow.setOnClickListener(v -> {
            onPullClicked();
        });
        bookButton.setOnClickListener(v -> {
            onBtnBookClicked();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keys hold only a day, with no doctor, so without this the entries would carry over to
        // the next instance of the activity.
        synchronized (sAppointmentDateTimetable) {
            sAppointmentDateTimetable.clear();
        }
    }

    /**
     * Toggles the calendar layout between expanded and shrunk.
     */
    public void onPullClicked() {
        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
        } else {
            calendarLayout.expand();
        }
    }

    /**
     * One row per slot in mDataList, each bound through ItemViewHolder.
     */
    class DataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only returns ItemViewHolder.
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.bind(i, mDataList.get(i));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(ITEM_RESOURCE, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView stateText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(ConsultationResources.id.tv_time);
            stateText = itemView.findViewById(ConsultationResources.id.tv_state);
        }

        /**
         * Shows the text after the first space of the slot time, so "D 09:30" shows "09:30".
         * Without a space indexOf gives -1 and the whole string is kept; a null time falls to the
         * catch.
         */
        public void bind(int position, AppointmentTimetable.Appointment appointment) {
            String time;
            try {
                time = appointment.getTime().substring(appointment.getTime().indexOf(" ") + 1);
            } catch (Exception e) {
                time = appointment.getTime();
            }
            TextViewUtils.setTextOrEmpty(timeText, time);

            // A slot has three states: selected (primary color and check icon), booked (tertiary
            // color and label), or free. Only free slots get a click listener, so tapping the
            // selected slot does nothing.
            if (mSelectedPosition == position) {
                timeText.setTextColor(itemView.getResources().getColor(com.yuyh.library.imgsel.R.color.colorPrimary));
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("");
                stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_selected_purple), null);
                itemView.setOnClickListener(null);
            } else {
                if (appointment.isBooked()) {
                    timeText.setTextColor(ContextCompat.getColor(itemView.getContext(), AppResources.color.text_tertiary));
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(AppResources.string.consultation_booked);
                    stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    itemView.setOnClickListener(null);
                } else {
                    timeText.setTextColor(ContextCompat.getColor(itemView.getContext(), AppResources.color.text_primary));
                    stateText.setVisibility(View.GONE);
                    stateText.setText("");
                    stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                    // Stores the bound position and the slot id, then redraws every row so the
                    // previous selection returns to the free state, and shows the book area.
                    itemView.setOnClickListener(v -> {
                        // 选中某项
                        mSelectedPosition = position;
                        mSelectedAppointmentID = appointment.getId();
                        mAdapter.notifyDataSetChanged();
                        bookLayout.setVisibility(View.VISIBLE);
                    });
                }
            }
        }
    }

    /**
     * Sends the tracking event first, then locks the selected slot. On success it opens the
     * consultation form with the stored extras and finishes; on error it stays on this screen and
     * shows the server message. The book area is shown only after a slot is tapped, so
     * mSelectedAppointmentID is set by then.
     */
    public void onBtnBookClicked() {
        ConsultationTrackV2Utils.trackBookClick(mSelectedSlotDate, ConsultationTrackV2Utils.consultTypeOf(mInviteType), mDoctorUserId);
        showLoadingDialog();
        ServerApi.lockAppointment(mSelectedAppointmentID,
                manageObserver(new HttpObserver<RespEmpty>() {
                    @Override
                    public void onServerError(String s, ApiErrorResponse response) {
                        dismissLoadingDialog();
                        showToast(response.getMessage());
                    }

                    @Override
                    public void onSuccess(RespEmpty empty) {
                        dismissLoadingDialog();
                        startActivity(InitiateConsultationActivity.newIntent(BookAppointmentActivity.this,
                                mDoctorId, mDoctorUserId, mInviteType, mSelectedAppointmentID, mCouponId, mCategoryName));
                        finish();
                        AnimationUtils.enter(BookAppointmentActivity.this);
                    }
                }));
    }
}
