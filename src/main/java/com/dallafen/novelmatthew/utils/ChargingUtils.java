/*
 * Reports whether the battery is charging or full, using the sticky battery-changed broadcast.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * 是否在充电（接着电源）
 */
public abstract class ChargingUtils {

    public static boolean isCharging(Context context) {
        // With a null receiver, registerReceiver registers nothing and returns the current sticky
        // intent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging; a missing status (-1) counts as not charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
