package app.history;

import app.mediascan.MediaFile;

/**
 * The row's action button callback of HistoryAdapter, written as a Kotlin lambda taking the
 * record.
 */
public interface ItemActionCallback extends o9.l_2<MediaFile, d9.k_2> {

    void onItemAction(MediaFile item);

    @Override
    default d9.k_2 f(MediaFile item) {
        onItemAction(item);
        return d9.k_2.a;
    }
}
