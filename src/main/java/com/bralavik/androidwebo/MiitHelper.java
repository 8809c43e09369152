/*
 * Asks the OAID SDK for the device's OAID. getDeviceIds starts the SDK with this object as the
 * listener. A non-zero start code is stored in appliction as unsupported along with that code. On
 * success, the SDK's OnSupport callback passes the OAID to the AppIdsUpdater given at
 * construction, and DeviceUtils.getOaid later reads the resulting state.
 */
package com.bralavik.androidwebo;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.IdSupplier;
import com.bun.miitmdid.core.MdidSdkHelper;

/** Fetches the OAID through the OAID SDK and hands it to an AppIdsUpdater. */
public class MiitHelper implements IIdentifierListener {
    /**
     * Must not be null: OnSupport calls it without a check.
     */
    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        // A non-zero code means no OnSupport result is expected, so the failure is recorded
        // instead.
        int code = MdidSdkHelper.InitSdk(context, true, this);
        if (code != 0) {
            appliction.setIsSupportOaid(false, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        appIdsUpdater.OnIdsAvailable(supplier.getOAID());
    }

    public interface AppIdsUpdater {
        void OnIdsAvailable(@NonNull String ids);
    }
}
