/*
 * Abstract source of item views: callers create a view under a parent, then bind it by position,
 * up to the item count.
 */
package taltedex.eh.com.home.view.home.adapter1.pregnancy_story;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public abstract class DanmakuItemAdapter {
    @NotNull
    public abstract View getView(@NotNull ViewGroup parent);

    public abstract void onBindViewHolder(@NotNull View view, int position);

    public abstract int getItemCount();
}
