/*
 * Started by AlarmReceiver, the service picks one of the messages at random and posts it as a
 * notification that opens MainActivity, at most once per 24 hours. onCreate does the selection,
 * calls sendNotification, then stops the service, so the fields hold state only for that one run.
 * sendNotification reads the last-sent time kept in default shared preferences and returns early
 * when less than a day has passed. Otherwise it builds and posts the notification and then records
 * the new time.
 */
package com.example.sheahtaa.stories;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class CheckNotification extends Service {
    Random generator ;
    int random ;
    int min ,max;
    String notification_text ;
    /**
     * Nineteen texts at indices 0 to 18; entries 1 and 2, and entries 17 and 18, are identical, so
     * each of those two texts is drawn with probability 2 in 19.
     */
    private final String[] messages = {"اقرأ قصه سيدنا ادم وابنه شيث عليهم السلام وتعلم الكثير من سيرتهم"
            ,"قصص الانبياء بروايه سلسه للاطفال تجدها فى تطبيق قصص الانبياء"
            ,"قصص الانبياء بروايه سلسه للاطفال تجدها فى تطبيق قصص الانبياء"
            , "اقرأ قصه سيدنا ادريس و نوح و وهود عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصص الانبياء وتعرف على القاب الانبياء فى تطبيق قصص الانبياء"
            ,"اقرأ قصه سيدنا صالح و ابراهيم عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا لوط و اسماعيل عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا اسحاق وابنه يعقوب عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدناد يوسف عليه السلام وتعلم الكثير من سيرته"
            ,"اقرأ قصه سيدنا ايوب و ذو الكفل عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا يونس وشعيب عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه انبياء اهل القرية عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا موسى و هارون عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا داود و سليمان عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا إلياس و اليسع و عزير عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا زكريا ويحيى عليهم السلام وتعلم الكثير من سيرتهم"
            ,"اقرأ قصه سيدنا عيسى عليه السلام وتعلم الكثير من سيرته"
            ,"اقرأ قصه سيدنا محمد عليه الصلاة و السلام وتعلم الكثير من سيرته"
            ,"اقرأ قصه سيدنا محمد عليه الصلاة و السلام وتعلم الكثير من سيرته"
    };
    @Override
    public void onCreate() {
        super.onCreate();
        // All work happens in onCreate, which runs only when the service is created, so the service
        // stops itself once done and the next alarm creates it again.
        generator=new Random();
        min = 0;
        // nextInt((18 - 0) + 1) is nextInt(19), giving 0 to 18, so every index of messages is
        // reachable and none is out of range. Adding a message needs max raised to match.
        max = 18;
        random=generator.nextInt((max-min)+1)+min;
        Log.v("random",String.valueOf(random));
        notification_text=messages[random];
        sendNotification();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private void sendNotification(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String notificationPrefKey = getString(R.string.pref_last_notification);
        // Defaults to 0 when nothing has been stored, so on the first run the elapsed time equals
        // the whole current epoch time and the check below lets the post through.
        long lastSentNotification = prefs.getLong(notificationPrefKey, 0);
        long timeElapsed = System.currentTimeMillis() - lastSentNotification;
        // 1000 * 3600 * 24 = 86,400,000 ms, which fits in int before widening to long. An alarm 20
        // hours after the last post gives 72,000,000 and returns; one 25 hours after gives
        // 90,000,000 and posts.
        long numMillisInDay = 1000 * 3600 * 24;
        if (timeElapsed < numMillisInDay) {
            /* It hasn't been 24 hours yet! Don't display notification */
            return;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder  builder = new NotificationCompat.Builder(this);
        builder.setPriority(Notification.PRIORITY_HIGH);
        // The body uses the message picked in onCreate, so onCreate must have set
        // notification_text before this method runs.
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(notification_text));
        builder.setContentTitle("قصص الانبياء إسلامي");
        random=generator.nextInt((max-min)+1)+min;
        notification_text=messages[random];
        builder.setContentIntent(contentIntent);
        // The first value is the delay before vibrating, then on and off times alternate: wait 100
        // ms, vibrate 100, pause 200, vibrate 300.
        builder.setVibrate(new long[]{ 100, 100, 200, 300});
        builder.setSmallIcon(R.drawable.iconz);
        builder.setAutoCancel(true);
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // Taps open MainActivity through a back stack built by TaskStackBuilder, and setAutoCancel
        // above removes the notification once it is tapped.
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(NOTIFICATION_SERVICE);
        // A fixed id means each new post replaces any earlier notification of this app with id
        // 131315 rather than adding another.
        notificationManager.notify(131315, builder.build());
        // Remember when the notification was sent
        SharedPreferences.Editor editor = prefs.edit();
        // The time is stored only after a post, so runs that return early leave the 24-hour window
        // counted from the last real notification; commit writes synchronously.
        editor.putLong(notificationPrefKey, System.currentTimeMillis());
        editor.commit();
    }
}
