/*
 * RecyclerView whose top fading edge always has zero strength, so no fade is drawn at the top
 * while other edges keep RecyclerView's default behaviour. The three constructors only pass their
 * arguments to the matching superclass constructors.
 */
package taltedex.eh.com.maincalendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EdgeRecyclerView extends RecyclerView {
    public EdgeRecyclerView(@NotNull Context context) {
        super(context);
    }

    public EdgeRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EdgeRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }
}
