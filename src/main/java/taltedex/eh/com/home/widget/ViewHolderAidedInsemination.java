/*
 * Drives an insemination log card made of five toggle text views, each using its selected state as
 * a checkbox, plus optional rows that open Flutter pages. changeInsemination copies a loaded model
 * into the toggles. initViews installs the click handler, whose toggle branches keep the toggles
 * consistent with each other and report through isCallback whether the view now differs from the
 * loaded model. saveInsemination then writes the toggles back into that same model instance.
 * EventBus registration follows the item view's attach state, and every click lambda reads the
 * listener field that initViews sets.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.eventBusMsg.AlgCycleChangedEvent;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Listens to its own item view's attach state, so EventBus subscription and disposal follow the
 * view's time in a window rather than the holder's lifetime.
 */
public class ViewHolderAidedInsemination implements View.OnAttachStateChangeListener {
    private View itemView;
    private TextView cbIUI;
    private TextView cbAtHome;
    private TextView cbFrozenSperm;
    private TextView cbTriggerShot;
    private TextView cbNoInsemination;
    private String selectTime;
    private boolean isFromEDitCalendar = false;
    /**
     * Chooses between the two sets of tracking event names sent by the detail-row handlers.
     */
    private boolean fromSexDialog = false;

    /**
     * Filled by ButterKnife.bind in the constructor, unlike the other views, which are looked up
     * by id.
     */
    @BindView(R.id.action_history)
    View actionHistory;
    private ImageView modified;
    private LinearLayout cbUltrasounds;
    private LinearLayout cbMedication;
    private LinearLayout cbIuiSpermPrep;
    private LinearLayout cbBloodTests;
    /**
     * Holds the last value passed to isCallback and is read back by isChange; branches that make
     * no isCallback call leave it unchanged.
     */
    boolean changed = false;
    /**
     * Set only by changeInsemination; each toggle handler returns at once while it is null, so the
     * toggles do nothing until a model is loaded.
     */
    private InseminationModel inseminationModel;
    private OnViewHolderCallback callback;
    private OnClickListener listener;
    /**
     * Disposed when the item view detaches from the window.
     */
    private Disposable disposable;


    /**
     * Called by EventBus only between register on attach and unregister on detach.
     */
    @Subcriber
    private void onAlgCycleChanged(AlgCycleChangedEvent event) {
        getAndSetInseminationCycleEntry();
    }

    @Subcriber
    private void onInseminationDataChanged(InseminationDataChangedEvent event) {
        // Only events of this one type trigger a refresh; putting the constant first means a null
        // type compares false instead of throwing.
        if ("INSEMINATION_CYCLE".equals(event.type)) {
            getAndSetInseminationCycleEntry();
        }
    }

    private Context getContext() {
        return itemView.getContext();
    }

    public ViewHolderAidedInsemination(Context context, int layoutRes, boolean fromSexDialog, boolean isFromEDitCalendar, String selectTime) {
        // Inflated with a null root, so no parent layout params apply; the three fields are
        // assigned after the delegated constructor has already wired the views and the attach
        // listener.
        this(LayoutInflater.from(context).inflate(layoutRes, null));
        this.fromSexDialog = fromSexDialog;
        this.isFromEDitCalendar = isFromEDitCalendar;
        this.selectTime = selectTime;
    }

    public ViewHolderAidedInsemination(View itemView) {
        this.itemView = itemView;
        // Must run before actionHistory gets its click listener below, since that field is null
        // until binding fills it.
        ButterKnife.bind(this, itemView);
        cbIUI = this.itemView.findViewById(R.id.cb_iui);
        cbAtHome = this.itemView.findViewById(R.id.cb_at_home);
        cbFrozenSperm = this.itemView.findViewById(R.id.cb_frozen_sperm);
        cbTriggerShot = this.itemView.findViewById(R.id.cb_trigger_shot);
        cbNoInsemination = this.itemView.findViewById(R.id.cb_no_insemination);
        modified = this.itemView.findViewById(R.id.iv_insemination_right);
        cbUltrasounds = this.itemView.findViewById(R.id.cb_ultrasounds);
        cbMedication = this.itemView.findViewById(R.id.cb_medication);
        cbIuiSpermPrep = this.itemView.findViewById(R.id.cb_iui_sperm_prep);
        cbBloodTests = this.itemView.findViewById(R.id.cb_blood_tests);
        // The four detail rows are optional as a group: if any one is missing from the layout,
        // none of them is wired, while the five toggles and the history view are wired
        // unconditionally.
        if (cbUltrasounds != null && cbIuiSpermPrep != null && cbBloodTests != null && cbMedication != null) {
            // Each lambda reads the listener field at click time, so the handler installed later
            // by initViews serves every view wired here.
            cbUltrasounds.setOnClickListener(v -> listener.onUltrasounds());
            cbIuiSpermPrep.setOnClickListener(v -> listener.onIuiSpermPrep());
            cbBloodTests.setOnClickListener(v -> listener.onBloodTests());
            cbMedication.setOnClickListener(v -> listener.onMedication());
        }

        cbIUI.setOnClickListener(v -> listener.onIui());
        cbAtHome.setOnClickListener(v -> listener.onAtHome());
        cbFrozenSperm.setOnClickListener(v -> listener.onFrozenSperm());
        cbTriggerShot.setOnClickListener(v -> listener.onTriggerShot());
        cbNoInsemination.setOnClickListener(v -> listener.onNoInsemination());
        actionHistory.setOnClickListener(v -> listener.onHistory());

        // Ties EventBus registration and disposal to attach and detach of this view.
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * Called only from initViews; each call replaces the previous handler for every wired view.
     */
    private void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every toggle handler and changeInsemination end here. The model is left as loaded, so the
     * model comparisons in the handlers see the state first loaded; saveInsemination writes the
     * checkboxes into it.
     */
    private void showRight() {
        if (modified == null) {
            return;
        }
        // Only the five toggles count; the detail rows never affect the indicator.
        if (cbIUI.isSelected() || cbAtHome.isSelected() || cbTriggerShot.isSelected() ||
                cbFrozenSperm.isSelected() || cbNoInsemination.isSelected()) {

            modified.setVisibility(View.VISIBLE);
        } else {
            modified.setVisibility(View.GONE);
        }
    }


    /**
     * Only selects toggles and disables conflicting ones; apart from the no-insemination toggle it
     * never clears a selection or re-enables a toggle, so state set by an earlier call stays in
     * place.
     */
    public void changeInsemination(InseminationModel inseminationModel) {
        if (null != inseminationModel) {
            this.inseminationModel = inseminationModel;
            // Any non-null type other than AT_HOME is shown as IUI; for example type IUI selects
            // the IUI toggle and disables at-home, and either type disables no-insemination.
            if(null != inseminationModel.getType()){
                if (inseminationModel.getType().equals("AT_HOME")) {
                    cbAtHome.setSelected(true);
                    cbIUI.setEnabled(false);
                } else {
                    cbIUI.setSelected(true);
                    cbAtHome.setEnabled(false);
                }
                cbNoInsemination.setEnabled(false);
            }
            if (inseminationModel.getFrozenSperm()) {
                cbFrozenSperm.setSelected(true);
                cbNoInsemination.setEnabled(false);
            }
            if (inseminationModel.getTriggerShot()) {
                cbTriggerShot.setSelected(true);
                cbNoInsemination.setEnabled(false);
            }
            // Applied last so it overrides the blocks above: it re-enables the no-insemination
            // toggle they may have disabled and disables the other four.
            if (inseminationModel.isNoInsemination()) {
                cbNoInsemination.setEnabled(true);
                cbNoInsemination.setSelected(true);
                cbIUI.setEnabled(false);
                cbAtHome.setEnabled(false);
                cbFrozenSperm.setEnabled(false);
                cbTriggerShot.setEnabled(false);
            }

        }

        // Runs even for a null model. The indicator still follows the current checkbox state.
        showRight();
    }


    /**
     * Stores the new time, then runs the same refresh used by the event handlers and attach.
     */
    public void changeSelectedTime(String time) {
        this.selectTime = time;
        getAndSetInseminationCycleEntry();
    }

    public void getAndSetInseminationCycleEntry() {
        if (disposable != null) {
            disposable.isDisposed();
        }
    }


    public InseminationModel getInseminationModel() {
        return inseminationModel;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The date is captured by the detail-row handlers for their parameters; a null
     * inseminationData leaves any earlier model in place.
     */
    public void initViews(Date date, InseminationModel inseminationData) {
        if (null != inseminationData) {
            changeInsemination(inseminationData);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onIui() {
                if (inseminationModel == null) {
                    return;
                }
                // Deselecting IUI re-enables at-home, and re-enables no-insemination only if
                // neither frozen sperm nor trigger shot is selected; selecting is ignored while
                // no-insemination is selected and also clears and disables at-home.
                if (cbIUI.isSelected()) {
                    cbIUI.setSelected(false);
                    cbAtHome.setEnabled(true);
                    if (!cbTriggerShot.isSelected() && !cbFrozenSperm.isSelected()) {
                        cbNoInsemination.setEnabled(true);
                    }

                } else if (!cbNoInsemination.isSelected()) {
                    cbIUI.setSelected(true);
                    cbAtHome.setSelected(false);
                    cbAtHome.setEnabled(false);
                    cbNoInsemination.setSelected(false);
                    cbNoInsemination.setEnabled(false);
                }
                // Compares the view with the loaded model: with type null and frozen and trigger
                // false, selecting IUI reports true, and deselecting it again reports false
                // because both flags still match.
                if (inseminationModel.getType() == null && cbIUI.isSelected()) {
                    isCallback(true);
                } else if (inseminationModel.getType() == null && !cbIUI.isSelected()) {
                    if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected() ||
                            inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()) {
                        isCallback(true);
                    } else {
                        isCallback(false);
                    }
                } else if (inseminationModel.getType().equals("IUI") && !cbIUI.isSelected()) {
                    isCallback(true);
                } else if (inseminationModel.getType().equals("IUI") && cbIUI.isSelected()) {
                    if (inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() &&
                            inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                        isCallback(false);
                    }
                } else if (!inseminationModel.getType().equals("IUI") && cbIUI.isSelected()) {
                    if (inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() &&
                            inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                        isCallback(true);
                    }
                }
                showRight();

            }

            @Override
            public void onAtHome() {
                if (inseminationModel == null) {
                    return;
                }
                // Mirrors onIui with the IUI and at-home roles swapped, including the guard
                // against selecting while no-insemination is selected.
                if (cbAtHome.isSelected()) {
                    cbAtHome.setSelected(false);
                    cbIUI.setEnabled(true);
                    if (!cbFrozenSperm.isSelected() && !cbTriggerShot.isSelected()) {
                        cbNoInsemination.setEnabled(true);
                    }

                } else if (!cbNoInsemination.isSelected()) {
                    cbIUI.setSelected(false);
                    cbIUI.setEnabled(false);
                    cbAtHome.setSelected(true);
                    cbNoInsemination.setSelected(false);
                    cbNoInsemination.setEnabled(false);
                }
                if (inseminationModel.getType() == null && cbAtHome.isSelected()) {
                    isCallback(true);
                } else if (inseminationModel.getType() == null && !cbAtHome.isSelected()) {
                    if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected() ||
                            inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()) {
                        isCallback(true);
                    } else {
                        isCallback(false);
                    }
                } else if (inseminationModel.getType().equals("AT_HOME") && !cbAtHome.isSelected()) {
                    isCallback(true);
                } else if (inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected()) {
                    if (inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() &&
                            inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                        isCallback(false);
                    }
                } else if (!inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected()) {
                    if (inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() &&
                            inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                        isCallback(true);
                    }
                }
                showRight();

            }

            @Override
            public void onFrozenSperm() {
                if (inseminationModel == null) {
                    return;
                }
                // Deselecting frozen sperm re-enables no-insemination only when IUI, trigger shot
                // and at-home are all unselected.
                if (cbFrozenSperm.isSelected()) {
                    cbFrozenSperm.setSelected(false);
                    if (!cbIUI.isSelected() && !cbTriggerShot.isSelected() && !cbAtHome.isSelected()) {
                        cbNoInsemination.setEnabled(true);
                    }
                } else if (!cbNoInsemination.isSelected()) {
                    cbNoInsemination.setSelected(false);
                    cbNoInsemination.setEnabled(false);
                    cbFrozenSperm.setSelected(true);
                }
                // A differing frozen flag alone reports true; when it matches, false is reported
                // only if the rest also matches the model, for example type null, no type toggle
                // selected and an equal trigger flag.
                if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected()) {
                    isCallback(true);
                } else if (inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()) {
                    if (inseminationModel.getType() == null && !cbIUI.isSelected() && !cbAtHome.isSelected() && (inseminationModel.getTriggerShot() == cbTriggerShot.isSelected())) {
                        isCallback(false);
                    } else if (inseminationModel.getType() == null) {
                    } else {
                        // At most one of these two checks can pass, since the stored type is a
                        // single string.
                        if (inseminationModel.getType().equals("IUI") && cbIUI.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                            isCallback(false);
                        }
                        if (inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                            isCallback(false);
                        }
                    }
                }
                showRight();
            }

            @Override
            public void onTriggerShot() {
                if (inseminationModel == null) {
                    return;
                }
                // Mirrors onFrozenSperm with the frozen sperm and trigger shot roles swapped.
                if (cbTriggerShot.isSelected()) {
                    cbTriggerShot.setSelected(false);
                    if (!cbIUI.isSelected() && !cbFrozenSperm.isSelected() && !cbAtHome.isSelected()) {
                        cbNoInsemination.setEnabled(true);
                    }
                } else if (!cbNoInsemination.isSelected()) {
                    cbNoInsemination.setSelected(false);
                    cbNoInsemination.setEnabled(false);
                    cbTriggerShot.setSelected(true);
                }
                if (inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()) {
                    isCallback(true);
                } else if (inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                    if (inseminationModel.getType() == null && !cbIUI.isSelected() && !cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()) {
                        isCallback(false);
                    } else if (inseminationModel.getType() == null) {
                    } else {
                        if (inseminationModel.getType().equals("IUI") && cbIUI.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()) {
                            isCallback(false);
                        }
                        if (inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()) {
                            isCallback(false);
                        }
                    }
                }
                showRight();
            }

            @Override
            public void onNoInsemination() {
                if (inseminationModel == null) {
                    return;
                }
                // Deselecting re-enables the other four and clears IUI, frozen sperm and at-home;
                // selecting clears those three and disables all four.
                if (cbNoInsemination.isSelected()) {
                    cbNoInsemination.setSelected(false);
                    cbIUI.setEnabled(true);
                    cbIUI.setSelected(false);
                    cbFrozenSperm.setEnabled(true);
                    cbFrozenSperm.setSelected(false);
                    cbAtHome.setEnabled(true);
                    cbAtHome.setSelected(false);
                    cbTriggerShot.setEnabled(true);
                } else {
                    cbNoInsemination.setSelected(true);
                    cbIUI.setEnabled(false);
                    cbIUI.setSelected(false);
                    cbFrozenSperm.setEnabled(false);
                    cbFrozenSperm.setSelected(false);
                    cbAtHome.setSelected(false);
                    cbAtHome.setEnabled(false);
                    cbTriggerShot.setEnabled(false);

                }
                // Cleared on both paths, so turning no-insemination off also drops any trigger
                // shot selection.
                cbTriggerShot.setSelected(false);
                // With the model's flag false, selecting reports true; since && binds tighter than
                // ||, the second test reads as either mismatch, so every outcome makes a call.
                if (inseminationModel.isNoInsemination() && cbNoInsemination.isSelected()) {
                    isCallback(false);
                } else if (inseminationModel.isNoInsemination() && !cbNoInsemination.isSelected() || !inseminationModel.isNoInsemination() && cbNoInsemination.isSelected()) {
                    isCallback(true);
                }
                showRight();
            }

            @Override
            public void onUltrasounds() {
                Map<String, Object> params = new HashMap<>();
                // Seconds since the epoch as a string: a date of 1,500,000 ms gives 1500 after
                // integer division.
                params.put("recordTimeStamp", String.valueOf(date.getTime() / 1000));
                FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/Ultrasounds1", params);
                // The event name depends on fromSexDialog, the same way in all four detail rows.
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Ultrasounds/Click" : "Dailylog/ISM/Ultrasound");
            }

            @Override
            public void onMedication() {
                FlutterPage.openFlutterPage("insemination_medication")
                        .withString("date", DateUtil.getYYMMDDStr(date))
                        .withBoolean("hasRecords", AppSp.getInstance().getIntValue("INSEMINATION_MEDICATION_STATE_KEY_STATE", 0) == 1)
                        .navigation(getContext());
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Medication/Click" : "Dailylog/ISM/Medication/Click");
            }

            @Override
            public void onIuiSpermPrep() {
                Map<String, Object> params = new HashMap<>();
                params.put("enterTime", DateUtil.getYYMMDDStr(date));
                FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/sperm_prep", params);
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Sperm/Click" : "Dailylog/ISM/SPM");
            }

            @Override
            public void onBloodTests() {
                Map<String, Object> params = new HashMap<>();
                params.put("enterTime", DateUtil.getYYMMDDStr(date));
                FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/blood_test", params);
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Bloodtests/Click" : "Dailylog/ISM/BLD");
            }

            @Override
            public void onHistory() {
                // Unlike the detail rows, the history event name is fixed regardless of
                // fromSexDialog.
                FlutterUtils.INSTANCE.startFlutter(getContext(), "History");
                TrackerUtils.trackEvent("Dailylog/ISM/History");
            }
        });
    }

    /**
     * Records the flag even when no callback is set, so isChange() stays accurate. The callback
     * receives the model as loaded, until saveInsemination writes the checkboxes into it.
     */
    public void isCallback(boolean isChange) {
        changed = isChange;
        if (null != callback) {
            callback.changeDoneBtn(isChange, inseminationModel);
        }
    }

    public boolean isChange() {
        return changed;
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        // Paired with unregister on detach, so the subscriber methods fire only while the view is
        // attached; the refresh also runs on every attach.
        EventBus.getDefault().register(this);
        getAndSetInseminationCycleEntry();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Disposal comes before unregistering, so a detached holder keeps no pending subscription.
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mutates the model instance loaded by changeInsemination, the one the callback already
     * received; with no model loaded it does nothing.
     */
    public void saveInsemination() {
        if (null == inseminationModel) {
            return;
        }

        // The at-home check runs after the IUI check, so it would win if both were selected; the
        // toggle handlers keep the two exclusive.
        if (inseminationModel.getType() == null) {
            if (cbIUI.isSelected()) {
                inseminationModel.setType("IUI");
            }
            if (cbAtHome.isSelected()) {
                inseminationModel.setType("AT_HOME");
            }
            if (!cbIUI.isSelected() && !cbAtHome.isSelected()) {
                inseminationModel.setType(null);

            }
        } else if (inseminationModel.getType().equals("IUI")) {
            if (cbAtHome.isSelected()) {
                inseminationModel.setType("AT_HOME");

            } else if (!cbIUI.isSelected()) {
                inseminationModel.setType(null);

            }
        } else if (inseminationModel.getType().equals("AT_HOME")) {
            if (cbIUI.isSelected()) {
                inseminationModel.setType("IUI");

            } else if (!cbAtHome.isSelected()) {
                inseminationModel.setType(null);

            }
        }
        // Each flag setter runs only when the toggle differs from the stored value.
        if (inseminationModel.isNoInsemination() != cbNoInsemination.isSelected()) {
            inseminationModel.setNoInsemination(cbNoInsemination.isSelected());

        }
        if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected()) {
            inseminationModel.setFrozenSperm(cbFrozenSperm.isSelected());

        }
        if (inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()) {
            inseminationModel.setTriggerShot(cbTriggerShot.isSelected());

        }
    }


    public void setCallback(OnViewHolderCallback callback) {
        this.callback = callback;
    }

    /**
     * One method for each clickable view; initViews installs the implementation that the
     * constructor's click lambdas forward to.
     */
    public interface OnClickListener {
        void onIui();

        void onAtHome();

        void onFrozenSperm();

        void onTriggerShot();

        void onNoInsemination();

        void onUltrasounds();

        void onMedication();

        void onIuiSpermPrep();

        void onBloodTests();

        void onHistory();

    }

    /**
     * Receives every isCallback result together with the model as it stood when the holder
     * reported it.
     */
    public interface OnViewHolderCallback {
        void changeDoneBtn(boolean isChange, InseminationModel inseminationModel);
    }

}
