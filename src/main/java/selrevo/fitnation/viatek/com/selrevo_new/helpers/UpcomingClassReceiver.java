/*
 * Handles the "upcoming_class" broadcast, which carries a workout as JSON in its "workout" extra.
 * When the MainApp flags show the app in the foreground with its core activity most recent, the
 * receiver passes the same JSON on through LocalBroadcastManager so code inside the app handles
 * it. Otherwise it posts a system notification, but only when the workout belongs to the stored
 * previous user. It then deletes that scheduled class from the local repository on a background
 * thread. createNotification sets up the channel and a tap intent that opens SetupActivity with
 * the workout.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.SetupActivity;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MainApp;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

public class UpcomingClassReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("upcoming_class")) {
            Log.i("SDSD", "upcoming class intent received in generic receiver");
            Gson gson = new Gson();
            // Gson returns null for a missing extra, and in that case the whole broadcast is
            // ignored.
            final MultiWorkoutObject workoutObject = gson.fromJson(intent.getStringExtra("workout"), MultiWorkoutObject.class);
            if (workoutObject != null) {
                if (MainApp.mAppInForeground && MainApp.mMostRecentActivityIsCore) {
                    Log.i("SDSD", "upcoming class receiver, workout not null and Core Activity in foreground, workout object is: " + gson.toJson(workoutObject));
                    Intent goodIntent = new Intent();
                    goodIntent.setAction("upcoming_class");
                    // The original JSON string is passed on rather than a re-serialized copy, so
                    // local listeners parse exactly what was received. This branch does not delete
                    // the stored class.
                    goodIntent.putExtra("workout", intent.getStringExtra("workout"));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(goodIntent);
                }
                else {
                    Log.i("SDSD", "generic receiver, workout object is: " + gson.toJson(workoutObject));
                    Log.i("SDSD", "generic receiver, previous user found is: " + PrefsInteractor.getPreviousUser(context));
                    // The notification appears only when the workout's scheduler id matches the
                    // stored previous user. The delete below runs either way.
                    if (workoutObject.getSchedulerId().equals(PrefsInteractor.getPreviousUser(context))) {
                        Log.i("SDSD", "not in foreground or not in core, generic receiver creating notification");
                        createNotification(context, workoutObject);
                    }
                    final LocalRepository repository = new LocalRepository(context);
                    // onReceive runs on the main thread, so the repository delete is moved to a
                    // plain worker thread.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int deleted = repository.deleteSingleScheduleClass(workoutObject.getId());
                            Log.i("SDSD", "Generic receiver, rows deleted: " + deleted);
                        }
                    });
                    t.start();
                }
            }
        }
    }

    private void createNotification(Context context, MultiWorkoutObject workoutObject) {
        String classTitle = String.format(context.getString(R.string.live_class_starts), workoutObject.getName());
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not change the importance it was first given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("echelon_fitness", "Echelon Fitness", importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.enableVibration(true);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, SetupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("notification_extra", new Gson().toJson(workoutObject));
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // and overwrite its extras with the latest workout. An explicit mutability flag is
        // required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The builder uses the same channel id as above. The vibration, light and priority
        // settings take effect only below API 26, where no channel governs them.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "echelon_fitness")
                .setSmallIcon(R.mipmap.ic_launcher_v2)
                .setContentTitle(context.getString(R.string.live_class))
                .setContentText(classTitle)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(classTitle))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[] { 0, 500, 0, 0, 0 })
                .setLights(Color.RED, 1000, 500)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The fixed id 1 makes a newer notification replace an earlier one that is still showing.
        notificationManager.notify(1, builder.build());
    }
}
