/*
 * Bottom sheet that lets the user pick one exercise duration from a list and returns the list,
 * with its enable flags, to a save listener. showDialog shows the dialog, copies the given items
 * into exerciseTimeList and hands them to TimeAdapter, which keeps its own list of the same
 * DailyExerciseTime objects. Each tap in the adapter toggles one item, turns every other item off
 * and reports the adapter list back, which replaces the contents of exerciseTimeList. The save
 * button then passes exerciseTimeList to OnSaveClickListener and closes the dialog.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseTime;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;

public class ExerciseTimeDialog {
    private Context mContext;
    private Dialog dialog;
    private TimeAdapter timeAdapter;
    private View contentView;
    ImageView cancelBtn;
    TextView saveBtn;
    RecyclerView timeList;
    private ExerciseTimeDialog.OnSaveClickListener clickListener;
    /**
     * This list is handed to the save listener. The same instance is cleared and refilled by
     * showDialog and by adapter callbacks, so a listener that keeps the reference sees those later
     * changes.
     */
    private List<DailyExerciseTime> exerciseTimeList;


    public interface OnSaveClickListener {
        void onSave(List<DailyExerciseTime> exerciseTimeList);
    }

    public ExerciseTimeDialog(Context context, ExerciseTimeDialog.OnSaveClickListener listener) {
        this.mContext = context;
        clickListener = listener;
        LayoutInflater mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.home_dialog_exercise_time, null);

        cancelBtn = contentView.findViewById(R.id.cancel);
        saveBtn = contentView.findViewById(R.id.save);
        timeList = contentView.findViewById(R.id.rv_time_list);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // 设置Dialog从底部弹出
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.homeBottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        exerciseTimeList = new ArrayList<>();
        cancelBtn.setOnClickListener(view1 -> onCancelClicked(view1));
        // Both buttons share onCancelClicked, which tells them apart by view id.
        saveBtn.setOnClickListener(view1 -> onCancelClicked(view1));

    }

    private void setDailyExerciseTimeList(Context context, List<DailyExerciseTime> dailyExerciseTimes) {
        // The adapter is created on the first call only and attached to the RecyclerView once;
        // later calls reuse it.
        if (timeAdapter == null) {
            // Each tap reports the adapter's whole list, so exerciseTimeList is refilled with its
            // entries rather than edited item by item.
            timeAdapter = new TimeAdapter(context, chooseList -> {
                if (exerciseTimeList == null) {
                    exerciseTimeList = new ArrayList<>();
                }
                exerciseTimeList.clear();
                if (chooseList != null) {
                    exerciseTimeList.addAll(chooseList);
                }
            });
            timeList.setAdapter(timeAdapter);
        }
        // With a null or empty list the method returns before setNewData, so the adapter keeps the
        // items from the previous showDialog call.
        if (dailyExerciseTimes == null || dailyExerciseTimes.size() <= 0) {
            return;
        }
        timeAdapter.setNewData(dailyExerciseTimes);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public void onCancelClicked(View view) {
        int id1 = view.getId();
        if (id1 == R.id.cancel) {
            dismiss();
        } else if (id1 == R.id.save) {
            // With no listener, the save tap only dismisses the dialog. A null list is replaced by
            // an empty one, so the listener never receives null.
            if (clickListener != null) {
                if (exerciseTimeList == null) {
                    exerciseTimeList = new ArrayList<>();
                }
                clickListener.onSave(exerciseTimeList);
            }
            dismiss();
        }
    }

    public void showDialog(List<DailyExerciseTime> dailyExerciseTimes) {
        dialog.show();
        // The items are copied into exerciseTimeList here, so saving without any tap returns the
        // incoming items with their enable flags unchanged.
        if (exerciseTimeList == null) {
            exerciseTimeList = new ArrayList<>();
        }
        exerciseTimeList.clear();
        if (dailyExerciseTimes != null) {
            exerciseTimeList.addAll(dailyExerciseTimes);
        }
        setDailyExerciseTimeList(mContext, exerciseTimeList);

    }

    public static class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ExerciseTimeDialog.TimeAdapter.ExerciseTimeHolder exerciseTimeHolder;
        private List<DailyExerciseTime> dailyExerciseTimeList;
        private AdapterCallback adapterCallback;
        private final static int ITEM_VIEW_RESOURCE = R.layout.home_list_round_item_check;
        private Context mContext;

        public interface AdapterCallback {
            void getChooseList(List<DailyExerciseTime> dailyExerciseTimes);
        }

        public List<DailyExerciseTime> getChooseDailyExerciseTimeList() {
            if (dailyExerciseTimeList == null)
                dailyExerciseTimeList = new ArrayList<>();
            return dailyExerciseTimeList;
        }

        public TimeAdapter(Context mContext, AdapterCallback adapterCallback) {
            this.mContext = mContext;
            dailyExerciseTimeList = new ArrayList<>();
            this.adapterCallback = adapterCallback;
        }

        @Override
        public int getItemCount() {
            if (dailyExerciseTimeList == null) {
                return 0;
            }
            return dailyExerciseTimeList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder ignores viewType and creates an ExerciseTimeHolder for every row,
            // so this cast holds.
            ExerciseTimeDialog.TimeAdapter.ExerciseTimeHolder exerciseTimeHolder = (ExerciseTimeDialog.TimeAdapter.ExerciseTimeHolder) holder;
            DailyExerciseTime dailyExerciseTime = dailyExerciseTimeList.get(position);
            exerciseTimeHolder.bind(position, dailyExerciseTime);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            exerciseTimeHolder = new ExerciseTimeHolder(LayoutInflater.from(mContext).inflate(ITEM_VIEW_RESOURCE, parent, false));
            return exerciseTimeHolder;
        }


        public class ExerciseTimeHolder extends RecyclerView.ViewHolder {
            private DailyExerciseTime dailyExerciseTime;
            private TextView tvTime;
            private int mPosition;

            public ExerciseTimeHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
            }

            void bind(int position, DailyExerciseTime exerciseTime) {
                mPosition = position;
                dailyExerciseTime = exerciseTime;
                tvTime.setText(dailyExerciseTime.getName());
                // An enabled item gets the highlighted text colour and outlined background, and a
                // disabled one gets the grey pair. The whole list is redrawn after each tap, so
                // the colours follow the flags.
                if (this.dailyExerciseTime.isEnable()) {
                    tvTime.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_9e3cff));
                    tvTime.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_stoke_9e3cf8_bg_white_100);
                } else {
                    tvTime.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_787878));
                    tvTime.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_stoke_999999_bg_white_100);
                }

                // The listener reads the holder fields mPosition and dailyExerciseTime, which the
                // latest bind updated, so a recycled holder acts on the item it now shows.
                // Example: with A enabled and B disabled, tapping B enables B, resetChooseState
                // turns A off, and the callback receives [A off, B on]. Tapping B again leaves
                // every item off.
                tvTime.setOnClickListener(view -> {
                    dailyExerciseTime.setEnable(!dailyExerciseTime.isEnable());
                    dailyExerciseTimeList.set(mPosition, dailyExerciseTime);
                    resetChooseState(mPosition);
                    notifyDataSetChanged();
                    if (adapterCallback != null) {
                        adapterCallback.getChooseList(dailyExerciseTimeList);
                    }
                });
            }


        }

        /**
         * Copies the entries into the adapter's own list, so later edits to the caller's list do
         * not change the rows. The DailyExerciseTime objects themselves are shared.
         */
        public void setNewData(List<DailyExerciseTime> dailyExerciseTimes) {
            if (dailyExerciseTimeList == null) {
                dailyExerciseTimeList = new ArrayList<>();
            }
            dailyExerciseTimeList.clear();
            if (dailyExerciseTimes != null) {
                dailyExerciseTimeList.addAll(dailyExerciseTimes);
            }
            notifyDataSetChanged();
        }

        /**
         * Keeps at most one item enabled by switching off every enabled item except the one at
         * position; the item at position is left as it is.
         */
        public void resetChooseState(int position) {
            for (int i = 0; i < dailyExerciseTimeList.size(); i++) {
                DailyExerciseTime dailyExerciseTime = dailyExerciseTimeList.get(i);
                if (i != position && dailyExerciseTime.isEnable()) {
                    dailyExerciseTime.setEnable(false);
                }
            }
        }


    }
}
