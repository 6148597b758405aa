/*
 * Click handler for the language dialog that stores the chosen language code and restarts the
 * activity. It reads the index from the shared IntRef at click time. Index 0 stores an empty code,
 * and index 3 stores LanguageManager.languages[2].code.
 */
package app.sytalia.ui

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.MainApplication
import app.convert.LanguageManager

class LanguageDialogClickListener(
    val selection: Ref.IntRef,
    val language: String,
    val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // Index 0 is the system default language, the rest map onto the supported languages
        val selectedLang = if (selection.element == 0) "" else LanguageManager.languages[selection.element - 1].code

        // Nothing is saved and no recreate happens when the choice matches the current language.
        if (language != selectedLang) {
            val app: MainApplication = activity.application as MainApplication
            println("save lang=$selectedLang")

            val prefs = app.sharedPref
            with (prefs.edit()) {
                putString("Pref.Language", selectedLang)
                apply()
            }
            // Recreating rebuilds the activity, so its views and resources load again after the
            // preference is written.
            activity.recreate()
        }

    }

}
