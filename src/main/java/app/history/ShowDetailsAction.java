package app.history;

import app.mediascan.MediaFile;

import app.mediaviewer.MediaViewerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a MediaViewerDialog for a tapped history record. It sets the dialog's item field and shows
 * the dialog through the fragment's child fragment manager, tagged with the dialog class name.
 */
public final class ShowDetailsAction extends Lambda<Unit> implements Function1<MediaFile, Unit> {

    public final HistoryFragment fragment;

    @Override
    public Unit invoke(MediaFile mediaFile) {
        MediaViewerDialog dialog = new MediaViewerDialog();
        // Assigned before show so the dialog already holds the record when it is displayed.
        dialog.item = mediaFile;
        dialog.show(fragment.getChildFragmentManager(), MediaViewerDialog.class.getName());
        return Unit.INSTANCE;
    }

    public ShowDetailsAction(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
