/*
 * Drives a first launch with no permissions granted, where MainActivity shows a non-cancelable
 * PermissionSetupFragment dialog instead of its tabs. The test clicks the first permission row and
 * answers the recorded permission request with a denial. It then checks that the follow-up
 * dialog's positive button opens the app's details settings. Finally it grants everything and
 * pauses and resumes the activity, as a return from the settings would, and expects two tabs and a
 * true granted state.
 */
package net.garnovan.android.sytalia;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.permission.PermissionSetupFragment;

import static net.garnovan.android.sytalia.ShellTests.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionSetupTest {

    @Test
    public void mandatoryDialogAsksEachPermissionOffersSettingsAndGoesOnWhenAllGranted() throws Exception {
        // Clears statics left by earlier tests. Unlike ShellTests.launch, nothing is granted here,
        // which is what makes the setup dialog appear.
        ShellTests.isolate();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity activity = controller.get();
        // A condition that already holds still idles the main looper for one 50 ms step, so the
        // fragment transaction that adds the dialog runs.
        await(() -> true);
        PermissionSetupFragment setup = (PermissionSetupFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionSetupFragment.class.getName());
        assertFalse(setup.isCancelable());
        // Zero tabs shows the main screen is held back while permissions are missing.
        assertEquals(0, activity.binding.appBarMain.tabLayout.getTabCount());

        // API 33+: images, video and audio
        RecyclerView rows = (RecyclerView) ((ViewGroup) setup.getDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The list is never laid out by a window in this test, so it is measured and laid out by
        // hand. Without this, getChildAt(0) has no row to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.READ_MEDIA_IMAGES"}, request.requestedPermissions);
        // Consumes any start already queued, so the later read sees only the start made by the
        // settings button.
        shadowOf(activity).getNextStartedActivity();

        // refused: the app's settings are offered
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", app.getPackageName(), null));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Details";
        // Makes the details-settings intent resolve to an activity under Robolectric's package
        // manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, info);
        // The denial goes straight to the activity's callback, with the request code and
        // permissions it asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is the package URI built above, in the form package: followed by the app's
        // package name.
        assertEquals("package:" + app.getPackageName(), started.getDataString());

        // all granted (back from the settings): the dialog closes and the main screen is set up
        ShellTests.grantAll(app);
        // Runs the pause and resume a return from the settings screen would cause, now with every
        // permission held.
        controller.pause().resume();
        // Two tabs are the sign that the main screen was set up after the grant.
        await(() -> activity.binding.appBarMain.tabLayout.getTabCount() == 2);
        assertEquals(Boolean.TRUE, activity.permissionSetupViewModel.grantedState.getValue().getValue());
    }
}
