/*
 * Binds the collapsible header row of one daily-log module. The background, arrow icon, type icon
 * and title follow the module's type and expanded flag. The progress text is hidden on every bind.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleData;

public class ModuleHeaderVH extends RecyclerView.ViewHolder {
    /** 段头整体图标 */
    public final ImageView icon;
    /** 段头标题 */
    public final TextView title;
    /** 右侧进度 */
    public final TextView progress;
    /** 箭头（折叠时 jump，展开时 arrow_down） */
    public final ImageView arrow;

    public ModuleHeaderVH(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(AppResources.id.home_dl_v2_module_header_icon);
        title = itemView.findViewById(AppResources.id.home_dl_v2_module_header_title);
        progress = itemView.findViewById(AppResources.id.home_dl_v2_module_header_progress);
        arrow = itemView.findViewById(AppResources.id.home_dl_v2_module_header_arrow);
    }

    public void bind(@NonNull DailyLogV2ModuleData module) {
        // The expanded flag picks between the _top background variant and the plain one, and below
        // it also picks the arrow icon.
        itemView.setBackgroundResource(module.isExpanded()
                ? AppResources.drawable.home_dl_v2_module_header_bg_top
                : AppResources.drawable.home_dl_v2_module_header_bg);

        icon.setImageResource(module.getModuleType().getIconRes());
        // getTitleRes is a string resource id and is resolved against this row's context, not
        // stored as text.
        title.setText(itemView.getContext().getString(module.getModuleType().getTitleRes()));

        // Hidden on every bind, so a recycled holder never shows a value left over from another
        // module.
        progress.setVisibility(View.GONE);

        arrow.setImageResource(module.isExpanded()
                ? AppResources.drawable.home_dl_v2_ic_arrow_down
                : AppResources.drawable.home_dl_v2_ic_jump);
    }
}
