package app.sytalia.ui;

import android.view.MenuItem;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import net.garnovan.android.sytalia.databinding.ActivityMainBinding;
import net.garnovan.android.sytalia.databinding.ContentMainBinding;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateMenuVisibilityAction extends Lambda implements Function1 {
    public final MenuItem undoMenu;
    public final MainActivity activity;

    public UpdateMenuVisibilityAction(MenuItem undoMenu, MainActivity activity) {
        super(1);
        this.undoMenu = undoMenu;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        // Undo shows only when the queue is non-empty and the pager is on item 0. An empty queue
        // skips reading the binding, so it works before the binding exists.
        boolean canUndo = true;
        List queue = (List) it;
        // A null list throws here.
        Intrinsics.checkNotNullExpressionValue(queue, "it");
        if (((Collection) queue).isEmpty()) {
            canUndo = false;
        } else {
            ActivityMainBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ContentMainBinding content = (ContentMainBinding) binding.appBarMain;
            if (content.viewPager.getCurrentItem() != 0) {
                canUndo = false;
            }
        }

        this.undoMenu.setVisible(canUndo);
        return Unit.INSTANCE;
    }
}
