/*
 * Turns any uncaught exception into a restart. The handler logs the throwable, then uses the
 * activity it was built with to launch SetupActivity. It finishes that activity and kills its own
 * process, so the failed state never continues.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.SetupActivity;

/**
 * Installed for the most recently started activity: an uncaught exception restarts the app at
 * SetupActivity in a new task and ends the crashed process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public MyExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("MyExceptionHandler", "Uncaught exception, restarting", throwable);
        Intent intent = new Intent(activity, SetupActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the old task, so SetupActivity
        // becomes the only screen after the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        // Ends the process last, after the restart has been requested, so nothing of the crashed
        // process stays running behind the new task.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
