package com.qq.e.o.utils;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Asks the device-id (OAID) service for this device's id. That service is not part of this build,
 * so every device answers "not supported" with an empty id.
 */
public class MiitHelper {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    /**
     * The answer arrives at once, on the calling thread, before this returns. A null updater gets
     * no answer.
     */
    public void getDeviceSupport(Context context) {
        if (updater != null)
            updater.OnOaIdValid(false, "");
    }

    public interface AppIdsUpdater {
        void OnOaIdValid(boolean isSupport, @NonNull String oaId);
    }
}
