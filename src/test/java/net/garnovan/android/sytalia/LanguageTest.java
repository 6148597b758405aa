/*
 * Checks that a saved language in the "sytalia" preferences under "Pref.Language" sets the locale
 * of a launched activity and of a base context wrapped before any application context exists. It
 * also checks that a system locale change recreates the activity when no language is saved. The
 * default locale is captured per instance and restored after each test, together with closing the
 * shell.
 */
package net.garnovan.android.sytalia;

import android.content.res.Configuration;

import app.convert.LanguageManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static net.garnovan.android.sytalia.ShellTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Captured when JUnit creates the instance, which it does once for each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
        ShellTests.close();
    }

    @Test
    public void savedLanguageWrapsActivity() throws Exception {
        ShellTests.isolate();
        // commit writes synchronously, so the language is stored before the activity starts and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sytalia", 0).edit()
                .putString("Pref.Language", "de").commit();
        MainActivity activity = ShellTests.launch().get();
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void savedLanguageWrapsApplicationContext() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sytalia", 0).edit().putString("Pref.Language", "ja").commit();
        // as MainApplication.attachBaseContext sees it: there is no application context yet
        android.content.Context base = new android.content.ContextWrapper(app.getBaseContext()) {
            @Override
            public android.content.Context getApplicationContext() {
                return null;
            }
        };
        android.content.Context wrapped = LanguageManager.INSTANCE.applySavedLanguage(base);
        assertEquals("ja", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void systemLanguageChangeRecreatesWithoutSavedLanguage() throws Exception {
        ShellTests.isolate();
        ActivityController<MainActivity> controller = ShellTests.launch();
        MainActivity first = controller.get();
        // Both the Robolectric qualifiers and the delivered configuration move to French, so the
        // change reaches the activity as a real locale change.
        RuntimeEnvironment.setQualifiers("fr");
        Configuration config = new Configuration(first.getResources().getConfiguration());
        config.setLocale(Locale.FRENCH);
        controller.configurationChange(config);
        await(() -> true);
        // A different instance shows the activity was recreated, not just updated in place.
        assertNotSame(first, controller.get());
    }
}
