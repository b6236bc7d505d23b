/*
 * When invoked, advances the presenter to the last step's nav index, or null if steps is empty,
 * passing enabled as rerouting.
 */
package app.norbevik

import com.prinelio.client.data.model.local.navigation.SelfGuidedStep

class LastStepLambda(
    private val fragment: NorbeVikFragment,
    private val enabled: Boolean,
    private val steps: List<SelfGuidedStep>
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.handleStepAdvance(
            rerouting = enabled,
            stepIndex = steps.lastOrNull()?.navStep?.index
        )
    }
}
