/*
 * Handles a building picked by position. For a valid index, it launches a coroutine on the
 * presenter's UI scope that looks up that building's default floor and selects it.
 */
package indoor.map.ui

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.ui.places.map.indoor.IndoorMapPresenter
import kotlinx.coroutines.launch

class BuildingSelectedHandler(
    private val buildings: List<Building>,
    private val presenter: IndoorMapPresenter
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a Number, or the cast throws.
        val index = (value as Number).toInt()
        if (buildings.size > index) {
            presenter.uiScope.launch {
                val b = buildings[index]
                // When no default floor comes back, nothing is selected.
                presenter.placesRepository.getDefaultFloor(b)?.also {
                    presenter.selectFloor(b, it)
                }
            }
        }
    }
}
