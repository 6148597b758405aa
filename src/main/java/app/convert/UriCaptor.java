/*
 * Scan callback that stores the reported content URI in a shared ObjectRef. run checks that ref
 * every 100 ms for up to 5 s to learn the new row's URI.
 */
package app.convert;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.internal.Intrinsics;

public final class UriCaptor implements MediaScannerConnection.OnScanCompletedListener {
    public final ObjectRef resultHolder;

    public UriCaptor(ObjectRef retUri) {
        this.resultHolder = retUri;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intrinsics.checkNotNullParameter(resultHolder, "$retUri");
        Log.d("ConvService", "Scanned, uri=" + uri);
        // A null uri leaves the ref null, so run keeps waiting until the time runs out.
        resultHolder.element = uri;
    }
}
