package app.pcaps

/** Which path captures the debug list shows. */
enum class PcapFilter {
    ALL,
    DOWNLOADED,
    IPHONE,
    ANDROID,
    STATIC_ROUTE
}
