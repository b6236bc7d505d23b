package com.prinelio.client.data.model.local.navigation

import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.map.GZMNavStepInfo

/**
 * A self-guided navigation step.
 *
 * @param navStep A single step in a navigation route.
 * @param text A verbal instruction presented as A-B directions.
 * @param landmark A [Landmark] associated with this step.
 */
data class SelfGuidedStep(val navStep: GZMNavStepInfo, val text: String, val landmark: Landmark)
