/*
 * This debug fragment inflates its view binding, sets the host toolbar title and applies padding
 * to the root, then hosts the themed color catalog in a ComposeView. The binding is stored through
 * clearOnDestroy in onCreateView, which must run before onViewCreated reads it.
 */
package minotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.navigation.BaseFragment
import com.prinelio.client.databinding.FragmentColorCatalogBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import layout.LayoutUtils

class ColorCatalogMainFragment : BaseFragment() {

    private var binding: FragmentColorCatalogBinding by clearOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attaching because the fragment manager attaches the returned root
        // itself.
        return FragmentColorCatalogBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * Casting activity requires a DebugActivity host; any other host throws here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DebugActivity).setToolbarTitle(R.string.color_catalog)

        LayoutUtils.applyPadding(binding.root)
        binding.composeView.apply {
            // Ties disposal to the view tree lifecycle, so the composition ends with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(CatalogSingletons.colorCatalogScreen)
        }
    }

    override val screenName: String? = null
}
