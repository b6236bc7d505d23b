/*
 * Display callbacks that show a physician with its location flag and switch the loading state.
 */
package torbetec

import com.prinelio.client.data.model.db.physician.Physician

interface TorbeTecView {
    fun showPhysician(physician: Physician, hasLocations: Boolean)
    fun setLoading(loading: Boolean)
}
