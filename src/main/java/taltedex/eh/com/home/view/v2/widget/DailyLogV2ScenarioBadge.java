/*
 * A FrameLayout that inflates a pill layout into itself and colours it by scenario. The
 * constructor looks up the root, icon and text views and styles them once with the default TTC
 * scenario. setScenario stores the new value and restyles at once, so callers need no separate
 * refresh. Each scenario supplies one stroke colour, used for both the icon tint and the text
 * colour, and one background tint for the pill.
 */
package taltedex.eh.com.home.view.v2.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2Scenario;

public class DailyLogV2ScenarioBadge extends FrameLayout {

    /**
     * The TTC default gives the constructor's first styling pass a scenario to work with.
     */
    private DailyLogV2Scenario scenario = DailyLogV2Scenario.TTC;

    private RLinearLayout root;
    private ImageView icon;
    private TextView text;

    public DailyLogV2Scenario getScenario() {
        return scenario;
    }

    public void setScenario(final DailyLogV2Scenario scenario) {
        this.scenario = scenario;
        applyScenarioStyle();
    }

    /**
     * Passes null attributes so both constructors run the same inflate-and-style path.
     */
    public DailyLogV2ScenarioBadge(final Context context) {
        this(context, null);
    }

    public DailyLogV2ScenarioBadge(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true the inflated views sit inside this frame, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(AppResources.layout.home_dl_v2_scenario_badge, this, true);

        root = findViewById(AppResources.id.home_dl_v2_badge_root);
        icon = findViewById(AppResources.id.home_dl_v2_badge_icon);
        text = findViewById(AppResources.id.home_dl_v2_badge_text);

        // Must run after the three lookups, because styling writes to root, icon and text.
        applyScenarioStyle();
    }

    private void applyScenarioStyle() {
        // scenario badge colors
        final int strokeColorRes;
        final int backgroundColorRes;

        // TTC and any scenario not listed here share the default branch.
        switch (scenario) {
            case PCOS:
                strokeColorRes = AppResources.color.home_dl_v2_badge_pcos_stroke;
                backgroundColorRes = AppResources.color.home_dl_v2_badge_pcos_tint;
                break;
            case Pregnancy:
                strokeColorRes = AppResources.color.home_dl_v2_badge_preg_stroke;
                backgroundColorRes = AppResources.color.home_dl_v2_badge_preg_tint;
                break;
            case FertilityTreatment:
                strokeColorRes = AppResources.color.home_dl_v2_badge_fertility_stroke;
                backgroundColorRes = AppResources.color.home_dl_v2_badge_fertility_tint;
                break;
            case ViewAll:
                strokeColorRes = AppResources.color.home_dl_v2_badge_viewall_stroke;
                backgroundColorRes = AppResources.color.home_dl_v2_badge_viewall_tint;
                break;
            case TTC:
            default:
                strokeColorRes = AppResources.color.home_dl_v2_badge_ttc_stroke;
                backgroundColorRes = AppResources.color.home_dl_v2_badge_ttc_tint;
                break;
        }

        root.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), backgroundColorRes));
        icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), strokeColorRes)));
        // Icon and text get the same stroke colour. For example, PCOS tints both with the PCOS
        // stroke colour over the PCOS background tint.
        text.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), strokeColorRes)));

        // The label text is a string resource supplied by the scenario itself, not chosen by the
        // switch above.
        text.setText(scenario.getDisplayNameRes());
    }
}
