/*
 * Captures the JVM default locale's language and country codes when an instance is constructed.
 */
package unnamed

import java.util.Locale

class LocaleHelper {

    /**
     * Read once per instance, so later changes to the default locale are not reflected.
     */
    val languageCodeFromSystem: String = Locale.getDefault().language
    val countryCodeFromSystem: String = Locale.getDefault().country

}
