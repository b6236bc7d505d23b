package ui.media

import android.view.View

/**
 * An OnClickListener for listeners that are recreated each time onBind is called
 */
class MediaClickListener(
    private val adapter: MediaAdapter,
    private val position: Int
) : View.OnClickListener {
    /**
     * Holds the position from bind time; each rebind installs a new listener.
     */
    override fun onClick(view: View) = adapter.onItemClick(position)
}
