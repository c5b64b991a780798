/*
 * Broadcast receiver that stores the latest result of AdminActivity.testInternet in a static field
 * and shows an offline toast when that result is "disconnected".
 */
package com.RalteTec.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class InternetReceiver extends BroadcastReceiver {

    public static String status;
    @Override
    public void onReceive(Context context, Intent intent) {
        status = AdminActivity.testInternet(context);
        if (status.equals("disconnected")) {
            Toast.makeText(context, "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
    }
}
