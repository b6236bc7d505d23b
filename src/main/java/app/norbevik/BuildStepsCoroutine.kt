/*
 * Turns the navigation steps from firstStep's index onward into SelfGuidedStep items and hands
 * them to the presenter's view in one showSteps call. Each step of types 36 to 39 looks up its
 * landmark through presenter.resolveEndLocation, then takes its text either from a string resource
 * filled with the landmark's names or from the landmark's own description. The first step of any
 * other type stops the walk and marks the list as not reaching the end.
 */
package app.norbevik

import com.prinelio.client.data.model.local.navigation.SelfGuidedStep
import com.prinelio.client.ui.nav.NorbeVikPresenter
import com.prinelio.map.GZMNavStepInfo
import com.jhu.findmyway2.R

/**
 * A coroutine that translates a list of GZMNavStepInfo to user steps
 */
internal suspend fun buildStepsCoroutine(
        presenter: NorbeVikPresenter,
        firstStep: GZMNavStepInfo,
        stepInfos: Array<GZMNavStepInfo>
) {
    // A presenter with no marker location still resolves landmarks, using site id -1.
    val mapSiteId = presenter.markerLocation?.mapSiteId ?: -1
    val shuttleSteps = ArrayList<SelfGuidedStep>()
    // Stays true only if the loop runs out of steps without meeting an unhandled type; when
    // firstStep.index is at or past the array size, the list is empty and this stays true.
    var endReached = true

    // Build list of user steps
    for (i in firstStep.index until stepInfos.size) {
        val step = stepInfos[i]
        when (step.type) {
            // Boarding step
            36 -> {
                val landmark = presenter.resolveEndLocation(step, mapSiteId)
                // A step whose landmark does not resolve is dropped, but the walk goes on to the
                // next step.
                landmark?.let {
                    val stepText = presenter.appContext.getString(
                            R.string.shuttle_step_board,
                            landmark.name,
                            landmark.displayName
                    )
                    shuttleSteps.add(
                            SelfGuidedStep(
                                    step, stepText, landmark
                            )
                    )
                }
            }
            // Step described by the landmark itself
            37 -> {
                val landmark = presenter.resolveEndLocation(step, mapSiteId)
                landmark?.let {
                    val stepText = landmark.description
                    shuttleSteps.add(SelfGuidedStep(step, stepText, landmark))
                }
            }
            // Exit step
            38 -> {
                val landmark = presenter.resolveEndLocation(step, mapSiteId)
                landmark?.let {
                    val stepText = presenter.appContext.getString(
                            R.string.shuttle_step_exit,
                            landmark.name,
                            landmark.displayName
                    )
                    shuttleSteps.add(
                            SelfGuidedStep(
                                    step, stepText, landmark
                            )
                    )
                }
            }
            // Arrival step
            39 -> {
                val landmark = presenter.resolveEndLocation(step, mapSiteId)
                landmark?.let {
                    val stepText = presenter.appContext.getString(
                            R.string.shuttle_step_arrive,
                            landmark.displayName
                    )
                    shuttleSteps.add(
                            SelfGuidedStep(
                                    step, stepText, landmark
                            )
                    )
                }
            }
            else -> {
                // Example: starting at index 2 over types 36, 37, 5 adds two steps, then the third
                // sets this false, and break leaves the for loop, not just the when.
                endReached = false
                break
            }
        }
    }

    // When no view is attached, the built list is discarded.
    presenter.view?.showSteps(shuttleSteps, endReached)
}
