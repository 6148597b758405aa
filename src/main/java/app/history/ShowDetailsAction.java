package app.history;

import app.mediascan.MediaFile;

import app.mediaviewer.MediaViewerDialog;

/**
 * Opens a MediaViewerDialog for the tapped record. It uses the child fragment manager, tagged with
 * the dialog's class name.
 */
public final class ShowDetailsAction extends p9.k_2<d9.k_2> implements o9.l_2<MediaFile, d9.k_2> {

    public final HistoryFragment fragment;

    @Override
    public d9.k_2 f(MediaFile mediaFile) {
        MediaViewerDialog dialog = new MediaViewerDialog();
        dialog.item = mediaFile;
        dialog.show(fragment.getChildFragmentManager(), MediaViewerDialog.class.getName());
        return d9.k_2.a;
    }

    public ShowDetailsAction(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
