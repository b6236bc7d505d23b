package routing

import android.content.Context
import permissions.PermissionHelper

/** A route can be previewed only from the user's location, so location permission is needed. */
fun Context.canRoute(): Boolean = PermissionHelper.hasLocationPermission(this)
