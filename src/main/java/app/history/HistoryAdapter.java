/*
 * Binds a list of MediaFile records to history rows in a RecyclerView. Each row shows the file
 * name, dates, a success indicator and a rounded thumbnail loaded with Glide. Clicks are not
 * handled here: each view holder gets three position-to-item wrappers (ItemClickAction,
 * ItemDeleteAction and ItemActionAction). These look the item up in the adapter's current items
 * list and pass it to the matching callback from the constructor. The list itself is replaced from
 * outside the adapter.
 */
package app.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import databinding.HistoryItemBinding;

import java.io.File;
import java.util.List;

import ui.addfiles.ClickDispatcher;
import ui.addfiles.DeleteClickDispatcher;

import app.mediascan.DateSource;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

import net.garnovan.android.sytalia.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * getItemCount and onBindViewHolder both read this list, so it must not change size between
     * those calls without the adapter being notified. Replacing it alone does not redraw the rows.
     */
    public List<MediaFile> items = CollectionsKt.emptyList();

    public final Function1<MediaFile, Unit> onItemClick;

    public final Function1<MediaFile, Unit> onItemOpen;

    public final Function1<MediaFile, Unit> onItemAction;

    /**
     * Placeholder text shown when a record has no modified date or no taken date.
     */
    public final String emptyText;

    /**
     * Corner radius in pixels, resolved once from a dimension resource so bind does not look it up
     * again for every row.
     */
    public final int thumbnailRadius;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets new wrappers bound to this adapter, so a click resolves its item from
        // whatever list is current when the click happens.
        return new HistoryViewHolder(HistoryItemBinding.inflate(inflater, parent), new ItemClickAction(HistoryAdapter.this), new ItemDeleteAction(HistoryAdapter.this), new ItemActionAction(HistoryAdapter.this));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        MediaFile item = items.get(position);
        holder.bind(item);
    }

    public HistoryAdapter(@NonNull Context context, @NonNull ShowDetailsAction onItemClick, @NonNull OpenMediaAction onItemOpen, @NonNull ItemActionCallback onItemAction) {
        this.context = context;
        this.onItemClick = onItemClick;
        this.onItemOpen = onItemOpen;
        this.onItemAction = onItemAction;
        this.inflater = LayoutInflater.from(context);
        this.emptyText = context.getString(R.string.no_record);
        this.thumbnailRadius = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_rounding_radius);
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public final HistoryItemBinding binding;

        /**
         * Sets every bound field on each call, because recycled holders still carry values from
         * the row they showed before.
         */
        void bind(@NonNull MediaFile mediaFile) {
            binding.textFileName.setText(mediaFile.fileName);

            // A row counts as succeeded only when the task is FINISHED and the status is SUCCESS.
            // A finished failure or an unfinished success counts as not succeeded.
            boolean isOperationSucceeded = mediaFile.state == TaskState.FINISHED && mediaFile.status == ResultStatus.SUCCESS;
            binding.successIndicator.setEnabled(isOperationSucceeded);

            // GONE rather than INVISIBLE, so the open button takes no space on rows that did not
            // succeed.
            binding.buttonOpen.setVisibility(isOperationSucceeded ? View.VISIBLE : View.GONE);

            // The modified date goes to the description view and the taken date to the extension
            // view. A null date in either case shows emptyText.
            String modifiedDateText = mediaFile.modifiedDate != null ? mediaFile.modifiedDate : HistoryAdapter.this.emptyText;
            binding.textDescription.setText(modifiedDateText);

            String takenDateText = mediaFile.takenDate != null ? mediaFile.takenDate : HistoryAdapter.this.emptyText;
            binding.textExtension.setText(takenDateText);

            // The label on the result button depends only on the date source.
            int actionStringId = DateSource.labelResId(mediaFile.dateSource);
            binding.buttonResult.setText(context.getString(actionStringId));

            // Set as is; a null appliedDate leaves the TextView empty.
            String appliedDateText = mediaFile.appliedDate;
            binding.textMessage.setText(appliedDateText);

            // The thumbnail source is chosen in this order: filePath as a file Uri, then
            // mediaUri parsed as a Uri, then uri.
            Uri mediaUri = mediaFile.filePath != null ? Uri.fromFile(new File(mediaFile.filePath)) : mediaFile.mediaUri != null ? Uri.parse(mediaFile.mediaUri) : mediaFile.uri;
            Log.d("History", "Uri: " + mediaUri);
            // Glide.with(context) ties the request to the adapter's context. Loading into the same
            // ImageView replaces any earlier request for that view, which matters when a holder is
            // recycled.
            RequestManager requestManager = Glide.with(context);
            // CenterCrop runs before RoundedCorners so the corners are cut from the cropped square
            // rather than from the source image.
            requestManager.asDrawable()
                    .load(mediaUri)
                    .transform(new CenterCrop(), new RoundedCorners(thumbnailRadius))
                    .into(binding.imageThumbnail);
        }

        public HistoryViewHolder(HistoryItemBinding binding, ItemClickAction onItemClick, ItemDeleteAction onOpenClick, ItemActionAction onItemAction) {
            super(binding.root);

            this.binding = binding;
            // The open button is routed through ItemDeleteAction, which despite its name calls
            // onItemOpen, the OpenMediaAction given to the constructor.
            this.binding.root.setOnClickListener(new ClickHandler(0, onItemClick, HistoryViewHolder.this));
            this.binding.buttonOpen.setOnClickListener(new ClickDispatcher(3, onOpenClick, HistoryViewHolder.this));
            this.binding.buttonAction.setOnClickListener(new DeleteClickDispatcher(1, onItemAction, HistoryViewHolder.this));

            // These two settings are made once per holder because bind never touches them again.
            this.binding.hiddenView.setVisibility(View.GONE);
            // Resource id 0 clears any icon on the result button.
            this.binding.buttonResult.setIconResource(0);
        }
    }
}
