/*
 * Binds an insemination logging panel. It has selectable toggles for IUI, at-home, frozen sperm,
 * trigger shot and no insemination, plus links that open Flutter screens for history, ultrasounds,
 * medication, sperm prep and blood tests. The constructor routes each found view's click to one
 * shared OnClickListener, which initViews installs after seeding the toggles from an
 * InseminationModel through changeInsemination. Each toggle click compares the toggle states with
 * the loaded model and reports through isCallback whether they now differ, which drives the host's
 * Done button; saveInsemination later copies the toggle states back into that same model.
 * Attaching the view registers the holder with EventBus and detaching unregisters it, so its
 * subscribers run only while the view is attached.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.view.HomeFlexView;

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

public class ViewHolderAidedInsemination1 implements View.OnAttachStateChangeListener {

    /**
     * Root of the inflated layout; getContext and getItemView both read from it.
     */
    private       View       itemView;
    /**
     * Null until initViews runs, and every click lambda dereferences it, so initViews must be
     * called before the user can tap anything.
     */
    private OnClickListener  listener;
    private HomeFlexView     cbIUI;
    View  actionHistory;
    private HomeFlexView     cbAtHome;
    private HomeFlexView     cbFrozenSperm;
    private HomeFlexView     cbTriggerShot;
    private HomeFlexView     cbNoInsemination;
    private View             cbUltrasounds;
    private View             cbMedication;
    private View             cbIuiSpermPrep;
    private View             cbBloodTests;
    /**
     * Dirty flag written only by isCallback and read by isChange; it keeps its last value whenever
     * a click handler matches none of its branches.
     */
    boolean                  changed         = false;
    /**
     * Baseline that each toggle handler compares against and that saveInsemination writes into. It
     * is assigned only by changeInsemination with a non-null model, and the toggle handlers do
     * nothing while it is null.
     */
    private InseminationModel inseminationModel;
    /**
     * Set by the five-argument constructor and by changeSelectedTime.
     */
    private String selectTime;
    private boolean isFromEDitCalendar = false;
    /**
     * Chooses the entrySource value passed to Flutter pages and which tracking event names are
     * sent.
     */
    private boolean fromSexDialog = false;
    private OnViewHolderCallback callback;
    private Disposable disposable;


    /**
     * Inflates with a null parent, then sets the flags after the one-argument constructor has
     * already wired the clicks and the attach listener; the click lambdas read these flags only
     * when tapped, so the later assignment is still seen.
     */
    public ViewHolderAidedInsemination1(Context context, int resource, boolean isHomeSex, boolean isFromEDitCalendar, String selectTime) {
        this(LayoutInflater.from(context).inflate(resource, null));
        this.fromSexDialog = isHomeSex;
        this.isFromEDitCalendar = isFromEDitCalendar;
        this.selectTime = selectTime;
    }

    /**
     * Used directly, this constructor leaves fromSexDialog and isFromEDitCalendar false and
     * selectTime null.
     */
    public ViewHolderAidedInsemination1(View view) {
        this.itemView = view;
        cbIUI = view.findViewById(R.id.cb_iui);
        actionHistory = this.itemView.findViewById(R.id.action_history);
        cbAtHome = this.itemView.findViewById(R.id.cb_at_home);
        cbFrozenSperm = this.itemView.findViewById(R.id.cb_frozen_sperm);
        cbTriggerShot = this.itemView.findViewById(R.id.cb_trigger_shot);
        cbNoInsemination = this.itemView.findViewById(R.id.cb_no_insemination);
        cbUltrasounds = this.itemView.findViewById(R.id.cb_ultrasounds);
        cbMedication = this.itemView.findViewById(R.id.cb_medication);
        cbIuiSpermPrep = this.itemView.findViewById(R.id.cb_iui_sperm_prep);
        cbBloodTests = this.itemView.findViewById(R.id.cb_blood_tests);
        // The four link views are optional: they are wired only when the layout contains all of
        // them. The six views wired below are dereferenced without a check, so the layout must
        // contain them.
        if (cbUltrasounds != null && cbIuiSpermPrep != null && cbBloodTests != null && cbMedication != null) {
            cbUltrasounds.setOnClickListener(v -> {
                listener.onUltrasounds();
            });
            cbIuiSpermPrep.setOnClickListener(v -> {
                listener.onIuiSpermPrep();
            });
            cbBloodTests.setOnClickListener(v -> {
                listener.onBloodTests();
            });
            cbMedication.setOnClickListener(v -> {
                listener.onMedication();
            });
        }
        cbIUI.setOnClickListener(v -> {
            listener.onIui();
        });
        cbAtHome.setOnClickListener(v -> {
            listener.onAtHome();
        });
        cbFrozenSperm.setOnClickListener(v -> {
            listener.onFrozenSperm();
        });
        cbTriggerShot.setOnClickListener(v -> {
            listener.onTriggerShot();
        });
        cbNoInsemination.setOnClickListener(v -> {
            listener.onNoInsemination();
        });
        actionHistory.setOnClickListener(v -> {
            listener.onHistory();
        });
        // Registering here ties EventBus registration to the view's window attach and detach
        // instead of to this object's construction.
        view.addOnAttachStateChangeListener(this);
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * Runs on any AlgCycleChangedEvent while registered, with no filtering on the event's
     * contents.
     */
    @Subcriber
    private void onAlgCycleChanged(AlgCycleChangedEvent event) {
        getAndSetInseminationCycleEntry();
    }

    @Subcriber
    private void onInseminationDataChanged(InseminationDataChangedEvent event) {
        // Only events whose type is "INSEMINATION_CYCLE" trigger the refresh; any other type is
        // ignored.
        if ("INSEMINATION_CYCLE".equals(event.type)) {
            getAndSetInseminationCycleEntry();
        }
    }


    /**
     * Only ever selects toggles and never clears them, so a toggle already selected stays selected
     * whichever model is passed; a null model leaves both the stored model and the toggles
     * untouched.
     */
    public void changeInsemination(InseminationModel inseminationModel) {
        if (inseminationModel != null){
            this.inseminationModel = inseminationModel;
            // Any non-null type other than "AT_HOME" selects IUI, so a type of "IUI" and any
            // unrecognised string behave the same; a null type selects neither.
            if (inseminationModel.getType() != null) {
                if ("AT_HOME".equals(inseminationModel.getType())) {
                    cbAtHome.setSelected(true);
                }else {
                    cbIUI.setSelected(true);
                }
            }
            if (inseminationModel.getFrozenSperm()) {
                cbFrozenSperm.setSelected(true);
            }
            if (inseminationModel.getTriggerShot()) {
                cbTriggerShot.setSelected(true);
            }
            if (inseminationModel.isNoInsemination()) {
                cbNoInsemination.setSelected(true);
            }
        }
        showRight();
    }

    /**
     * Stores the new time before calling getAndSetInseminationCycleEntry, so that call sees the
     * updated value.
     */
    public void changeSelectedTime(String selectTime) {
        this.selectTime = selectTime;
        getAndSetInseminationCycleEntry();
    }

    public void getAndSetInseminationCycleEntry() {
        if (disposable != null ) {
            if (!disposable.isDisposed()) {
            }
        }
    }

    private void refreshAllIcon() {

    }

    /**
     * Private, so the only listener ever installed is the anonymous one built in initViews.
     */
    private void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public InseminationModel getInseminationModel() {
        return inseminationModel;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The date is captured by the link handlers below to build their timestamps and date strings;
     * it must be non-null if any of those links can be tapped.
     */
    public void initViews(final Date date, InseminationModel model) {
        if (model != null) {
            changeInsemination(model);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onIui() {
                // Each toggle handler returns before changing anything when no model has been
                // loaded, so tapping then has no visual effect.
                if (inseminationModel == null)return;
                // IUI and at-home exclude each other, and either one clears no-insemination; the
                // clearing happens only when this toggle turns on.
                cbIUI.setSelected(!cbIUI.isSelected());
                if (cbIUI.isSelected()) {
                    cbAtHome.setSelected(false);
                    cbNoInsemination.setSelected(false);
                }
                // These branches decide whether the toggles now differ from the model. Example:
                // model type null, frozen false, trigger false; tapping IUI on sends true, tapping
                // it off again finds frozen and trigger matching and sends false.
                if (inseminationModel.getType() == null && cbIUI.isSelected()) {
                    isCallback(true);
                }else if(inseminationModel.getType() == null && !cbIUI.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                    isCallback(false);
                }else if(inseminationModel.getType() == null && !cbIUI.isSelected()){
                    if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected() || inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()){
                        isCallback(true);
                    }
                }else if(inseminationModel.getType().equals("IUI") && !cbIUI.isSelected() ){
                    isCallback(true);
                }else if(inseminationModel.getType().equals("IUI") && cbIUI.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                    isCallback(false);
                }else if (!inseminationModel.getType().equals("IUI") && cbIUI.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                    isCallback(true);
                }
                showRight();
            }

            @Override
            public void onAtHome() {
                if (inseminationModel == null)return;
                cbAtHome.setSelected(!cbAtHome.isSelected());
                if (cbAtHome.isSelected()){
                    cbIUI.setSelected(false);
                    cbNoInsemination.setSelected(false);
                }
                // Same decision table as onIui with the roles of "AT_HOME" and "IUI" swapped.
                if (inseminationModel.getType() == null && cbAtHome.isSelected()) {
                    isCallback(true);
                }else if(inseminationModel.getType() == null && !cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                    isCallback(false);
                }else if(inseminationModel.getType() == null && !cbAtHome.isSelected()){
                    if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected() || inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()){
                        isCallback(true);
                    }
                }else if(inseminationModel.getType().equals("AT_HOME") && !cbAtHome.isSelected() ){
                    isCallback(true);
                }else if(inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                    isCallback(false);
                }else if (!inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()) {
                    isCallback(true);
                }
                showRight();
            }

            @Override
            public void onFrozenSperm() {
                if (inseminationModel == null)return;
                // Turning frozen sperm on clears no-insemination, but turning it off leaves the
                // type toggles as they are.
                cbFrozenSperm.setSelected(!cbFrozenSperm.isSelected());
                if (cbFrozenSperm.isSelected()) {
                    cbNoInsemination.setSelected(false);
                }
                // A frozen-sperm toggle that differs from the model alone makes the state dirty;
                // when it matches, the state is clean only if the type and trigger shot also match
                // the model.
                if (inseminationModel.getFrozenSperm() != cbFrozenSperm.isSelected()) {
                    isCallback(true);
                }else if (inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()){
                    // Example: model type null and trigger shot false; with neither type selected
                    // and trigger shot off, toggling frozen sperm back to the model value sends
                    // false.
                    if (inseminationModel.getType() == null && !cbIUI.isSelected() && !cbAtHome.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                        isCallback(false);
                    }else if (inseminationModel.getType() != null){
                        if (inseminationModel.getType().equals("IUI") && cbIUI.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                            isCallback(false);
                        }
                        if (inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected() && inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                            isCallback(false);
                        }
                    }
                }
                showRight();
            }

            @Override
            public void onTriggerShot() {
                if (inseminationModel == null)return;
                cbTriggerShot.setSelected(!cbTriggerShot.isSelected());
                if (cbTriggerShot.isSelected()) {
                    cbNoInsemination.setSelected(false);
                }
                // Same logic as onFrozenSperm with trigger shot and frozen sperm swapped;
                // no-insemination is not compared in either handler.
                if (inseminationModel.getTriggerShot() != cbTriggerShot.isSelected()) {
                    isCallback(true);
                }else if (inseminationModel.getTriggerShot() == cbTriggerShot.isSelected()){
                    if (inseminationModel.getType() == null && !cbIUI.isSelected() && !cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()){
                        isCallback(false);
                    }else if (inseminationModel.getType() != null){
                        if (inseminationModel.getType().equals("IUI") && cbIUI.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()){
                            isCallback(false);
                        }else if (inseminationModel.getType().equals("AT_HOME") && cbAtHome.isSelected() && inseminationModel.getFrozenSperm() == cbFrozenSperm.isSelected()){
                            isCallback(false);
                        }
                    }
                }
                showRight();
            }

            @Override
            public void onNoInsemination() {
                if (inseminationModel == null)return;
                // Selecting no-insemination clears all four other toggles, while deselecting it
                // restores none of them.
                cbNoInsemination.setSelected(!cbNoInsemination.isSelected());
                if (cbNoInsemination.isSelected()) {
                    cbIUI.setSelected(false);
                    cbFrozenSperm.setSelected(false);
                    cbAtHome.setSelected(false);
                    cbTriggerShot.setSelected(false);
                }
                // A model without no-insemination and the toggle turned off matches none of these
                // branches, so no callback is sent for that case.
                if (inseminationModel.isNoInsemination() && cbNoInsemination.isSelected()) {
                    isCallback(false);
                }else if(inseminationModel.isNoInsemination() && !cbNoInsemination.isSelected()){
                    isCallback(true);
                }else if (!inseminationModel.isNoInsemination() && cbNoInsemination.isSelected()){
                    isCallback(true);
                }
                showRight();
            }

            @Override
            public void onHistory() {
                // History receives only the entry source, with no date.
                Map<String,Object> map = new HashMap<>();
                map.put("entrySource", v2EntrySource());
                FlutterUtils.INSTANCE.startFlutter(getContext(), "History", map);
                TrackerUtils.trackEvent("Dailylog/ISM/History");
            }

            @Override
            public void onUltrasounds() {
                Map<String, Object> map = new HashMap<>();
                // The date is sent in whole seconds as a string, e.g. 1700000000123 ms becomes
                // "1700000000".
                map.put("recordTimeStamp", String.valueOf(date.getTime() / 1000));
                map.put("entrySource", v2EntrySource());
                FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/Ultrasounds1", map);
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Ultrasounds/Click" : "Dailylog/ISM/Ultrasound");
            }

            @Override
            public void onMedication() {
                // hasRecords is true only when the stored int for that key equals 1; when nothing
                // is stored the default 0 gives false.
                FlutterPage.openFlutterPage("insemination_medication")
                        .withString("date", DateUtil.getYYMMDDStr(date))
                        .withBoolean("hasRecords", AppSp.getInstance().getIntValue("INSEMINATION_MEDICATION_STATE_KEY_STATE", 0) == 1)
                        .withString("entrySource", v2EntrySource())
                        .navigation(getContext());
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Medication/Click" : "Dailylog/ISM/Medication/Click");
            }

            @Override
            public void onIuiSpermPrep() {
                // Sperm prep and blood tests pass the date as a formatted day string under
                // enterTime, unlike ultrasounds, which sends seconds.
                Map<String, Object> map = new HashMap<>();
                map.put("enterTime", DateUtil.getYYMMDDStr(date));
                map.put("entrySource", v2EntrySource());
                FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/sperm_prep", map);
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Sperm/Click" : "Dailylog/ISM/SPM");
            }

            @Override
            public void onBloodTests() {
                Map<String, Object> map = new HashMap<>();
                map.put("enterTime", DateUtil.getYYMMDDStr(date));
                map.put("entrySource", v2EntrySource());
                FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/blood_test", map);
                TrackerUtils.trackEvent(fromSexDialog ? "Home/Insemination/Bloodtests/Click" : "Dailylog/ISM/BLD");
            }
        });
    }

 

    private void showRight() {
        refreshAllIcon();
    }



    /**
     * Returns "sex_sheet" only when the holder was built with isHomeSex true; otherwise, including
     * through the one-argument constructor, it returns "insemination".
     */
    private String v2EntrySource() {
        if (fromSexDialog) {
            return "sex_sheet";
        }
        return "insemination";
    }

    /**
     * One method per clickable view; the holder itself dispatches the clicks, so implementers only
     * decide what each click does.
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
     * Receives whether the toggles now differ from the model, together with the model itself, so
     * the host can enable or disable its Done button.
     */
    public interface OnViewHolderCallback{
        void changeDoneBtn(boolean isDoneBtnStatu, InseminationModel inseminationModel);
    }

    /**
     * Sets the flag even when no callback is registered. The callback receives the model as
     * loaded, until saveInsemination writes the toggles into it.
     */
    public void isCallback(boolean isChange){
        this.changed = isChange;
        if (this.callback != null){
            callback.changeDoneBtn(isChange,inseminationModel);
        }
    }

    public boolean isChange(){
        return changed;
    }
    @Override
    public void onViewAttachedToWindow(View v) {
        // Each attach registers again and each detach unregisters, keeping registration paired
        // with the view's time in a window; attach also runs getAndSetInseminationCycleEntry.
        EventBus.getDefault().register(this);
        getAndSetInseminationCycleEntry();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Disposes before unregistering; the null check covers a holder that was detached before
        // any subscription was stored.
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes the toggle states into the loaded model in place; it does nothing when no model is
     * loaded and neither resets the dirty flag nor notifies the callback.
     */
    public void saveInsemination() {
        if (inseminationModel != null) {
            // From a null type, if both type toggles were selected, "AT_HOME" would win because it
            // is checked second; with neither selected the type stays null.
            if (inseminationModel.getType() == null) {
                if (cbIUI.isSelected()) {
                    inseminationModel.setType("IUI");
                }
                if (cbAtHome.isSelected()) {
                    inseminationModel.setType("AT_HOME");
                }
                if (!(cbIUI.isSelected()) && !(cbAtHome.isSelected())) {
                    inseminationModel.setType(null);
                }
                
            }else if (inseminationModel.getType().equals("IUI")){
                // Example: previous type "IUI" with at-home selected becomes "AT_HOME", with
                // neither selected becomes null, and with IUI still selected stays "IUI". A type
                // other than "IUI" or "AT_HOME" is left unchanged by this block.
                if (cbAtHome.isSelected()) {
                    inseminationModel.setType("AT_HOME");
                }else if(!(cbIUI.isSelected())){
                    inseminationModel.setType(null);
                }
            }else if (inseminationModel.getType().equals("AT_HOME")){
                if (cbIUI.isSelected()) {
                    inseminationModel.setType("IUI");
                }else if(!(cbAtHome.isSelected())){
                    inseminationModel.setType(null);
                }
            }
            // The three flags are copied only when they differ from the toggle, so an unchanged
            // field is never written.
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
    }

    /**
     * Can be set before or after initViews; until it is set, isCallback still updates the dirty
     * flag but notifies nobody.
     */
    public void setCallback(OnViewHolderCallback callback){
        this.callback = callback;
    }
}
