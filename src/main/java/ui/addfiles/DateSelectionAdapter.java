package ui.addfiles;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * One row per parsed date of a single media file. A click hands that ParsedDate to onDateClick.
 */
public final class DateSelectionAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final MediaFile item;
    public final Function1<ParsedDate, Unit> onDateClick;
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
        return item.parsedDates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DateViewHolder viewHolder = (DateViewHolder) holder;
        Object pos = item.parsedDates.get(position);

        Intrinsics.checkNotNullExpressionValue(pos, "item.parsedDates[position]");

        ParsedDate date = (ParsedDate) pos;
        ItemParseDateBinding binds = viewHolder.binding;

        View imageView = (AppCompatImageView) binds.imageView;
        int source = date.source;
        // The icon shows only on the date whose source equals the item's dateSource.
        imageView.setVisibility(item.dateSource == source ? View.VISIBLE : View.GONE);

        // Uses the same source-to-string mapping that labels the parse-date button in
        // ParsedRecordAdapter.
        String dateSource = context.getString(DateSource.labelResId(source));

        ((MaterialTextView) binds.sourceView).setText(dateSource);

        ((MaterialTextView) binds.dateView).setText(date.date);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View parsedDateView = inflater.inflate(R.layout.adapter_parse_date_selection, parent,
                false);

        // parsedDateUid is updated before each lookup, so the exception names the first missing
        // view.
        int parsedDateUid = R.id.image_view;
        AppCompatImageView imgView = ViewBindings.findChildViewById(parsedDateView, parsedDateUid);

        if (imgView != null) {

            parsedDateUid = R.id.text_view_desc;
            MaterialTextView descTV = ViewBindings.findChildViewById(parsedDateView, parsedDateUid);

            if (descTV != null) {

                parsedDateUid = R.id.text_view_title;
                MaterialTextView titleTV = ViewBindings.findChildViewById(parsedDateView, parsedDateUid);

                if (titleTV != null) {

                    ItemParseDateBinding dateBinding = new ItemParseDateBinding((LinearLayout) parsedDateView,
                            imgView, descTV, titleTV, 3);

                    DateClickAction onDateClicked = new DateClickAction(this);

                    return new DateViewHolder(dateBinding, onDateClicked);
                }
            }
        }

        String formatString = "Missing required view with ID: ";

        Resources res = parsedDateView.getResources();

        String identifier = res.getResourceName(parsedDateUid);

        String eh = formatString.concat(identifier);
        // A layout without any of the three views fails here at creation instead of later during
        // binding.
        throw new NullPointerException(eh);
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public final ItemParseDateBinding binding;

        public DateViewHolder(ItemParseDateBinding binding, DateClickAction onDateClicked) {
            super(binding.getRoot());

            this.binding = binding;

            View binderView = binding.getRoot();
            // The whole row is clickable, using kind 2 of ClickDispatcher.
            binderView.setOnClickListener(new ClickDispatcher(2, onDateClicked, this));
        }
    }
}
