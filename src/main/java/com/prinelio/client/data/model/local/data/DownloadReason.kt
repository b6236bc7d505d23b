package com.prinelio.client.data.model.local.data

/**
 * Why a data download was started; text is the analytics trigger.
 */
enum class DownloadReason(val text: String) {
    START("start"),
    MANUAL("manual"),
    PUSH("push"),
    LANGUAGE("language"),
    DEBUG("debug"),
    BAD_DATA("bad_data"),
}
