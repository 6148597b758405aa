package click;

import android.view.View;

import net.garnovan.android.sytalia.ui.home.HomeFragment;

import ui.addfiles.GalleryPickerDialog;

/** Home tab clicks, chosen by kind: 3 opens the gallery picker. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            HomeFragment fragment = (HomeFragment) target;
            // A new picker on each click, tagged with its class name like the files picker.
            new GalleryPickerDialog().show(fragment.getChildFragmentManager(), GalleryPickerDialog.class.getName());
        }
    }
}
