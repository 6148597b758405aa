/*
 * Shows each MediaFile of the given list as a row with a thumbnail, file name, modified and taken
 * dates, a conflict label, and a parse-date button that names the item's date source. A parse-date
 * button click goes through ClickDispatcher kind 0 to EditAction and then to onEditClick(position,
 * file). A delete button click goes through DeleteClickDispatcher kind 0 to RowDeleteAction and
 * then to onDeleteClick(position, file). The list is kept by reference, so whoever changes it must
 * also notify this adapter. Label texts, colors, the inflater and the corner radius are read once
 * in the constructor and reused for every bind.
 */
package ui.addfiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemRecordBinding;
import app.mediascan.DateSource;
import app.mediascan.MediaFile;
import net.garnovan.android.sytalia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedRecordAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * The same list object passed to the constructor. It is not copied.
     */
    public final List<MediaFile> items;
    /**
     * Receives the row position and its file when the parse-date button is clicked.
     */
    public final Function2<Integer, MediaFile, Unit> onEditClick;

    /**
     * Receives the row position and its file when the delete button is clicked.
     */
    public final Function2<Integer, MediaFile, Unit> onDeleteClick;
    /**
     * Read once from string resources in the constructor.
     */
    public final String noRecordText, conflictedText, notConflictedText;

    /**
     * Fixed to Color.RED and Color.BLUE rather than read from resources.
     */
    public final int conflictColor, notConflictColor;
    public final LayoutInflater inflater;

    /**
     * Corner radius in pixels, taken from a dimension resource and converted to whole pixels by
     * getDimensionPixelSize.
     */
    public final int thumbnailRadius;

    public ParsedRecordAdapter(final Context context, final List data,
                               final Function2 onEditClick, final Function2 onDeleteClick) {

        // Only data is null-checked. Context and both callbacks are stored as given.
        Intrinsics.checkNotNullParameter(data, "data");

        this.context = context;
        this.items = data;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;

        String noRecord = context.getString(R.string.no_record);
        Intrinsics.checkNotNullExpressionValue(noRecord, "context.getString(R.string.no_record)");

        this.noRecordText = noRecord;

        String dateConflicted = context.getString(R.string.date_conflicted);
        Intrinsics.checkNotNullExpressionValue(dateConflicted, "context.getString(R.string.date_conflicted)");

        this.conflictedText = dateConflicted;

        String dateNotConflicted = context.getString(R.string.date_not_conflicted);

        Intrinsics.checkNotNullExpressionValue(dateNotConflicted,
                "context.getString(R.string.date_not_conflicted)");

        this.notConflictedText = dateNotConflicted;

        this.conflictColor = Color.RED;
        this.notConflictColor = Color.BLUE;

        LayoutInflater inflater = LayoutInflater.from(context);

        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");

        this.inflater = inflater;

        this.thumbnailRadius = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_rounding_radius);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        MediaFile mediaFile = items.get(position);
        // A null entry in the list fails here, before any view is touched.
        Intrinsics.checkNotNullParameter(mediaFile, "item");

        ItemRecordBinding binds = viewHolder.binding;
        binds.fileNameView.setText(mediaFile.fileName);

        // A null modified or taken date shows the no-record text instead of being blank.
        String modifiedDate = (mediaFile.modifiedDate != null) ? mediaFile.modifiedDate : noRecordText;

        // The modified date goes into descriptionView.
        binds.descriptionView.setText(modifiedDate);

        String takenDate = (mediaFile.takenDate != null ? mediaFile.takenDate : noRecordText);

        // The taken date goes into extensionView.
        binds.extensionView.setText(takenDate);

        // The conflicted flag chooses both the label and its color, so the two always agree.
        binds.conflictView.setText(mediaFile.conflicted ? conflictedText : notConflictedText);
        // For example, a conflicted file shows the date_conflicted text in red, and any other file
        // shows date_not_conflicted in blue.
        binds.conflictView.setTextColor(mediaFile.conflicted ? conflictColor : notConflictColor);

        // dateSource is turned into a string resource id, and that text becomes the parse-date
        // button label.
        int resId = DateSource.labelResId(mediaFile.dateSource);

        String dateSourceText = context.getString(resId);

        binds.parseDateButton.setText(dateSourceText);
        // The date the item currently uses goes into messageView.
        binds.messageView.setText(mediaFile.appliedDate);

        Uri uri = mediaFile.uri;

        // Logs the thumbnail URI on every bind, including rebinds of recycled rows.
        Log.d("AddFiles", "+++ Uri: " + uri);

        // Glide.with(context) ties the request to the lifecycle of that context.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);

        com.bumptech.glide.RequestBuilder request =
                requestManager.load(uri);
        com.bumptech.glide.load.resource.bitmap.CenterCrop firstTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop();

        com.bumptech.glide.load.resource.bitmap.RoundedCorners roundingTransform = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(this.thumbnailRadius);

        // CenterCrop runs before RoundedCorners. The crop fills the view first and the corners are
        // rounded afterwards; in the reverse order the crop would cut the rounding off.
        com.bumptech.glide.RequestBuilder decodeReq = (com.bumptech.glide.RequestBuilder) request.transform(firstTransform, roundingTransform);

        ImageView imageView = binds.thumbnailView;
        // into() cancels any earlier request on this ImageView, so a recycled row does not receive
        // a late thumbnail for its old item.
        decodeReq.into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Each holder gets a new EditAction and RowDeleteAction, both pointing at this adapter.
        return new ViewHolder(
                ItemRecordBinding.inflate(inflater, parent),
                new EditAction(this),
                new RowDeleteAction(this)
        );
    }

    /**
     * Inner class, so every holder keeps its adapter reachable.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemRecordBinding binding;

        public ViewHolder(ItemRecordBinding binding, final EditAction onEditClicked,
                          final RowDeleteAction onDeleteClicked) {
            super(binding.root);

            this.binding = binding;

            // Kind 0 routes the parse-date button to EditAction, with this holder as the source of
            // the position.
            ClickDispatcher editDispatcher = new ClickDispatcher(0, onEditClicked, this);

            binding.parseDateButton.setOnClickListener(editDispatcher);

            // Kind 0 routes the delete button to RowDeleteAction in the same way.
            DeleteClickDispatcher deleteDispatcher = new DeleteClickDispatcher(0, onDeleteClicked,
                    this);

            binding.deleteButton.setOnClickListener(deleteDispatcher);

            // Hidden once per holder. onBindViewHolder never shows them, so they stay gone when the
            // holder is reused.
            binding.thirdOptionalView.setVisibility(View.GONE);
            binding.secondOptionalView.setVisibility(View.GONE);
            binding.firstOptionalView.setVisibility(View.GONE);
        }
    }
}
