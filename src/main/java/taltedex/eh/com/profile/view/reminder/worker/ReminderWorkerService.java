/*
 * Ties ReminderThread's run to this Android service's lifetime. The static start and stop helpers
 * send explicit intents; onCreate starts the thread and onDestroy stops it before the superclass
 * teardown. Android calls onCreate once per service instance, so repeated start calls do not start
 * the thread again. Binding is not offered, because onBind returns null.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class ReminderWorkerService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, ReminderWorkerService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ReminderWorkerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ReminderWorker", "service start, " + this);
        ReminderThread.start(this);
    }

    @Override
    public void onDestroy() {
        Log.i("ReminderWorker", "service destroy, " + this);
        ReminderThread.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
