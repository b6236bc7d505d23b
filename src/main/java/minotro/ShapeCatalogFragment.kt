/*
 * This debug fragment inflates its view binding, sets the host toolbar title to the shape catalog
 * string and applies layout padding to the root view. The binding is assigned in onCreateView and
 * read in onViewCreated, so that call order is required.
 */
package minotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.BaseFragment
import com.prinelio.client.databinding.FragmentShapeCatalogBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import layout.LayoutUtils

class ShapeCatalogFragment : BaseFragment() {

    private var binding: FragmentShapeCatalogBinding by clearOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentShapeCatalogBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * The cast to DebugActivity throws if the fragment runs under any other activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DebugActivity).setToolbarTitle(R.string.shape_catalog)

        LayoutUtils.applyPadding(binding.root)
    }

    override val screenName: String? = null
}
