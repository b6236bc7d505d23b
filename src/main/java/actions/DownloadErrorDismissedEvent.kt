package actions

/**
 * Project event (not Play Core): posted on the event bus when the data download dialog is
 * dismissed and the download flag has been reset.
 */
class DownloadErrorDismissedEvent
