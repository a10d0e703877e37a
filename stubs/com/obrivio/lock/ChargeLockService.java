// Stand-in for the charge-lock SDK's battery service: no battery is watched here, so the status stays unknown.
package com.obrivio.lock;

import android.os.BatteryManager;

public class ChargeLockService {
    private static int batteryStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;

    public static int getBatteryStatus() {
        return batteryStatus;
    }
}
