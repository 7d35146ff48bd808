/*
 * Starts the CheckNotification service on every broadcast it receives, leaving the once-a-day
 * check and posting to that service.
 */
package com.example.sheahtaa.stories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context,CheckNotification.class));
    }
}
