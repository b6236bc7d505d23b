/*
 * Builds a design catalog screen inside DebugActivity, with sample buttons, checkboxes, radio
 * buttons, a switch, text fields and progress indicators tinted through colorManager, plus three
 * buttons that open the typography, color and shape catalogs. onCreateView inflates the view
 * binding and stores it in a property held through clearOnDestroy(). onViewCreated then reads that
 * binding, so colorManager must be assigned before the view is created. A coroutine tied to the
 * view lifecycle moves two progress indicators while the view is started.
 */
package minotro

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prinelio.client.databinding.FragmentMinoTroBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import kotlinx.coroutines.delay
import layout.LayoutUtils
import androidx.lifecycle.lifecycleScope
import ui.color.ColorManager

class MinoTroFragment : CatalogBaseFragment() {
    companion object {
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(MinoTroFragment::binding)
    }

    private var binding: FragmentMinoTroBinding by clearOnDestroy()
    /**
     * Must be set before onViewCreated runs, or the first tint call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colorManager: ColorManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentMinoTroBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if this fragment is hosted by any other activity;
        // showFragment makes the same cast.
        val debugActivity = activity as DebugActivity
        debugActivity.setToolbarTitle(R.string.design_catalog)
        // The listeners below keep the binding that was current when the view was created.
        val binding = binding
        LayoutUtils.applyPadding(binding.root)
        binding.allTypographyButton.setOnClickListener {
            showFragment(TypographyCatalogFragment())
        }
        binding.allColorsButton.setOnClickListener {
            showFragment(ColorCatalogMainFragment())
        }
        binding.allShapesButton.setOnClickListener {
            showFragment(ShapeCatalogFragment())
        }

        // The contained, icon and map buttons pass true and the outlined and text buttons pass
        // false; what the flag changes is decided inside ColorManager.
        colorManager.tintButton(binding.buttonContained, R.color.primary, true)
        colorManager.tintButton(binding.buttonOutlined, R.color.primary, false)
        colorManager.tintButton(binding.buttonText, R.color.primary, false)
        colorManager.tintButton(binding.buttonIcon, R.color.primary, true)
        colorManager.tintButtonIcon(binding.buttonIconLight, R.color.primary)
        colorManager.tintButtonIcon(binding.buttonIconNoBackground, R.color.primary)
        colorManager.tintButton(binding.buttonMap, R.color.primary, true)

        colorManager.applyPrimaryTint(binding.checkBox)
        colorManager.applyPrimaryTint(binding.radioButton1)
        colorManager.applyPrimaryTint(binding.radioButton2)

        colorManager.tintSwitch(binding.switchButton)

        colorManager.tintTextInputLayout(binding.textInputLayout)
        colorManager.tintTextInputLayout(binding.textInputLayoutWithError)

        // Reads the binding property, so it can only run after onCreateView has assigned it.
        decorateProgressIndicator()

        binding.textInputLayoutWithError.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                // Any non-empty text shows the error and empty text clears it, e.g. typing "a"
                // sets R.string.error and deleting back to "" sets null.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.textInputLayoutWithError.error =
                        if (s.isNullOrEmpty()) {
                            null
                        } else {
                            getString(R.string.error)
                        }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            }
        )

        // Cycles the sample progress indicators from 10 to 100 and back to 0, one step every two seconds.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            var value = 0
            // The loop never stops on its own; launchWhenStarted suspends it while the view is
            // below STARTED, and the view lifecycle scope cancels it when the view is destroyed.
            while (true) {
                value += 10
                if (value > 100) {
                    value = 0
                }
                binding.linearProgress.progress = value
                binding.circularProgress.progress = value
                delay(2000L)
            }
        }
    }

    override fun getActionBarTitle(): String? {
        return null
    }

    private fun decorateProgressIndicator() {
        colorManager.tintProgressIndicator(binding.linearProgress, true, R.color.primary)
        // The disjoint, contiguous and indeterminate samples get three colors, while the others
        // get primary alone.
        colorManager.tintProgressIndicator(binding.linearProgressDisjoint, true, R.color.primary, R.color.first_accent, R.color.tertiary)
        colorManager.tintProgressIndicator(binding.linearProgressContiguous, true, R.color.primary, R.color.first_accent, R.color.tertiary)

        colorManager.tintProgressIndicator(binding.circularProgress, false, R.color.primary)
        colorManager.tintProgressIndicator(binding.circularProgressIndeterminate, false, R.color.primary, R.color.first_accent, R.color.tertiary)

        // specialProgress is colored directly with the resolved color value instead of going
        // through a ColorManager tint method.
        val color =  colorManager.resolveColor(R.color.primary)
        binding.specialProgress.setIndicatorColor(color)
    }

    /**
     * Navigation is delegated to DebugActivity.replaceFragment, so each catalog button swaps a
     * freshly built fragment into the host activity.
     */
    fun showFragment(fragment: Fragment) {
        val debugActivity = activity as DebugActivity
        debugActivity.replaceFragment(fragment)
    }
}
