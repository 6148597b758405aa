package app.history;

import app.mediascan.MediaFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row's action button callback of HistoryAdapter, written as a Kotlin lambda taking the
 * record.
 */
public interface ItemActionCallback extends Function1<MediaFile, Unit> {

    void onItemAction(MediaFile item);

    @Override
    default Unit invoke(MediaFile item) {
        onItemAction(item);
        return Unit.INSTANCE;
    }
}
