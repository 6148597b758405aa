package app.convert;

import android.content.Intent;
import android.util.Log;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garnovan.android.sytalia.MainActivity;
import net.garnovan.android.sytalia.service.NotificationService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the current item list. Items that are not RECOVERABLE drive a notification showing their
 * count plus the first item's name and applied date.
 */
public final class NotificationUpdater extends Lambda implements Function1 {
    public final NotificationService service;

    public NotificationUpdater(NotificationService service) {
        super(1);
        this.service = service;
    }

    @Override
    public Object invoke(Object value) {
        List items = (List) value;
        Intrinsics.checkNotNullExpressionValue(items, "it");
        Collection kept = new ArrayList();
        for (Object element : items) {
            MediaFile mediaItem = (MediaFile) element;
            // remainingItems keeps every status except RECOVERABLE.
            if (mediaItem.status == ResultStatus.RECOVERABLE ? false : true) {
                kept.add(element);
            }
        }
        List remainingItems = (List) kept;
        int size = remainingItems.size();
        if (size > 0) {
            MediaFile mediaFile = (MediaFile) CollectionsKt.firstOrNull(remainingItems);
            Log.d("ConvService", "updateNotifications");
            service.updateNotification(2, size, new Pair(mediaFile != null ? mediaFile.fileName : null, String.valueOf(mediaFile != null ? mediaFile.appliedDate : null)));
        } else {
            // Only recoverable items are left: ask the user to grant access
            if ((size < items.size()) && !ConversionQueue.recoverableShown) {
                Intent intent = new Intent(service, MainActivity.class);
                intent.putExtra("Extra.RecoverableRequest", true);
                // A new task is needed to start an activity from a service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            }
            // The notification stops whether the list held only recoverable items or none at all.
            service.stopNotification();
        }
        return Unit.INSTANCE;
    }
}
