/*
 * Three place kinds, which decide each marker icon's pin shape and tint.
 */
package app.map.marker

enum class PlaceType {
    SITE,
    HOSPITAL,
    PRACTICE
}
