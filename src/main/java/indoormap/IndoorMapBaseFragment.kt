package indoormap

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that host the native indoor map view.
 */
abstract class IndoorMapBaseFragment : Fragment()
