package app.sytalia.ui;

import android.view.MenuItem;

import java.util.List;

import kotlin.Unit;
import net.garnovan.android.sytalia.databinding.ActivityMainBinding;
import net.garnovan.android.sytalia.databinding.ContentMainBinding;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateMenuVisibilityAction extends Lambda implements Function1 {
    public final MenuItem addMenuItem;
    public final MainActivity activity;

    public UpdateMenuVisibilityAction(MenuItem addMenuItem, MainActivity activity) {
        super(1);
        this.addMenuItem = addMenuItem;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The add item shows only when the queue is non-empty and the pager is on item 0. An empty
        // queue skips reading the binding, so it works before the binding exists.
        boolean showAdd = true;
        List queue = (List) value;
        // A null list throws here.
        Intrinsics.checkNotNullExpressionValue(queue, "it");
        if (queue.isEmpty()) {
            showAdd = false;
        } else {
            ActivityMainBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ContentMainBinding content = binding.appBarMain;
            if (content.viewPager.getCurrentItem() != 0) {
                showAdd = false;
            }
        }

        this.addMenuItem.setVisible(showAdd);
        return Unit.INSTANCE;
    }
}
