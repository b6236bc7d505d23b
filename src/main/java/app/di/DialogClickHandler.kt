/*
 * One listener for three dialogs: kind 0 stores "later" in a reference, kind 1 triggers the debug
 * PCAP change, and any other kind resolves the site.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import debug.ui.DebugFragment
import kotlin.jvm.internal.Ref

class DialogClickHandler(private val target: Any, private val kind: Int) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    if (kind == 0) {
      (target as Ref.ObjectRef<String?>).element = "later"
      return
    }
    if (kind == 1) {
      (target as DebugFragment).debugPresenter.onChangePCAPsClicked()
      return
    }
    (target as PcapListFragment).presenter.resolveSite(true)
  }
}
