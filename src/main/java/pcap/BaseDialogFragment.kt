package pcap

import android.content.Context
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the path capture menu dialog: Hilt's fragment component injects it once, on its first
 * attach, through [PcapMenuInjector].
 */
abstract class BaseDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as PcapMenuInjector).injectPcapMenu(this as PcapMenuDialogFragment)
        }
    }
}
