/*
 * Converts between country names and ISO country codes by scanning the locales the platform makes
 * available.
 */
package com.dalbeto.app.android.domain.utils

import java.util.Locale

class LocaleUtils {
    companion object {
        /**
         * This is a country display name such as "United States", not a short code.
         */
        val shortLocale: String get() = Locale.getDefault().displayCountry

        fun getCountryCodeByName(name: String?, lang: String?): String? {
            val internalLocale = getLocaleByName(name, lang)
            return internalLocale?.country
        }

        fun getCountryNameByCode(code: String): String? {
            // Takes the first available locale whose country matches regardless of case, and names
            // it in the current default language.
            return Locale.getAvailableLocales().find { it.country.equals(code, ignoreCase = true) }
                    ?.getDisplayCountry(Locale.getDefault())
        }

        private fun getLocaleByName(name: String?, lang: String?): Locale? {
            // Without a language tag the name cannot be matched, so the result is null.
            if (lang == null) return null
            val internalLocale = Locale.forLanguageTag(lang)
            // Compares the name with country names written in the given language. For example,
            // "Allemagne" with "fr" finds a German locale, and its country is "DE".
            return Locale.getAvailableLocales().find {
                it.getDisplayCountry(internalLocale).equals(name, ignoreCase = true)
            }
        }
    }
}
