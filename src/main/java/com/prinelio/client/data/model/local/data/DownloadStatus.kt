package com.prinelio.client.data.model.local.data

/**
 * Status of an update operation that downloads and activates a language data package.
 *
 */
enum class DownloadStatus {

    /** No update operation is running. */
    NONE,
    /** An update operation is currently running. */
    IN_PROGRESS,
    /** An update operation completed, but ended in failure. */
    FAILURE,
    /** An update operation completed successfully. */
    SUCCESS;

    companion object {

        /**
         * Converts a [WorkResult] to the corresponding [DownloadStatus].
         *
         * @param workResult Result of the work task.
         * @return The finished download task [DownloadStatus].
         */
        internal fun fromWorkResult(workResult: WorkResult) = if (workResult == WorkResult.SUCCESS) {
            SUCCESS
        } else {
            // Every WorkResult other than SUCCESS lands here, so this conversion never yields NONE
            // or IN_PROGRESS; those two states describe work that has not finished.
            FAILURE
        }
    }
}
