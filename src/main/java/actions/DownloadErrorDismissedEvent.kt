package actions

/**
 * Posted on the event bus when the data download error dialog (BaseActivity.showEmptyState) is
 * dismissed and the download flag has been reset.
 */
class DownloadErrorDismissedEvent
