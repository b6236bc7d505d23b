package features

/**
 * The EHR screen to open after login; its name travels as the "deepLinkFeature" extra.
 */
enum class EhrFeature {
    PERSONAL_INFORMATION,
    ACCOUNT_SETTINGS
}
