/*
 * Shows a physician's detail screen: a header with photo, name, specialties and rating, plus
 * Profile and Locations tabs whose fragments are built on demand from the stored physician id.
 * onCreate attaches the activity to TorbeTecPresenter and starts loadPhysicianLocations.
 * showPhysician then fills the header and releases the postponed enter transition. Back presses go
 * to the presenter's updateFavoriteState, which replies through setLoading, and that reply decides
 * how the screen closes.
 */
package com.prinelio.client.ui.providers.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import analytics.AnalyticsManager
import analytics.ImageLoading
import androidx.core.content.ContextCompat
import com.prinelio.client.data.model.db.physician.Physician
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PhysicianDetailBinding
import io.branch.indexing.BranchUniversalObject
import javax.inject.Inject
import kotlinx.coroutines.launch
import layout.LayoutUtils
import app.location.detail.PracticeLocationsFragment
import app.physician.PhysicianInfoFragment
import torbetec.AbstractScreenFragment
import torbetec.loadPhysicianLocations
import torbetec.TorbeTecView
import app.tabs.TabFragmentListener
import app.tabs.applyMediumTypeface
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation

@AndroidEntryPoint
class TorbeTecActivity : Hilt_TorbeTecActivity(), TorbeTecView {

    @Inject
    lateinit var torbeTecPresenter: TorbeTecPresenter

    companion object {
        const val defaultTabIndex = 0
        private const val stateSelectedTabIndex = "selectedTabIndex"
    }

    private lateinit var binding: PhysicianDetailBinding
    private var physicianId = 0
    var branchObject: BranchUniversalObject? = null
    private var firstName = ""
    private var lastName = ""
    private val analyticsParams = mutableMapOf<String, Any>()

    override fun setLoading(loading: Boolean) {
        // True unless the launching intent carried fromFavorites=true; a missing intent, bundle or
        // extra also counts as true.
        val forwardTransition = intent?.extras?.getBoolean("fromFavorites") != true

        // The flag comes from updateFavoriteState. When the screen was not opened from favorites,
        // or the physician is a favorite, the normal back handling runs; only a screen opened from
        // favorites whose physician is not a favorite, or was never loaded, calls finish directly.
        if(forwardTransition || loading) {
            super.onBackPressed()
        }
        else {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showPhysician(physician: Physician, isPreload: Boolean) {
        branchObject = physician.getBranchObject(this)
        physicianId = physician.id
        firstName = physician.firstName
        lastName = physician.lastName

        // The image width in pixels also serves as the corner radius passed to the rounded-corners
        // transformation.
        val widthPixels = resources.getDimensionPixelSize(R.dimen.provider_detail_image_width)
        ImageLoading.ImageLoader.loadImage(binding.physicianImage, physician.imageUrl,
            R.drawable.ic_person_placeholder_thumbnail, RoundedCornersTransformation(widthPixels))

        binding.physicianNameText.text = physician.name

        // Null and empty lists both hide the line; otherwise the names are joined, so [Cardiology,
        // Surgery] shows as "Cardiology, Surgery".
        val hasSpecialties = !physician.specialties.isNullOrEmpty()
        if (hasSpecialties) {
            binding.physicianSpecialitiesText.visibility = View.VISIBLE
            binding.physicianSpecialitiesText.text = physician.specialties?.joinToString(", ")
        } else {
            binding.physicianSpecialitiesText.visibility = View.GONE
        }
        
        val rating = physician.rating

        // A null or zero rating hides both the bar and the text; a positive rating is shown and
        // formatted together with the rating count.
        if (rating != null && rating > 0.0f) {
            binding.physicianRating.rating = rating
            binding.physicianRatingText.text = getString(R.string.rating_out_of, rating, physician.ratingCount)
            colorManager.tintRatingBar(binding.physicianRating)
        } else {
            binding.physicianRating.visibility = View.GONE
            binding.physicianRatingText.visibility = View.GONE
        }
        binding.tabLayout.apply {
            // The tabs stay hidden unless isPreload is true; the stored index reselects the tab
            // restored from saved state, or tab 0.
            visibility = if (!isPreload) View.GONE else View.VISIBLE
            selectTab(getTabAt(selectedTabIndex), true)
        }

        startPostponedEnterTransition()
    }

    private var selectedTabIndex = defaultTabIndex
    
    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransition(R.string.shared_element_physician)

        setupExitTransition()

        // Held until showPhysician calls startPostponedEnterTransition, so the shared element does
        // not animate an empty header.
        postponeEnterTransition()

        super.onCreate(savedInstanceState)

        // Restored before the tabs and their listener are built, so the last chosen tab is the one
        // reselected.
        if(savedInstanceState != null)
            selectedTabIndex = savedInstanceState.getInt(stateSelectedTabIndex)

        binding = PhysicianDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LayoutUtils.applyPadding(binding.torbeTecLayout)

        // Attached before any presenter call below, because the load and updateFavoriteState both
        // report back through the view.
        torbeTecPresenter.attachView(this)

        binding.providerDetailBackButton.setOnClickListener {
            torbeTecPresenter.updateFavoriteState()
        }

        binding.torbeTecLayout.setTransitionListener(transitionListener)
        
        val extras = intent?.extras
        // Without extras no load starts here; a missing physicianId extra reads as 0.
        if (extras != null) {
            val presenter = torbeTecPresenter
            presenter.uiScope.launch { presenter.loadPhysicianLocations(extras.getInt("physicianId")) }
        }

        colorManager.tintView(binding.torbeTecLayout, R.color.physician_detail_banner_bg)
        binding.tabLayout.apply {
            setSelectedTabIndicatorColor(colorManager.resolveColor(R.color.physician_detail_tab_indicator))
            setTabTextColors(ContextCompat.getColor(context, R.color.white_alpha_40), Color.WHITE)
            applyMediumTypeface()

            newTab().apply { setText(R.string.profile) }.also { addTab(it) }
            newTab().apply { setText(R.string.locations) }.also { addTab(it) }

            // Index 0 builds the profile fragment and 1 the locations fragment, each with the
            // current physicianId; any other index gets null. The field is read when a fragment is
            // built, so a tab built before showPhysician runs gets id 0.
            addOnTabSelectedListener(TabFragmentListener(supportFragmentManager,
                onSelected = {
                    selectedTabIndex = it
                },
                fragmentFactory = {
                    when (it) {
                        0 -> PhysicianInfoFragment().apply {
                            setArguments(Bundle().apply {
                                putInt("physicianId", this@TorbeTecActivity.physicianId)
                            })
                        }
                        1 -> PracticeLocationsFragment().apply {
                            setArguments(Bundle().apply {
                                putInt("physicianId", this@TorbeTecActivity.physicianId)
                            })
                        }
                        else -> null
                    }
                }
            ))
        }
    }

    private val transitionListener = object: MotionLayout.TransitionListener {

        override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
        }

        // Each attached screen fragment binds its content once the motion layout finishes a
        // transition.
        override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
            val fragments = supportFragmentManager.fragments
            fragments.filterIsInstance<AbstractScreenFragment>().forEach {
                it.bindContent()
            }
        }

        override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        }

        override fun onTransitionTrigger(layout: MotionLayout?, currentId: Int, positive: Boolean, progress: Float) {
        }
    }

    override fun onResume() {
        super.onResume()

        // Cleared and refilled on every resume so the screen event carries the current physician;
        // before showPhysician runs, these values are 0 and empty names.
        analyticsParams.clear()

        analyticsParams["physicianId"] = physicianId
        analyticsParams["physicianFirstName"] = firstName
        analyticsParams["physicianLastName"] = lastName
        AnalyticsManager.trackScreen("TorbeTec", analyticsParams)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(stateSelectedTabIndex, selectedTabIndex)

        super.onSaveInstanceState(outState)
    }

    /**
     * Back does not close the screen here; the presenter's reply through setLoading chooses how it
     * closes.
     */
    override fun onBackPressed() {
        torbeTecPresenter.updateFavoriteState()
    }
}
