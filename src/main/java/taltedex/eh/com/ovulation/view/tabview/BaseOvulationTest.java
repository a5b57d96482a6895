/*
 * Gives callers access to an implementer's LH ListView.
 */
package taltedex.eh.com.ovulation.view.tabview;

import android.widget.ListView;

public interface BaseOvulationTest {
    ListView getLhListView();
}
