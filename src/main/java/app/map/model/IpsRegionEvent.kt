package app.map.model

/** Posted when the IPS region changes; [enabled] tells whether indoor positioning is valid there. */
class IpsRegionEvent(@JvmField val enabled: Boolean)
