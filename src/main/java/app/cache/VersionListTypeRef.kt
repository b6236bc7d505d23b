/*
 * Captures the generic VersionList type so Jackson can deserialize it.
 */
package app.cache

import com.fasterxml.jackson.core.type.TypeReference
import com.prinelio.client.data.model.api.version.VersionList

class VersionListTypeRef : TypeReference<VersionList>()
