/*
 * Lists the parsed date candidates of one MediaFile, one row per entry in its parsedDates.
 * onCreateViewHolder inflates each row and builds its binding by looking up three child views by
 * id. Each holder routes a root click through ClickDispatcher kind 2 to DateClickAction, which
 * hands the chosen ParsedDate to onDateClick. onBindViewHolder fills in the source label and the
 * date, and shows the icon only on the candidate whose source matches the item's current
 * dateSource. The item is held by reference, so if its dateSource changes, the rows must be
 * notified before the icon moves.
 */
package ui.addfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import itembinding.ItemParseDateBinding;
import app.mediascan.DateSource;
import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;
import net.garnovan.android.sytalia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSelectionAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final MediaFile item;
    public final Function1<ParsedDate, Unit> onDateClick;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;

    public DateSelectionAdapter(final Context context, final MediaFile item, final Function1<ParsedDate, Unit> onDateClick) {
        this.context = context;
        this.item = item;
        this.onDateClick = onDateClick;

        LayoutInflater inflater = LayoutInflater.from(context);

        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");

        this.inflater = inflater;
    }

    @Override
    public final int getItemCount() {
        // An empty parsedDates list shows no rows.
        return item.parsedDates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates DateViewHolder.
        DateViewHolder viewHolder = (DateViewHolder) holder;
        ParsedDate date = item.parsedDates.get(position);

        Intrinsics.checkNotNullExpressionValue(date, "item.parsedDates[position]");

        ItemParseDateBinding binds = viewHolder.binding;

        View imageView = binds.imageView;
        int source = date.source;
        // The icon shows only on the date whose source equals the item's dateSource.
        imageView.setVisibility(item.dateSource == source ? View.VISIBLE : View.GONE);

        // labelResId turns the source code into a string resource id, which is read through the
        // adapter's context.
        String sourceLabel = context.getString(DateSource.labelResId(source));

        binds.sourceView.setText(sourceLabel);

        binds.dateView.setText(date.date);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row itself. The parent only
        // supplies layout parameters.
        View parsedDateView = inflater.inflate(R.layout.adapter_parse_date_selection, parent,
                false);

        // missingId is updated before each lookup, so the exception names the first missing view.
        int missingId = R.id.image_view;
        AppCompatImageView imgView = ViewBindings.findChildViewById(parsedDateView, missingId);

        if (imgView != null) {

            missingId = R.id.text_view_desc;
            MaterialTextView descTV = ViewBindings.findChildViewById(parsedDateView, missingId);

            if (descTV != null) {

                missingId = R.id.text_view_title;
                MaterialTextView titleTV = ViewBindings.findChildViewById(parsedDateView, missingId);

                if (titleTV != null) {

                    ItemParseDateBinding dateBinding = new ItemParseDateBinding((LinearLayout) parsedDateView,
                            imgView, descTV, titleTV, 3);

                    // Each holder gets its own DateClickAction bound to this adapter, so every
                    // click reads the adapter's current item.
                    DateClickAction onDateClicked = new DateClickAction(this);

                    return new DateViewHolder(dateBinding, onDateClicked);
                }
            }
        }

        // Reached when any of the three lookups returns null. The message carries the resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(parsedDateView.getResources().getResourceName(missingId)));
    }

    /**
     * Inner class, so every holder keeps a reference to its adapter.
     */
    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public final ItemParseDateBinding binding;

        public DateViewHolder(ItemParseDateBinding binding, DateClickAction onDateClicked) {
            super(binding.getRoot());

            this.binding = binding;

            // Kind 2 sends the root view's click to DateClickAction together with this holder, so
            // its position is read when the click happens.
            binding.getRoot().setOnClickListener(new ClickDispatcher(2, onDateClicked, this));
        }
    }
}
