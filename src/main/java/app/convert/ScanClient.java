/*
 * Scan callback used by applyFileTime on API 30 and higher. Both events are only logged, and the
 * reported URI is ignored.
 */
package app.convert;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public void onMediaScannerConnected() {
        Log.d("ConvService", "Scanner connected");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("ConvService", "Scanner completed: " + path);
    }
}
