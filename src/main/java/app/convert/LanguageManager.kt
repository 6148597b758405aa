package app.convert

import android.content.Context
import android.os.Build
import android.content.res.Resources
import android.util.Log
import net.garnovan.android.sytalia.MainApplication
import net.garnovan.android.sytalia.R
import java.util.Locale

/**
 * Provides a mechanism to set the application language
 */
object LanguageManager {

    /**
     * A supported language
     */
    data class Item(val language: String, val resId: Int) {
        /**
         * The language code, as the language dialog reads it
         */
        val code: String get() = language

        /**
         * The locale for this object
         */
        val locale: Locale

        init {
            var lang = language
            var country = ""
            // Only the Chinese codes carry a country; every other code searches with an empty
            // country first, so "de" prefers a plain German locale over a regional one.
            when (language) {
                "zh_tw" -> {
                    country = "TW"
                    lang = "zh"
                }
                "zh" -> {
                    country = "CN"
                    lang = "zh"
                }
                "en" -> lang = "en"
            }

            // Exact match first, then any country of the language, then English
            locale = Locale.getAvailableLocales()
                .firstOrNull { it.language == lang && it.country == country }
                ?: Locale.getAvailableLocales()
                    .firstOrNull { it.language == lang && it.country != country }
                ?: Locale.getAvailableLocales().first {
                    // Throws NoSuchElementException if the device offers no English locale with an
                    // empty, US or GB country, so the object cannot be initialised.
                    it.language == "en" &&
                        (it.country.isEmpty() || it.country == "US" || it.country == "GB")
                }
        }
    }

    /**
     * The data for all the supported languages
     */
    private val supportedLanguages = arrayOf(
        Item("de", R.string.language_de),
        Item("en", R.string.language_en_gb),
        Item("es", R.string.language_es),
        Item("fr", R.string.language_fr),
        Item("it", R.string.language_it),
        Item("ja", R.string.language_ja),
        Item("ko", R.string.language_ko),
        Item("ru", R.string.language_ru),
        Item("vi", R.string.language_vi),
        Item("zh", R.string.language_zh_cn),
        Item("zh_tw", R.string.language_zh_tw),
    )

    /**
     * The supported languages in the order the language dialog lists them
     */
    val languages: Array<Item> get() = supportedLanguages

    /**
     * This object, as MainApplication reaches it
     */
    val instance: LanguageManager get() = this

    /**
     * The current saved language
     */
    var currentLanguage: String = "en"

    /**
     * Detects the default system language, and returns it as a language code string
     *
     * @return The default system language, or English if not supported
     */
    fun detectSystemLanguage(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = Resources.getSystem().configuration.locales

            // Locales are in the user's preference order, so the first supported one wins.
            for (i in 0 until locales.size()) {
                val locale = locales[i]
                matchLanguage(locale.language, locale.country)?.let { return it }
            }

        } else {
            @Suppress("DEPRECATION")
            val locale = Resources.getSystem().configuration.locale
            matchLanguage(locale.language, locale.country)?.let { return it }
        }

        return "en"
    }

    /**
     * Attempts to match the supplied language and country code with a supported language
     *
     * @param language Language code as supplied by the target [Locale]
     * @param country  Country code as supplied by the target [Locale]
     * @return Returns the language code of the matching [Item], if found
     */
    private fun matchLanguage(language: String, country: String): String? {
        // Chinese is split by country because both "zh" and "zh_tw" are supported: TW gives
        // "zh_tw" and any other country, such as HK, gives "zh".
        return if (language == "zh") {
            if (country == "TW") {
                "zh_tw"
            } else {
                "zh"
            }
        } else {
            // Country is ignored for other languages; returns null when the language is not
            // supported.
            supportedLanguages.firstOrNull { it.language == language }?.language
        }
    }

    /**
     * Applies the selected language
     * @param context The target [Context] for changing the language
     * @param languageTag language tag, English is used if not supported
     * @return The wrapped Context
     */
    fun applyLanguage(context: Context, languageTag: String): Context {
        val resources = context.resources
        val configuration = resources.configuration
        @Suppress("DEPRECATION")
        val currentLocale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }

        Log.d("LanguageManager", "Find lang: $languageTag")
        // An unsupported or empty tag falls back to the "en" item.
        val locale = supportedLanguages.firstOrNull { it.language == languageTag }?.locale
            ?: supportedLanguages.first {
                Log.d("LanguageManager", "Lang: ${it.language}")
                it.language == "en"
            }.locale

        // When the locale is unchanged, the original context is returned and currentLanguage is
        // left as it is.
        if (currentLocale != locale) {
            // Changes the process-wide default, which also affects formatting outside this
            // context.
            Locale.setDefault(locale)
            val lang = locale.language
            val country = locale.country

            // Both Chinese items share the language code, so their country decides.
            val newLanguage = if (lang != currentLanguage || lang == "zh") {
                matchLanguage(lang, country) ?: "en"
            } else {
                currentLanguage
            }

            if (newLanguage != currentLanguage) {
                currentLanguage = newLanguage
            }

            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)

            // From N_MR1 the change exists only in the returned context, so callers must use the
            // return value.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context.createConfigurationContext(configuration)
            } else {
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, resources.displayMetrics)
                context
            }
        }

        return context
    }

    /**
     * Applies the last saved language
     * @param context The target [Context] for changing the language
     * @return The wrapped Context
     */
    fun applySavedLanguage(context: Context): Context {
        // Without the application (in its own attachBaseContext) the preference is read directly.
        val application = context.applicationContext as? MainApplication
        val savedLang = application?.language ?: context.getSharedPreferences("sytalia", Context.MODE_PRIVATE).getString("Pref.Language", "")
        Log.d("LanguageManager", "saved lang: $savedLang")

        val lang = if (savedLang.isNullOrEmpty()) {
            detectSystemLanguage()
        } else {
            savedLang
        }

        return applyLanguage(context, lang)
    }

}
