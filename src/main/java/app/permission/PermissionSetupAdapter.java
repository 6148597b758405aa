/*
 * RecyclerView adapter that shows one row per PermissionSetupItem. onCreateViewHolder inflates the
 * row layout and builds its binding, and onBindViewHolder fills the title, description, dependency
 * line and status icons from the item at that position. Each holder gets an
 * AdapterItemClickHandler around this adapter, which forwards a position to onItemClick together
 * with the item at that position. The adapter keeps no per-row state of its own; the items list is
 * read directly on every count and bind call.
 */
package app.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import databinding.AdapterPermissionSetupBinding;

import android.text.TextUtils;

import java.util.List;

import net.garnovan.android.sytalia.R;

import ui.addfiles.DispatchClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSetupAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<PermissionSetupItem> items;
    /**
     * Invoked through AdapterItemClickHandler with a position and the item at that position.
     */
    public final Function2<Integer, PermissionSetupItem, Unit> onItemClick;

    /**
     * items is stored as given, not copied; getItemCount and onBindViewHolder read it live on
     * every call.
     */
    public PermissionSetupAdapter(Context context, List items, ItemToggleHandler onItemClick) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
        // Built once from the given context and reused for every row inflated in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PermissionSetupAdapter.ItemViewHolder holder = (PermissionSetupAdapter.ItemViewHolder) viewHolder;
        // position must lie within items; List.get throws otherwise.
        PermissionSetupItem item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterPermissionSetupBinding binding = holder.binding;
        TextView nameView = binding.textViewName;
        Object[] nameArgs = new Object[]{item.title};
        // The title is the single format argument of either the required or the optional string,
        // chosen by mandatory.
        int nameRes = item.mandatory ? R.string.permission_mandatory_required : R.string.permission_mandatory_optional;
        nameView.setText(this.context.getString(nameRes, nameArgs));
        binding.textViewDesc.setText(item.description);
        List<String> deps = item.dependencies;
        boolean hasDependencies = !deps.isEmpty();
        MaterialTextView dependenciesView = binding.textViewDependencies;
        // GONE removes the line from layout, so rows without dependencies take no space for it.
        dependenciesView.setVisibility(hasDependencies ? View.VISIBLE : View.GONE);

        // Text is set only when the line is visible; a recycled holder keeps its earlier text
        // while hidden.
        if (hasDependencies) {
            // All dependencies go in as one format argument, joined with ", " as separator.
            Object[] dependencyArgs = new Object[]{TextUtils.join(", ", deps)};
            // For dependencies ["Camera", "Storage"], the format argument is "Camera, Storage".
            dependenciesView.setText(this.context.getString(R.string.permission_dependencies, dependencyArgs));
        }

        // Exactly one of the done and warning icons is visible; INVISIBLE keeps its space, so the
        // row does not shift when granted changes.
        binding.imageViewDone.setVisibility(item.granted ? View.VISIBLE : View.INVISIBLE);
        binding.imageViewWarning.setVisibility(!item.granted ? View.VISIBLE : View.INVISIBLE);
        // Only settingsAction controls the launch icon; packageSettingsAction has no effect on it.
        binding.imageViewLaunch.setVisibility(item.settingsAction == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row is not added to parent here; RecyclerView attaches it
        // itself.
        View view = this.inflater.inflate(R.layout.adapter_permission_setup, parent, false);
        // missingId is moved ahead of each lookup, so the exception below names the first child
        // not found; if only image_view_launch is absent, it names that id.
        int missingId = R.id.image_view_done;
        AppCompatImageView imageViewDone = ViewBindings.findChildViewById(view, R.id.image_view_done);
        if (imageViewDone != null) {
            missingId = R.id.image_view_launch;
            AppCompatImageView imageViewLaunch = ViewBindings.findChildViewById(view, R.id.image_view_launch);
            if (imageViewLaunch != null) {
                missingId = R.id.image_view_warning;
                AppCompatImageView imageViewWarning = ViewBindings.findChildViewById(view, R.id.image_view_warning);
                if (imageViewWarning != null) {
                    missingId = R.id.text_view_dependencies;
                    MaterialTextView textViewDependencies = ViewBindings.findChildViewById(view, R.id.text_view_dependencies);
                    if (textViewDependencies != null) {
                        missingId = R.id.text_view_desc;
                        MaterialTextView textViewDesc = ViewBindings.findChildViewById(view, R.id.text_view_desc);
                        if (textViewDesc != null) {
                            missingId = R.id.text_view_name;
                            MaterialTextView textViewName = ViewBindings.findChildViewById(view, R.id.text_view_name);
                            if (textViewName != null) {
                                // The root view is cast to ConstraintLayout, so any other root
                                // type throws ClassCastException here.
                                ConstraintLayout root = (ConstraintLayout) view;
                                AdapterPermissionSetupBinding binding = new AdapterPermissionSetupBinding(root, imageViewDone, imageViewLaunch, imageViewWarning, textViewDependencies, textViewDesc, textViewName);
                                return new PermissionSetupAdapter.ItemViewHolder(binding, new AdapterItemClickHandler(this));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Holds one row's binding and its click callback for as long as RecyclerView reuses the
     * holder.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final AdapterPermissionSetupBinding binding;
        public final Function1<Integer, Unit> callback;

        public ItemViewHolder(AdapterPermissionSetupBinding binding, AdapterItemClickHandler onClick) {
            super(binding.root);
            this.binding = binding;
            this.callback = onClick;
            // The listener is attached once per holder at creation, so rebinding the holder to
            // another position does not replace it.
            binding.root.setOnClickListener(new DispatchClickListener(this, 6));
        }

        /**
         * getBindingAdapterPosition gives the holder's current position in this adapter, which can
         * differ from the position it was bound at after items move.
         */
        public Integer getItemPosition() {
            return getBindingAdapterPosition();
        }
    }
}
