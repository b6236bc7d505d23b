package app.map.model

import com.prinelio.ips.GZMLocation

/**
 * Wraps one GZMLocation in an immutable field.
 */
class LocationHolder(@JvmField val location: GZMLocation)
