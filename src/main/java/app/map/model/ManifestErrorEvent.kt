package app.map.model

/** No usable data set could be loaded; the app shows its data error. */
class ManifestErrorEvent
