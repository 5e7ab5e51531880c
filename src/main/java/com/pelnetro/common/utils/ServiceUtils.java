package com.pelnetro.common.utils;

import android.app.Activity;

import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;

/**
 * Opens a service of the catalogue by its id: tells the subscribers of "AccomponentService" (serviceAccess), the
 * component that shows services.
 */
public class ServiceUtils {

    public static void accessService(Activity activity, String serviceId) {
        SubjectTable.getInstance().getSubject("AccomponentService", "serviceAccess")
                .notify(new RouterCallback.Result<>(0, "", serviceId));
    }
}
