package com.prinelio.client.data.model.local.navigation

import com.prinelio.ips.GZMLocation

/**
 * A snapshot of the current user's position and upcoming turn that's used
 * to store the previous set of instructions for the UI.
 *
 * @param origin The current user's last known [GZMLocation].
 * @param currentNavStep The index of the next navigation step.
 */
data class NavState(val origin: GZMLocation, val currentNavStep: Int)
