/*
 * Callback interface that receives a success flag and a NotificationService.
 */
package app.sytalia.ui;

import net.garnovan.android.sytalia.service.NotificationService;

public interface ServiceResultCallback {
    void onServiceResult(boolean success, NotificationService notificationService);

}
