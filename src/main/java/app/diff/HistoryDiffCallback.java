/*
 * Supplies DiffUtil with the two lists' sizes and per-position comparisons. DiffUtil asks
 * areItemsTheSame for candidate pairs and asks areContentsTheSame only for pairs already judged
 * the same row.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.mediascan.MediaFile;

/**
 * Compares two pages of history records. A record is the same row when its id matches, and
 * unchanged when what the row shows is equal too.
 */
public final class HistoryDiffCallback extends DiffUtil.Callback {

    private final List<MediaFile> oldList;
    private final List<MediaFile> newList;

    public HistoryDiffCallback(List<MediaFile> oldList, List<MediaFile> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two records with the same id count as one row even at different positions, so DiffUtil
        // reports a move or change instead of a removal plus an insertion.
        return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MediaFile oldItem = oldList.get(oldItemPosition);
        MediaFile newItem = newList.get(newItemPosition);
        // fileName is compared with equals on the old item, so it must not be null there; the
        // other fields go through Objects.equals, where two nulls are equal. A false here makes
        // the row rebind.
        return oldItem.fileName.equals(newItem.fileName)
                && oldItem.state == newItem.state
                && oldItem.status == newItem.status
                && oldItem.dateSource == newItem.dateSource
                && Objects.equals(oldItem.modifiedDate, newItem.modifiedDate)
                && Objects.equals(oldItem.takenDate, newItem.takenDate)
                && Objects.equals(oldItem.appliedDate, newItem.appliedDate)
                && Objects.equals(oldItem.mediaUri, newItem.mediaUri)
                && Objects.equals(oldItem.filePath, newItem.filePath);
    }
}
