/*
 * Receives a place selection as optional building, floor and marker ids.
 */
package app.indoor.map

interface PlaceLoadListener {
    fun onPlaceSelected(buildingId: Int?, floorId: Int?, markerId: Int?)
}
