/*
 * Drives a location filter screen where the user picks either their current location or a typed
 * zip code, plus a distance from a fixed list, and forwards each choice to the injected presenter.
 * The presenter is attached in onCreate, and its view is read again at the end of onViewCreated to
 * replay the stored selection into the widgets. Radio, text and adapter listeners call back into
 * the presenter, while showFilterSelection, showInvalidZip and navigateToResults let the presenter
 * update the screen. setApplyEnabled is the shared switch that dims and locks the distance list
 * and hides the reset menu until a location option is chosen.
 */
package locationfilter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import analytics.AnalyticsManager

import app.search.decoration.LastItemSpacingDecoration
import layout.LayoutUtils
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import app.view.LocationFilterBinding

import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.search.filter.location.LocationFilterPresenter
import com.prinelio.client.ui.widget.DistanceSelectorLinearLayoutManager
import com.prinelio.client.util.extensions.clearOnDestroy

import com.jhu.findmyway2.R

import javax.inject.Inject
import ui.fragments.InjectedFragment as BaseFragment

import ui.color.ColorManager

class LocationFilterFragment : BaseFragment(), LocationFilterView {
    override fun inject(component: Any) = (component as LocationFilterInjector).injectLocationFilter(this)

  companion object {
      val bindingProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(LocationFilterFragment::binding)
  }

  @Inject lateinit var presenter: LocationFilterPresenter
  @Inject lateinit var colorManager: ColorManager

  private var distanceAdapter: DistanceAdapter? = null

  private var binding: LocationFilterBinding by clearOnDestroy()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return LocationFilterBinding.inflate(inflater, container, false).also { binding = it }.root
  }

  override fun trackEvent(params: Map<String, Any>) {
    // Adding the pair to the map replaces any "type" key the caller already passed, so every event
    // from this screen is tagged as location.
    super.trackEvent(params + ("type" to "location"))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.attachView(this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Reset unchecks both options, clears the zip and distance, and clears the presenter's zip and
    // miles; any other menu item is reported as not handled.
    if (item.itemId == R.id.reset) {
      with(this.binding) {
        nearMeRadioButton.isChecked = false
        nearZipRadioButton.isChecked = false
        setApplyEnabled(false)
        zipCodeEditText.setText("")
        KeyboardUtils.hideKeyboard(zipCodeEditText)
        distanceAdapter?.setSelectedDistance(null)
      }
      presenter.updateZipCode(null, true)
      presenter.updateMiles(null)
      return true
    }
    return false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.reset_menu, menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    binding.toolbar.tintMenuIcons(menu)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    LayoutUtils.applyPadding(view, top = true)
    setHasOptionsMenu(true)
    with(binding) {
      // Window insets animation callbacks only exist from API 30, so older devices skip moving the
      // apply button with the keyboard.
      if (Build.VERSION.SDK_INT >= 30) {
        applyButton.setWindowInsetsAnimationCallback(ImeAnimationCallback(applyButton))
      }
      toolbar.apply {
        showUpButton()
        setTitleText(R.string.location)
      }
      colorManager.applyPrimaryTint(nearMeRadioButton)
      colorManager.applyPrimaryTint(nearZipRadioButton)
      colorManager.tintEditText(zipCodeEditText, R.color.primary)
      // These listeners keep the two radio buttons mutually exclusive, so checking one unchecks
      // the other.
      nearZipRadioButton.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          nearMeRadioButton.isChecked = false
          zipCodeEntryContainer.visibility = View.VISIBLE
        }
      }
      nearZipRadioButton.setOnClickListener {
        nearZipRadioButton.isChecked = true
        setApplyEnabled(true)
      }
      nearMeRadioButton.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          nearZipRadioButton.isChecked = false
          zipCodeEntryContainer.visibility = View.GONE
          KeyboardUtils.hideKeyboard(zipCodeEditText)
        }
      }
      // Choosing the current location clears any zip and distance already held by the presenter
      // before enabling the distance list.
      nearMeRadioButton.setOnClickListener {
        presenter.updateZipCode(null, true)
        presenter.updateMiles(null)
        setApplyEnabled(true)
      }
      // RadioButton.toggle only checks an unchecked button and does not go through performClick,
      // so a container tap does not run the button's click listener.
      nearZipContainer.setOnClickListener { nearZipRadioButton.toggle() }
      nearMeContainer.setOnClickListener { nearMeRadioButton.toggle() }
      // Only the Done action commits the typed zip; other actions return false so the editor
      // handles them normally.
      zipCodeEditText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          presenter.updateZipCode(zipCodeEditText.text.toString(), true)
          KeyboardUtils.hideKeyboard(zipCodeEditText)
          true
        } else false
      }
      zipCodeEditText.addTextChangedListener(ZipCodeTextWatcher(this@LocationFilterFragment))
      // Focusing the field selects the zip option and clears any invalid-zip styling left by
      // showInvalidZip.
      zipCodeEditText.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          nearZipRadioButton.isChecked = true
          resetZipCodeHint()
        }
      }
      distanceSelector.apply {
        setHasFixedSize(true)
        layoutManager = DistanceSelectorLinearLayoutManager(context)
        addItemDecoration(LastItemSpacingDecoration(context, 0).apply {
          ContextCompat.getDrawable(
            context,
            R.drawable.divider_distance_filter_selector)?.let { setDrawable(it) }
        })
        val handler = fun(miles: Int?) { presenter.updateMiles(miles) }
        // The adapter is kept in a field so that reset, setApplyEnabled and showFilterSelection
        // can change its selection later.
        val adapter = DistanceAdapter(listOf(1, 5, 10, 25, 50, 100), handler)
        adapter.also { distanceAdapter = it }
        this.adapter = adapter
      }
      colorManager.tintButton(applyButton, R.color.primary)
      applyButton.text = arguments?.getString("buttonText") ?: getString(R.string.apply)
      applyButton.setOnClickListener { presenter.navigateToResults() }
    }
    // This runs after the adapter is assigned because showFilterSelection passes its miles value
    // to distanceAdapter.
    presenter.view?.apply {
      showFilterSelection(
        presenter.physiciansRepository.lastSpecialty,
        presenter.physiciansRepository.selectedPhysicianId
      )
    }
  }

  override fun onStart() {
    super.onStart()
    (activity as? MainActivity)?.hideBottomNav()
  }

  override fun navigateToResults() {
    KeyboardUtils.hideKeyboard(binding.zipCodeEditText)
  }

  override fun showFilterSelection(zipCode: String?, miles: Int?) {
    with(binding) {
      // An empty string selects the current location, null leaves both options as they are, and
      // any other value is shown as a zip code. The apply state follows whether the value is null.
      when (zipCode) {
        "" -> {
          nearMeRadioButton.isChecked = true
          zipCodeEntryContainer.visibility = View.GONE
        }
        null -> {}
        else -> {
          nearZipRadioButton.isChecked = true
          zipCodeEditText.setText(zipCode)
          zipCodeEntryContainer.visibility = View.VISIBLE
        }
      }
      setApplyEnabled(zipCode != null)
      miles.let { distanceAdapter?.setSelectedDistance(it) }
    }
  }

  /**
   * A null distance or specialty is sent to analytics as "none".
   */
  override fun showLocationDetails(filterType: String, distance: Any?, specialty: Any?) =
    AnalyticsManager.trackFilterSelected(
      filterType,
      distance ?: "none",
      specialty ?: "none"
    )

  override fun showInvalidZip() = binding.run {
    // The text is cleared first because that change reaches ZipCodeTextWatcher, which resets the
    // hint, so setting the error hint afterwards keeps it from being overwritten.
    zipCodeEditText.text = null
    zipCodeEditText.setHint(getString(R.string.invalid_zip_code))
    val color = ContextCompat.getColor(zipCodeEditText.context, R.color.invalid_zip_code)
    zipCodeEditText.setHintTextColor(color)
    zipCodeEditText.setTextColor(color)
    zipCodeEditText.announceForAccessibility(getString(R.string.content_description_invalid_zip_code))
  }

  override val screenName = "Filter"

  fun setApplyEnabled(isEnabled: Boolean) = binding.run {
    with(distanceContainer) {
      // When disabled, the distance rows are dimmed to half opacity and made unclickable.
      // notifyDataSetChanged makes the rows bind again with the new clickable flag.
      alpha = if (isEnabled) 1.0f else 0.5f
    }
    distanceAdapter?.apply {
      clickable = isEnabled
      notifyDataSetChanged()
    }
    // Turning the options menu off hides the reset item until a location option is chosen.
    setHasOptionsMenu(isEnabled)
  }

  fun resetZipCodeHint() = binding.run {
    zipCodeEditText.run {
      hint = getString(R.string.enter_zip_code)
      with(context) { setHintTextColor(ContextCompat.getColor(this, R.color.android_gray)) }
      with(context) { setTextColor(ContextCompat.getColor(this, R.color.black)) }
    }
  }
}
