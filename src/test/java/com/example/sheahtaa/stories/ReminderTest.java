/*
 * Checks the daily reminder: the second launch of MainActivity arms an alarm, the alarm starts
 * CheckNotification, and that service posts a notification and stops itself. A second check posts
 * nothing until the time stored under pref_last_notification in default shared preferences is more
 * than a day old. The notification is found by its fixed id.
 */
package com.example.sheahtaa.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void start() {
        // Registered before every test, since Robolectric does not install manifest providers and
        // the first test builds MainActivity.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.sheahtaa.stories.com.squareup.picasso");
    }

    private Notification reminder() {
        // Returns null while no notification with this id is posted.
        return shadowOf(notifications).getNotification(131315);
    }

    @Test
    public void secondLaunchArmsTheAlarmThatPostsTheReminder() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first launch leaves no alarm; only the second arms one.
        assertNull(alarms.peekNextScheduledAlarm());
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm must fall on today, at 16:09:30 local time; %tT formats hour, minute and
        // second.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals("16:09:30", String.format("%tT", at));

        // Firing sends the alarm's pending intent; after idle the service shows up on the
        // started-service queue but is not created, so the test builds it from that intent.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CheckNotification.class.getName(), started.getComponent().getClassName());
        CheckNotification service = Robolectric.buildService(CheckNotification.class, started).create().get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Notification reminder = reminder();
        assertEquals("قصص الانبياء إسلامي", reminder.extras.getString(Notification.EXTRA_TITLE));
        // The service's private messages array is read by reflection; the big text must be one of
        // its entries.
        String[] messages = ReflectionHelpers.getField(service, "messages");
        assertTrue(Arrays.asList(messages).contains(reminder.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()));
        // The notification's tap target is the intent saved in its pending intent, and it must
        // open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderWaitsADayAfterTheLastOne() {
        Robolectric.buildService(CheckNotification.class).create();
        assertNotNull(reminder());
        // Clearing the posted reminder lets the next check show whether a new one was posted.
        notifications.cancelAll();
        Robolectric.buildService(CheckNotification.class).create();
        assertNull(reminder());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong(app.getString(R.string.pref_last_notification),
                System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        Robolectric.buildService(CheckNotification.class).create();
        assertNotNull(reminder());
    }
}
