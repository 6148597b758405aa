/*
 * Opens a MediaFile by starting the activity for the intent from createShareIntent. Any exception,
 * for example when no installed app handles the intent, is caught and shows a short toast with the
 * could-not-read message.
 */
package app.history;

import android.widget.Toast;

import app.mediascan.MediaFile;

import net.garnovan.android.sytalia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenMediaAction extends Lambda<Unit> implements Function1<MediaFile, Unit> {

    public final HistoryFragment fragment;

    @Override
    public Unit invoke(MediaFile mediaFile) {
        try {
            fragment.startActivity(mediaFile.createShareIntent());
        } catch (Exception ignored) {
            // requireContext throws if the fragment has been detached by the time the failure
            // happens.
            Toast.makeText(fragment.requireContext(), R.string.msg_error_media_file_could_not_read, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    public OpenMediaAction(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
