/*
 * Edits an existing reminder or creates a new one, and returns the outcome to the activity that
 * started it. The caller passes a reminder DTO as an intent extra, and reminderItemDTO is the one
 * mutable model the whole screen shares. Each picker callback and text watcher writes into that
 * DTO first. It then either re-renders every row through setReminder2View or only re-evaluates the
 * save button. Save sends the DTO to ReminderModel.updateReminder and delete sends its id to
 * deleteReminder. Both finish through setResultAndFinish, where the result code tells the caller
 * which of the two happened.
 */
package taltedex.eh.com.profile.view.reminder.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.datalibrary.enums.RepeatType;
import taltedex.eh.com.profile.view.reminder.ReminderModel;
import taltedex.eh.com.profile.view.reminder.edit.dialog.NaturalDaySelectDialog;
import taltedex.eh.com.profile.view.reminder.edit.dialog.OvulationDateSelectDialog;
import taltedex.eh.com.profile.view.reminder.edit.dialog.RepeatTimeSelectDialog;
import taltedex.eh.com.profile.view.reminder.edit.dialog.RepeatTypeSelectDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ReminderEditActivity extends TopBarBaseActivity
{
    /**
     * Extra key under which the finished reminder is returned to the caller, whether it was saved
     * or deleted.
     */
    public static final String RESULT_KEY_REMINDER = "RESULT_KEY_REMINDER";
    /**
     * Extra key that start() uses to pass the reminder in and onPageCreated uses to read it back.
     */
    private static final String ARGS_KEY_REMINDER = "ARGS_KEY_REMINDER";
    /**
     * Maps a RepeatType string to its localized label for the repeat row. It is filled in
     * onPageCreated before the first setReminder2View call, which reads it.
     */
    private final Map<String, String> repeatTypes = new HashMap<>();
    private final ReminderModel reminderModel = new ReminderModel();
    private EditText etReminderName;
    private ImageView ivReminderName;
    private ReminderEditItemView reminderRepeatItemView;
    private ReminderEditItemView reminderTimeItemView;
    private ReminderEditItemView reminderStartItemView;
    private ReminderEditItemView reminderEndItemView;
    private EditText etAddaNote;
    private TextView tvNoteCount;
    private TextView tvSave;
    private TextView tvDelete;
    /**
     * The reminder being edited. Pickers and watchers mutate it in place, and after a successful
     * save it is replaced by the server's copy.
     */
    private RemindersDTO.ItemsDTO reminderItemDTO;

    /**
     * Returns false and shows a toast when both bounds are present and start is not before end. It
     * returns true when either bound is missing, so a half-filled range passes this check and is
     * caught later by setTvSaveStatus.
     */
    private boolean checkEndTime(RemindersDTO.ItemsDTO reminderItemsDTO)
    {
        if (reminderItemsDTO.getStart() != null && reminderItemsDTO.getEnd() != null)//我们提交的reminder不包含保存时间 只有日期 所以需要标准化一下时间
        {
            long startTime, endTime;
            String reminderType = reminderItemsDTO.getReminderType();
            // These four types store start and end as yyyy-MM-dd dates. Midnight is appended so
            // both sides compare as whole days.
            if (reminderType.equals(ReminderType.Medication.toString())
                    || reminderType.equals(ReminderType.Custom.toString())
                    || reminderType.equals(ReminderType.VITAMINS.toString())
                    || reminderType.equals(ReminderType.WEIGHT.toString())
            )
            {
                startTime = DateUtil.stringDateToLong(reminderItemsDTO.getStart() + " 00:00:00");
                endTime = DateUtil.stringDateToLong(reminderItemsDTO.getEnd() + " 00:00:00");
            }
            else
            {
                // Other types store signed ovulation-day offsets. With the Intercourse defaults
                // "-5" and "+1", parseLong gives -5 and 1, and the check passes.
                startTime = Long.parseLong(reminderItemsDTO.getStart());
                endTime = Long.parseLong(reminderItemsDTO.getEnd());
            }
            //start < end
            if (startTime >= endTime)
            {
                ToastUtils.longToast(getResources().getString(R.string.common_se0d2f21));
                return false;
            }
        }
        return true;
    }

    private void deleteReminder()
    {
        // Runs the request on the io scheduler and delivers callbacks on the main thread, so the
        // dialog and toast calls happen on the UI thread. The loading dialog opens on subscribe
        // and is dismissed in both the server-error and success callbacks.
        reminderModel.deleteReminder(reminderItemDTO.getReminderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Object>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        super.onSubscribe(d);
                        showLoadingDialog();
                    }

                    @Override
                    public void onServerError(String apiPath, ApiErrorResponse apiErrorResponse)
                    {
                        ToastUtils.longToast(apiErrorResponse.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result)
                    {
                        // Passing true makes the caller receive RESULT_CANCELED, which marks the
                        // reminder as deleted rather than saved.
                        setResultAndFinish(true);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Builds the label for the reminder-time row, and returns null if either input is null.
     * Monthly adds the second element of getMonthDay and Weekly adds the short weekday name, each
     * followed by ", ". Other repeat types show only the clock time. For example, a Daily time of
     * 21:05 becomes "9:05 PM".
     */
    public static String getRepeatTimeText(String repeatTime, String repeatType)
    {
        if (repeatTime == null || repeatType == null)
        {
            return null;
        }
        String monthDay = "", weekDay = "";
        if (repeatType.equals(RepeatType.Monthly.toString()))
        {
            monthDay = DateUtil.getMonthDay(App.getInstance(), repeatTime)[1] + ", ";
        }
        else if (repeatType.equals(RepeatType.Weekly.toString()))
        {
            weekDay = DateUtil.getDayForWeekShort(App.getInstance(), repeatTime) + ", ";
        }
        Date date = DateUtil.stringToDate(repeatTime);
        // Locale.US keeps the AM/PM marker in English whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
        return monthDay + weekDay + sdf.format(date).toUpperCase();
    }

    /**
     * Turns a start or end value into row text. Date-type reminders show month/day/year. Other
     * types read the value as an ovulation offset and choose singular or plural wording.
     */
    private String getStartOrEndTimeText(String value, String reminderType)
    {
        if (value == null)
        {
            return null;
        }
        if (reminderType.equals(ReminderType.Medication.toString())
                || reminderType.equals(ReminderType.Custom.toString())
                || reminderType.equals(ReminderType.VITAMINS.toString())
                || reminderType.equals(ReminderType.WEIGHT.toString())
        )
        {
            Date date = DateUtil.parseString(value + " 00:00:00");
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            return sdf.format(date);
        }
        else
        {
            // parseInt accepts a leading plus sign, so the default "+1" reads as 1 and gets the
            // singular "past ovulation" text. A value of -5 shows the plural "before" text with
            // "5".
            int intValue = Integer.parseInt(value);
            if (intValue < 0)
            {
                if (intValue == -1)
                {
                    return getString(R.string.profile_reminder_n_day_before_ovulation, String.valueOf(-intValue));
                }
                else
                {
                    return getString(R.string.profile_reminder_n_days_before_ovulation, String.valueOf(-intValue));
                }
            }
            else if (intValue == 0)
            {
                return getString(R.string.common_ovulation_day);
            }
            else if (intValue == 1)
            {
                return getString(R.string.profile_reminder_n_day_past_ovulation, String.valueOf(intValue));
            }
            else
            {
                return getString(R.string.profile_reminder_n_days_past_ovulation, String.valueOf(intValue));
            }
        }
    }

    /**
     * Looks up the views and wires each item row to its picker. Save and delete are wired to their
     * requests. The two text watchers attached here also fire when setReminder2View calls setText,
     * and they write the text back into the DTO.
     */
    private void initView()
    {

        etReminderName = findViewById(taltedex.eh.com.profile.R.id.et_reminder_name);
        ivReminderName = findViewById(taltedex.eh.com.profile.R.id.iv_reminder_name);
        reminderRepeatItemView = findViewById(taltedex.eh.com.profile.R.id.item_repeat);
        reminderTimeItemView = findViewById(taltedex.eh.com.profile.R.id.item_reminder_time);
        reminderStartItemView = findViewById(taltedex.eh.com.profile.R.id.item_reminder_start);
        reminderEndItemView = findViewById(taltedex.eh.com.profile.R.id.item_reminder_end);
        etAddaNote = findViewById(taltedex.eh.com.profile.R.id.et_add_a_note);
        tvNoteCount = findViewById(taltedex.eh.com.profile.R.id.tv_note_count);
        tvSave = findViewById(taltedex.eh.com.profile.R.id.tv_save);
        tvDelete = findViewById(taltedex.eh.com.profile.R.id.tv_delete);
        etReminderName.addTextChangedListener(new ReminderNameTextWatcher());
        reminderRepeatItemView.setItemName(getString(R.string.common_repeat));
        reminderTimeItemView.setItemName(getString(R.string.profile_reminder_reminder_time));
        reminderStartItemView.setItemName(getString(R.string.profile_reminder_reminder_start));
        reminderEndItemView.setItemName(getString(R.string.profile_reminder_reminder_end));
        etAddaNote.addTextChangedListener(new AddNoteTextWatcher());
        reminderRepeatItemView.setOnSelectAction(this::showRepeatPicker);
        reminderTimeItemView.setOnSelectAction(this::showRepeatTimePicker);
        reminderStartItemView.setOnSelectAction(this::showStartTimePicker);
        reminderEndItemView.setOnSelectAction(this::showEndTimePicker);
        tvSave.setOnClickListener(v -> updateReminder());
        tvDelete.setOnClickListener(v -> deleteReminder());
    }

    /**
     * A reminder counts as new when no DTO was passed in or the DTO has no server id. start() may
     * pass null for this purpose.
     */
    private boolean isNewAddReminder()
    {
        return reminderItemDTO == null || reminderItemDTO.getReminderId() == null;
    }

    private boolean isOvulationType()
    {
        // True for every type outside this list. It matches the date-type checks in checkEndTime
        // and getStartOrEndTimeText, and the pickers choose their dialog by this test alone.
        return !reminderItemDTO.getReminderType().equals(ReminderType.Custom.toString()) && !reminderItemDTO.getReminderType().equals(ReminderType.Medication.toString()) && !reminderItemDTO.getReminderType().equals(ReminderType.VITAMINS.toString()) && !reminderItemDTO.getReminderType().equals(ReminderType.WEIGHT.toString());
    }

    @Override
    protected int getContentLayoutId()
    {
        return taltedex.eh.com.profile.R.layout.profile_reminder_edit;
    }

    /**
     * initView must run before the DTO is read, because the defaults chosen below are rendered
     * into views that must already be bound. After that the repeat labels are loaded, missing
     * fields are defaulted, and controls are locked by reminder type.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState)
    {
        initView();
        repeatTypes.put(RepeatType.NoRepeat.toString(), getString(R.string.common_no_repeat));
        repeatTypes.put(RepeatType.Daily.toString(), getString(R.string.common_daily));
        repeatTypes.put(RepeatType.Weekly.toString(), getString(R.string.common_weekly));
        repeatTypes.put(RepeatType.Monthly.toString(), getString(R.string.common_monthly));
        reminderItemDTO = (RemindersDTO.ItemsDTO) getIntent().getSerializableExtra(ARGS_KEY_REMINDER);
        if (isNewAddReminder())
        {
            setTitle(getString(R.string.profile_reminder_add_new_reminder));
            // A new reminder always starts as a Custom type with Daily repeat.
            reminderItemDTO = new RemindersDTO.ItemsDTO();
            reminderItemDTO.setReminderType(ReminderType.Custom.toString());
            reminderItemDTO.setRepeatType(RepeatType.Daily.toString());
        }
        else
        {
            setTitle(reminderItemDTO.getTitle());
            if (reminderItemDTO.getReminderType().equals(ReminderType.Intercourse.toString()))
            {

                if (reminderItemDTO.getStart() == null)
                {
                    // Intercourse reminders with no saved range default to five days before
                    // ovulation through one day after it.
                    reminderItemDTO.setStart("-5");
                }
                if (reminderItemDTO.getEnd() == null)
                {
                    reminderItemDTO.setEnd("+1");
                }
            }
            if (reminderItemDTO.getRepeatType() == null)
            {
                // A repeat type must be set here, because setReminder2View calls equals on it
                // without a null check.
                reminderItemDTO.setRepeatType(RepeatType.Daily.toString());
            }
        }
        setTitleTextSize(20.0F);
        // Only the four date-based types allow changing the repeat type. Other reminder types keep
        // their repeat row disabled.
        boolean isCustomReminder = reminderItemDTO.getReminderType().equals(ReminderType.Custom.toString()) || reminderItemDTO.getReminderType().equals(ReminderType.Medication.toString()) || reminderItemDTO.getReminderType().equals(ReminderType.VITAMINS.toString()) || reminderItemDTO.getReminderType().equals(ReminderType.WEIGHT.toString());

        reminderRepeatItemView.setEnabled(isCustomReminder);
        boolean isCustomType = reminderItemDTO.getReminderType().equals(ReminderType.Custom.toString());
        if (!isCustomType)
        {
            // For non-Custom types the title is fixed. The edit icon is hidden and the start
            // padding is reset to fill the space it left.
            etReminderName.setEnabled(false);
            ivReminderName.setVisibility(View.GONE);
            int paddingStart = getResources().getDimensionPixelOffset(taltedex.eh.com.shop2.R.dimen.util_19_dp);
            etReminderName.setPaddingRelative(paddingStart, etReminderName.getPaddingTop(), etReminderName.getPaddingEnd(), etReminderName.getPaddingBottom());
        }
        if (isNewAddReminder() || !isCustomType)
        {
            // Delete is offered only for existing Custom reminders. Otherwise the button is hidden
            // and save is resized to a fixed width and height.
            tvDelete.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSave.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(taltedex.eh.com.shop2.R.dimen.util_271_dp);
            layoutParams.height = getResources().getDimensionPixelOffset(taltedex.eh.com.shop2.R.dimen.util_43_dp);
            tvSave.setLayoutParams(layoutParams);
        }
        setReminder2View(reminderItemDTO);
    }

    /**
     * Re-renders every row from the DTO. Each picker calls it after changing a field, so derived
     * states stay consistent: the enabled rows and the save button.
     */
    private void setReminder2View(RemindersDTO.ItemsDTO itemsDTO)
    {
        etReminderName.setText(itemsDTO.getTitle());
        etReminderName.setSelection(etReminderName.getText().length());
        reminderRepeatItemView.setTimeText(repeatTypes.get(itemsDTO.getRepeatType()));
        reminderTimeItemView.setTimeText(getRepeatTimeText(itemsDTO.getRepeatTime(), itemsDTO.getRepeatType()));
        String startText = getStartOrEndTimeText(itemsDTO.getStart(), itemsDTO.getReminderType());
        reminderStartItemView.setTimeText(startText);
        String endText = getStartOrEndTimeText(itemsDTO.getEnd(), itemsDTO.getReminderType());
        reminderEndItemView.setTimeText(endText);
        etAddaNote.setText(itemsDTO.getNotification());
        etAddaNote.setSelection(etAddaNote.getText().length());
        boolean isNoRepeat = itemsDTO.getRepeatType().equals(RepeatType.NoRepeat.toString());
        // NoRepeat disables both range rows. The end row also stays disabled until a start is
        // chosen, so the end picker normally opens only when a start exists.
        reminderStartItemView.setEnabled(!isNoRepeat);
        reminderEndItemView.setEnabled(!isNoRepeat && itemsDTO.getStart() != null);
        setTvSaveStatus(itemsDTO);
    }

    /**
     * Both outcomes return the DTO. RESULT_OK means it was saved, and the DTO is then the server's
     * copy. RESULT_CANCELED means it was deleted.
     */
    private void setResultAndFinish(boolean isDeleted)
    {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_REMINDER, reminderItemDTO);
        if (isDeleted)
        {
            setResult(RESULT_CANCELED, intent);
        }
        else
        {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Save needs a repeat time, a title and a note. Start and end must be both set or both unset.
     * For example, a chosen start with a cleared end keeps save disabled until an end is picked.
     */
    private void setTvSaveStatus(RemindersDTO.ItemsDTO itemsDTO)
    {
        boolean startCheck = (itemsDTO.getStart() == null && itemsDTO.getEnd() == null) || (itemsDTO.getStart() != null && itemsDTO.getEnd() != null);
        boolean isSaveEnable = itemsDTO.getRepeatTime() != null && itemsDTO.getTitle() != null && itemsDTO.getNotification() != null && startCheck;
        tvSave.setEnabled(isSaveEnable);
    }

    private void showEndTimePicker()
    {
        // The previous end is kept so a choice that fails checkEndTime can be rolled back. The
        // dialog then stays open for another choice.
        String tempEnd = reminderItemDTO.getEnd();
        if (isOvulationType())
        {
            OvulationDateSelectDialog.create(this).setTitleRes(R.string.profile_reminder_reminder_end).setDefaultSelectedOvulationDay(reminderItemDTO.getEnd()).setOnSelectDoneListener((dialog, defaultSelectedOvulationDay) ->
            {
                reminderItemDTO.setEnd(defaultSelectedOvulationDay);
                if (checkEndTime(reminderItemDTO))
                {
                    setReminder2View(reminderItemDTO);
                    dialog.dismiss();
                }
                else
                {
                    reminderItemDTO.setEnd(tempEnd);
                }
            }).show();
        }
        else
        {
            NaturalDaySelectDialog dialog = NaturalDaySelectDialog.create(this);
            dialog.setOnSelectDoneListener((d, date) ->
            {
                reminderItemDTO.setEnd(DateUtil.formatTimestampUS(date, "yyyy-MM-dd"));
                if (checkEndTime(reminderItemDTO))
                {
                    setReminder2View(reminderItemDTO);
                    dialog.dismiss();
                }
                else
                {
                    reminderItemDTO.setEnd(tempEnd);
                }
            }).show();

            // The dialog is configured after show(). The year range runs from the current year to
            // nine years later. The second date passed is the day after the current start.
            Date selectedDate = DateUtil.parseString(tempEnd + " 00:00:00");
            Date minDate = DateUtil.parseString(reminderItemDTO.getStart() + " 00:00:00");
            int year = Calendar.getInstance().get(Calendar.YEAR);
            dialog.setTitleRes(R.string.profile_reminder_reminder_end).setYearFrame(year, year + 9).setSelectedDate(selectedDate, LocalDateTime.fromDateFields(minDate).plusDays(1).toDate());
        }
    }

    /**
     * Changing the repeat type clears the repeat time, start and end, because their meaning
     * depends on the type. Save stays disabled until a new repeat time is picked.
     */
    private void showRepeatPicker()
    {
        RepeatTypeSelectDialog.create(this).setDefaultSelectedRepeatTime(reminderItemDTO.getRepeatType()).setOnSelectDoneListener((dialog, repeatType) ->
        {
            reminderItemDTO.setRepeatType(repeatType);
            reminderItemDTO.setRepeatTime(null);
            reminderItemDTO.setStart(null);
            reminderItemDTO.setEnd(null);
            setReminder2View(reminderItemDTO);
            dialog.dismiss();
        }).show();
    }

    private void showRepeatTimePicker()
    {
        // The dialog receives the current repeat type, so it can offer choices that match it. The
        // chosen time is stored and the rows re-rendered.
        RepeatTimeSelectDialog.create(this, reminderItemDTO.getRepeatType()).setDefaultSelectedTime(reminderItemDTO.getRepeatTime()).setOnSelectDoneListener((dialog, repeatTime) ->
        {
            reminderItemDTO.setRepeatTime(repeatTime);
            setReminder2View(reminderItemDTO);
        }).show();
    }

    /**
     * A new start always clears the end. The user must then pick an end again, and that end is
     * checked against the new start.
     */
    private void showStartTimePicker()
    {
        if (isOvulationType())
        {
            OvulationDateSelectDialog.create(this).setTitleRes(R.string.profile_reminder_reminder_start).setDefaultSelectedOvulationDay(reminderItemDTO.getStart()).setOnSelectDoneListener((dialog, defaultSelectedOvulationDay) ->
            {
                reminderItemDTO.setStart(defaultSelectedOvulationDay);
                // Clearing the end also disables save, because only one bound is then set.
                reminderItemDTO.setEnd(null);
                setReminder2View(reminderItemDTO);
                dialog.dismiss();
            }).show();
        }
        else
        {
            NaturalDaySelectDialog dialog = NaturalDaySelectDialog.create(this);
            // If there is no start yet, the picker falls back to the current moment.
            Date selectedDate = DateUtil.parseString(reminderItemDTO.getStart() + " 23:59:59");
            if (selectedDate == null)
            {
                selectedDate = new Date();
            }
            Calendar.getInstance().setTime(selectedDate);
            int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
            dialog.setOnSelectDoneListener((d, date) ->
            {
                reminderItemDTO.setStart(DateUtil.formatTimestampUS(date, "yyyy-MM-dd"));
                reminderItemDTO.setEnd(null);
                setReminder2View(reminderItemDTO);
                d.dismiss();
            }).show();
            // The year range covers selectedYear and the following year. The second date argument
            // is the current moment.
            dialog.setTitleRes(R.string.profile_reminder_reminder_start).setYearFrame(selectedYear, selectedYear + 1).setSelectedDate(selectedDate, new Date());
        }
    }

    /**
     * Uses request code 0. Passing a null item opens the screen in add mode.
     */
    public static void start(Activity context, RemindersDTO.ItemsDTO reminderItem)
    {
        Intent intent = new Intent(context, ReminderEditActivity.class);
        intent.putExtra(ARGS_KEY_REMINDER, reminderItem);
        context.startActivityForResult(intent, 0);
    }

    private void updateReminder()
    {
        // Every save marks the reminder as enabled before it is sent.
        reminderItemDTO.setEnable(Boolean.TRUE);
        reminderModel.updateReminder(reminderItemDTO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<RemindersDTO.ItemsDTO>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                super.onSubscribe(d);
                showLoadingDialog();
            }

            @Override
            public void onServerError(String apiPath, ApiErrorResponse apiErrorResponse)
            {
                ToastUtils.longToast(apiErrorResponse.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(RemindersDTO.ItemsDTO result)
            {
                // The server's copy replaces the local DTO, so the caller receives the saved state
                // rather than the edited draft.
                reminderItemDTO = result;
                setResultAndFinish(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Stores the title on each edit and re-checks the save button.
     */
    private class ReminderNameTextWatcher extends SimpleTextWatcher
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            super.afterTextChanged(s);
            String title = s.toString();
            // Empty text is stored as null, so setTvSaveStatus treats a cleared title as missing.
            if (title.equals(""))
            {
                reminderItemDTO.setTitle(null);
            }
            else
            {
                reminderItemDTO.setTitle(title);
            }
            setTvSaveStatus(reminderItemDTO);
        }
    }

    /**
     * Keeps the note in the DTO and updates the character counter.
     */
    private class AddNoteTextWatcher extends SimpleTextWatcher
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            super.afterTextChanged(s);
            String note = s.toString();
            // As with the title, an empty note becomes null and disables save.
            if (note.equals(""))
            {
                reminderItemDTO.setNotification(null);
            }
            else
            {
                reminderItemDTO.setNotification(note);
            }
            setTvSaveStatus(reminderItemDTO);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            super.onTextChanged(s, start, before, count);
            // Shows the current length against 250. For example, a 12-character note shows
            // "12/250".
            tvNoteCount.setText(s.length() + "/250");
        }
    }

}
