package app.mapsearch

import com.jhu.findmyway2.databinding.FragmentMapSearchBinding

/**
 * callOnClick runs the explore panel's click listener without any touch event.
 */
class PanelClickLambda(
    private val binding: FragmentMapSearchBinding
) : () -> Unit {
    override fun invoke() {
        binding.explorePanel.callOnClick()
    }
}
