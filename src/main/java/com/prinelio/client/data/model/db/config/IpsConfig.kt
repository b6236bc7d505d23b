/*
 * Plain holder, not a Room entity, of two event limit counts copied from a CMIpsConfig.
 */
package com.prinelio.client.data.model.db.config

import com.prinelio.client.data.model.cm.config.CMIpsConfig

data class IpsConfig(
    val beaconsEventLimit: Int,
    val locationsEventLimit: Int
) {
    constructor(cmIpsConfig: CMIpsConfig) : this(
        cmIpsConfig.beaconsEventLimit,
        cmIpsConfig.locationsEventLimit
    )
}
