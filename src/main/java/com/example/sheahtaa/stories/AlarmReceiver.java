package com.example.sheahtaa.stories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each alarm broadcast starts the service, which decides whether to notify.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private int MID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ig=new Intent(context,CheckNotification.class);
        context.startService(ig);
    }
}
