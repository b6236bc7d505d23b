package app.cache

import com.prinelio.client.data.repository.ManifestRepository
import java.io.File
import java.io.FileFilter

/**
 * Accepts a manifest file whose key has no value in [previousKeys],
 * or whose value there differs from the value in [currentKeys].
 */
class ChangedManifestFilter(
    val manifestRepository: ManifestRepository,
    val previousKeys: Map<String, String>,
    val currentKeys: Map<String, String>
) : FileFilter {

    override fun accept(manifest: File): Boolean {
        val manifestKey = with(manifestRepository) { manifest.getManifestKey() }
        val previousKey = previousKeys.get(manifestKey)

        // A key found in previousKeys but not in currentKeys is also accepted, since null differs
        // from the old value.
        return (previousKey == null || previousKey != currentKeys.get(manifestKey))
    }
}
