/*
 * inflate builds dialog_add_files, and the private constructor looks each view up once by id and
 * keeps it in a final field. The lookups use findViewById, which gives null for an id not in the
 * layout, so a missing view shows up later as a null field rather than failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import net.garnovan.android.sytalia.R;

/** View binding of R.layout.dialog_add_files, written by hand. */
public final class DialogAddFilesBinding {
    public final View root;
    public final Toolbar toolbar;
    /**
     * findViewById is generic, so if the view at this id is of another class, the assignment fails
     * with ClassCastException.
     */
    public final CompoundButton parseExifSwitch;
    public final CompoundButton parseFileNameSwitch;
    public final View clearAllButton;
    public final View selectFolderButton;
    public final View selectFilesButton;
    public final RecyclerView recyclerView;
    /** The files picker's name for the same list as recyclerView. */
    public final RecyclerView previewList;
    public final View progressBar;
    public final View backButton;
    public final View optionsButton;
    public final View albumBar;
    public final View emptyView;
    public final View hint;
    public final View itemsContainer;

    private DialogAddFilesBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        parseExifSwitch = root.findViewById(R.id.parse_exif_switch);
        parseFileNameSwitch = root.findViewById(R.id.parse_file_name_switch);
        clearAllButton = root.findViewById(R.id.clear_all_button);
        selectFolderButton = root.findViewById(R.id.select_folder_button);
        selectFilesButton = root.findViewById(R.id.select_files_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        previewList = recyclerView;
        progressBar = root.findViewById(R.id.progress_bar);
        backButton = root.findViewById(R.id.back_button);
        optionsButton = root.findViewById(R.id.options_button);
        albumBar = root.findViewById(R.id.album_bar);
        emptyView = root.findViewById(R.id.empty_view);
        hint = root.findViewById(R.id.hint);
        itemsContainer = root.findViewById(R.id.items_container);
    }

    /**
     * Returns whatever inflate produced, which is parent itself when attachToParent was true.
     */
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent rather than the inflated
     * layout, so root becomes parent and every lookup searches all of parent.
     */
    public static DialogAddFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogAddFilesBinding(inflater.inflate(R.layout.dialog_add_files, parent, attachToParent));
    }
}
