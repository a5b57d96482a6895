package taltedex.eh.com.profile.view.profile;

import android.app.Activity;
import android.os.Bundle;

public class ClearTaskAct extends Activity {

    /**
     * Finishes itself immediately after it is created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() runs after super.onCreate, so no content is ever shown.
        finish();
    }

}
