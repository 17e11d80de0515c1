package com.kochava.base;

import java.util.UUID;

/**
 * Stand-in for the Kochava attribution SDK's Tracker, which no registry here serves. It does no
 * tracking: it only makes a device id on first use and gives the same id for the rest of the run.
 */
public final class Tracker {
    private static String deviceId;

    private Tracker() {
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }
}
