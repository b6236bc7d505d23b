/*
 * Handles a floor picked by position for one fixed building, selecting the floor straight away
 * with no coroutine.
 */
package indoor.map.ui

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.ui.places.map.indoor.IndoorMapPresenter

class FloorSelectedHandler(
    private val floors: List<Floor>,
    private val presenter: IndoorMapPresenter,
    private val building: Building
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not a Number throws; an index at or past the list size is ignored.
        val index = (value as Number).toInt()
        if (floors.size > index) {
            presenter.selectFloor(building, floors[index])
        }
    }
}
