/*
 * Supplies the analytics tracker's device identifier as a no-argument producer. The shared
 * INSTANCE serves callers, and each invoke reads the ID afresh.
 */
package app.ui;

import com.kochava.base.Tracker;

import functions.Producer;

import lambdas.BaseLambda;

import runtime.ResultContract;

public final class DeviceIdProvider extends BaseLambda implements Producer {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    public DeviceIdProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String deviceId = Tracker.getDeviceId();
        ResultContract.checkValue(deviceId, "getDeviceId(...)");
        return deviceId;
    }
}
