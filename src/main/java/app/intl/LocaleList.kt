package app.intl

import java.util.Locale

/**
 * The locales used to pick region-specific glyphs, in order of preference.
 */
data class LocaleList(val localeList: List<Locale>)
