/*
 * Builds the runtime permissions to request, each with a localized title and a text explaining why
 * it is needed, chosen by API level. On Android 13 and later the list holds the three media read
 * permissions for images, video and audio. From Android 11 through 12L it holds only
 * READ_EXTERNAL_STORAGE. Below that it holds only WRITE_EXTERNAL_STORAGE.
 */
package app.sytalia.ui;

import android.annotation.SuppressLint;
import android.os.Build;

import app.base.BaseActivity;
import app.permission.PermissionSetupItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import net.garnovan.android.sytalia.R;

@SuppressLint("Registered")
public class PermissionsFragment extends BaseActivity {
    /**
     * Returns a new list on each call, in request order. The branches exclude each other, so the
     * list holds three entries on API 33 and up and one entry otherwise.
     */
    public final List<PermissionSetupItem> buildPermissionList() {
        ArrayList<PermissionSetupItem> permissions = new ArrayList<>();
        String title;
        String needs;
        // TIRAMISU is API 33, where the granular READ_MEDIA permissions cover media access that
        // READ_EXTERNAL_STORAGE covered before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            title = this.getString(R.string.msg_permission_media_images_title);
            // Throws if getString returned null, so each PermissionSetupItem is built with
            // non-null text.
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.msg_p…ssion_media_images_title)");
            needs = this.getString(R.string.msg_permission_media_images_needs);
            Intrinsics.checkNotNullExpressionValue(needs, "getString(R.string.msg_p…ssion_media_images_needs)");
            permissions.add(new PermissionSetupItem("android.permission.READ_MEDIA_IMAGES", title, needs));
            title = this.getString(R.string.msg_permission_media_video_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.msg_p…ission_media_video_title)");
            needs = this.getString(R.string.msg_permission_media_video_needs);
            Intrinsics.checkNotNullExpressionValue(needs, "getString(R.string.msg_p…ission_media_video_needs)");
            permissions.add(new PermissionSetupItem("android.permission.READ_MEDIA_VIDEO", title, needs));
            title = this.getString(R.string.msg_permission_media_audio_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.msg_p…ission_media_audio_title)");
            needs = this.getString(R.string.msg_permission_media_audio_needs);
            Intrinsics.checkNotNullExpressionValue(needs, "getString(R.string.msg_p…ission_media_audio_needs)");
            permissions.add(new PermissionSetupItem("android.permission.READ_MEDIA_AUDIO", title, needs));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            title = this.getString(R.string.msg_permission_read_storage_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.msg_p…ssion_read_storage_title)");
            needs = this.getString(R.string.msg_permission_read_storage_needs);
            Intrinsics.checkNotNullExpressionValue(needs, "getString(R.string.msg_p…ssion_read_storage_needs)");
            permissions.add(new PermissionSetupItem("android.permission.READ_EXTERNAL_STORAGE", title, needs));
        } else {
            // Below API 30, being granted WRITE_EXTERNAL_STORAGE also grants read access, so one
            // entry is enough.
            title = this.getString(R.string.msg_permission_storage_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.msg_permission_storage_title)");
            needs = this.getString(R.string.msg_permission_storage_needs);
            Intrinsics.checkNotNullExpressionValue(needs, "getString(R.string.msg_permission_storage_needs)");
            permissions.add(new PermissionSetupItem("android.permission.WRITE_EXTERNAL_STORAGE", title, needs));
        }

        return permissions;
    }
}
