/*
 * Reacts to a pager page change: for a valid index, it records an analytics event with the step
 * type, landmark id, page index and page count, then forwards the step to the presenter.
 */
package app.norbevik

import analytics.AnalyticsManager
import com.prinelio.client.data.model.local.navigation.SelfGuidedStep

class StepPageChangeLambda(
    private val steps: List<SelfGuidedStep>,
    private val fragment: NorbeVikFragment
) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        // Out-of-range indices, and every index on an empty list, are ignored with no event and no
        // presenter call.
        if (pageIndex in 0 until steps.size) {
            val step = steps[pageIndex]
            AnalyticsManager.track(
                "SelfGuidedStep",
                mapOf(
                    "navStep" to step.navStep.type,
                    "landmarkId" to step.landmark.id,
                    "pageIndex" to pageIndex,
                    "totalPages" to steps.size
                )
            )
            fragment.presenter.handleStepPageChange(
                step = step
            )
        }
    }
}
