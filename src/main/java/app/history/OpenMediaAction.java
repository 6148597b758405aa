package app.history;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.mediascan.MediaFile;

import net.garnovan.android.sytalia.R;

/**
 * Starts the record's share intent. Any exception, including no app able to handle it, shows a
 * short error toast instead.
 */
public final class OpenMediaAction extends p9.k_2<d9.k_2> implements o9.l_2<MediaFile, d9.k_2> {

    public final HistoryFragment fragment;

    @Override
    public d9.k_2 f(MediaFile mediaFile) {
        Fragment fragment = this.fragment;
        try {
            fragment.startActivity(mediaFile.createShareIntent());
        } catch (Exception ignored) {
            Toast.makeText(fragment.requireContext(), R.string.msg_error_media_file_could_not_read, 0).show();
        }
        return d9.k_2.a;
    }

    public OpenMediaAction(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
