package app.care.map

import com.google.android.play.core.assetpacks.t0_2
import kotlin.math.max

class SearchPanelPaddingUpdater(
    private val fragment: CareNearYouMapFragment,
    private val binding: t0_2
) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        val padding = max(0, (fragment.panelOffsetTop * p1).toInt())

        binding.r.setPadding(
            binding.r.paddingLeft,
            padding,
            binding.r.paddingRight,
            binding.r.paddingBottom
        )
    }
}
