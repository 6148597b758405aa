/*
 * Accepts a directory entry when the dialog companion's isSupportedFile check passes for the File
 * built from dir and name.
 */
package ui.addfiles;

import java.io.File;
import java.io.FilenameFilter;

public final class DirectoryFilter implements FilenameFilter {
    public final BaseAddFilesDialog owner;

    public DirectoryFilter(BaseAddFilesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File dir, String name) {
        File file = new File(dir, name);
        return BaseAddFilesDialog.Companion.isSupportedFile(file);
    }
}
