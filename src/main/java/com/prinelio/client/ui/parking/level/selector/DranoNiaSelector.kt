/*
 * Inflates the parking level selector, registers itself with the injected presenter as its
 * ParkingView, and renders building and level lists through two adapters. setup must be called
 * first: it stores the level callback and the site, then starts DranoNiaLoader on the presenter's
 * uiScope. A building click goes through presenter.showLevels and comes back into showLevelsFor. A
 * level click logs analytics and then calls the stored callback. The update methods for nearest
 * parking, saved parking and selection do nothing until setLevels has created levelAdapter.
 */
package com.prinelio.client.ui.parking.level.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import analytics.AnalyticsManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jhu.findmyway2.databinding.ViewLevelSelectorBinding
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.jhu.findmyway2.R
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.fenrotia.BuildingAdapter
import app.fenrotia.LevelAdapter
import app.fenrotia.DranoNiaLoader
import app.fenrotia.ParkingView
import layout.LayoutUtils

@AndroidEntryPoint
class DranoNiaSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Hilt_DranoNiaSelector(context, attrs), ParkingView {

    /**
     * The init block and every click handler read this, and attachView in init makes this view the
     * presenter's view.
     */
    @Inject
    lateinit var presenter: DranoNiaPresenter

    val binding: ViewLevelSelectorBinding
    var buildingAdapter: BuildingAdapter? = null
    var levelAdapter: LevelAdapter? = null
    /**
     * Starts as a no-op, so a level click before setup only reaches the analytics step; setup
     * replaces it.
     */
    private var levelSelectedCallback: (Building?, Poi) -> Unit = { _, _ -> }

    init {
        binding = ViewLevelSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        // The level list grows by the bottom inset and pads its content by the same amount. With a
        // 200px dimension and a 48px inset, it is 248px tall with 48px of bottom padding.
        LayoutUtils.doOnApplyWindowInsets(binding.levelSelectorLevels) { _, bottom, _ ->
            val params = binding.levelSelectorLevels.layoutParams as ConstraintLayout.LayoutParams
            params.height = context.resources.getDimensionPixelSize(R.dimen.map_levels_height) + bottom
            binding.levelSelectorLevels.layoutParams = params
            binding.levelSelectorLevels.setPadding(
                binding.levelSelectorLevels.paddingLeft,
                binding.levelSelectorLevels.paddingTop,
                binding.levelSelectorLevels.paddingRight,
                bottom
            )
        }
        binding.levelSelectorHeaderText.text = context.getString(R.string.parking_areas)
        presenter.attachView(this)
    }

    /**
     * A null id is sent as -1, so the event always carries both keys.
     */
    override fun showLevelRange(buildingId: Int?, floorId: Int?) {
        AnalyticsManager.track(
            "LevelSelected",
            mapOf("mapBuildingId" to (buildingId ?: -1), "mapFloorId" to (floorId ?: -1))
        )
    }

    override fun showLevelPosition(buildingId: Int?) {
        AnalyticsManager.track("LevelBuildingSelected",
            mapOf("mapBuildingId" to (buildingId ?: -1))
        )
    }

    override fun showLevelsFor(building: Building?, levels: List<Poi>) {
        levelAdapter?.let {
            // Rebinding happens only when the building or the list differs, which avoids a full
            // refresh when the same building is clicked again.
            if (it.building != building || it.levels != levels) {
                it.levels = levels
                it.building = building
                it.notifyDataSetChanged()
            }
        }
    }

    override fun setBuildings(buildings: List<Building>) {
        // The horizontal building strip is set up only for two or more buildings. With zero or one
        // building, the strip stays as the layout leaves it.
        if (buildings.size > 1) {
            binding.levelSelectorBuildings.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            buildingAdapter = BuildingAdapter(buildings, { building: Building? ->
                presenter.let { presenter ->
                    if (presenter.site != null) presenter.view?.showLevelPosition(building?.mapBuildingId)
                    presenter.showLevels(building)
                }

            })
            binding.levelSelectorBuildings.adapter = buildingAdapter
            binding.levelSelectorBuildingsLabel.visibility = VISIBLE
            binding.levelSelectorBuildings.visibility = VISIBLE
            binding.levelSelectorHeaderDivider.visibility = VISIBLE
        }
    }

    override fun setLevels(building: Building?, levels: List<Poi>) {
        binding.levelSelectorLevels.apply {
            // Each call builds a fresh adapter, so nearest parking, saved location and selection
            // set on the previous adapter are lost until they are set again.
            layoutManager = LinearLayoutManager(context)
            levelAdapter = LevelAdapter(building, levels) { building: Building?, level: Poi ->
                presenter.let { presenter ->
                    if (presenter.site != null) presenter.view?.showLevelRange(building?.mapBuildingId, level.mapFloorId)
                }
                // The callback runs whether or not a site is set.
                levelSelectedCallback(building, level)

            }
            adapter = levelAdapter
        }
    }

    fun setNearestParkingPoi(parkingPoi: Poi?) {
        levelAdapter?.let {
            // The adapter is refreshed only when the nearest parking POI actually changes.
            if (it.myLocationLevel != parkingPoi) {
                it.myLocationLevel = parkingPoi
                it.notifyDataSetChanged()
            }
        }
    }

    fun setSavedParkingPoi(savedParkingPoiLocation: MapLocation?) {
        levelAdapter?.let {
            if (savedParkingPoiLocation != it.mapLocation) {
                it.mapLocation = savedParkingPoiLocation
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Selects the level at the given position of the level list
     */
    fun setSelectedPosition(position: Int) {
        levelAdapter?.let { adapter ->
            adapter.selectedLevel = adapter.levels[position]
            adapter.notifyDataSetChanged()
        }
    }

    fun setup(site: Site, onLevelSelected: (Building?, Poi) -> Unit) {
        levelSelectedCallback = onLevelSelected
        presenter.site = site
        // The loader gets both the presenter and the site and runs within the presenter's uiScope.
        presenter.uiScope.launch { DranoNiaLoader(presenter, site).load() }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
