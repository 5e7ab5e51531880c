package com.pelnetro.bigapp.component.accommponentitemmessage.badge;

import android.app.Notification;

/** The count on the launcher icon that some launchers take from a notification. */
public class BadgeUtil {

    /**
     * MIUI counts a notification on the app's icon by the message count of the notification's extraNotification
     * (a field only MIUI's framework has); elsewhere nothing is set.
     */
    public static void setMIUICountNotification(Notification notification, int count) {
        try {
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extraNotification, count);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not MIUI
        }
    }
}
