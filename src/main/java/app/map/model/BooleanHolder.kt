/*
 * Wraps a single immutable enabled flag as an object.
 */
package app.map.model

class BooleanHolder(@JvmField val enabled: Boolean)
