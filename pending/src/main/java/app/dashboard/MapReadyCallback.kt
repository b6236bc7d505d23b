package app.dashboard

import android.os.RemoteException

class MapReadyCallback(
    private val holder: CareCardViewHolder
) : q7.d_2 {

    /**
     * googleMap is lateinit, so it must be set here before clearView or marker loading can touch
     * it.
     */
    override fun r2(map: q7.b_2) {
        holder.googleMap = map

        map.h(1)

        map.e().let { ui ->
            try {
                (ui.a as r7.h_2).h0()
            } catch (e: RemoteException) {
                // Each RemoteException is rethrown wrapped in s7.c_2, so the first failing call
                // skips the remaining setup.
                throw s7.c_2(e)
            }
            try {
                (ui.a as r7.h_2).z()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }
            try {
                (ui.a as r7.h_2).W()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }
            try {
                (ui.a as r7.h_2).B0()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }
            try {
                (ui.a as r7.h_2).u()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }
            try {
                (ui.a as r7.h_2).s0()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }

            ui.c(false)

            try {
                (ui.a as r7.h_2).x0()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }
            try {
                (ui.a as r7.h_2).b0()
            } catch (e: RemoteException) {
                throw s7.c_2(e)
            }
        }

        // Reading these lazy dimensions here resolves them from resources the first time the map
        // is ready.
        map.k(holder.paddingTop, holder.markerTextWidth, 0)
    }
}
