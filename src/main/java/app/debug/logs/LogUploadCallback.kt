/*
 * Lets upload code tell its screen the upload was queued.
 */
package app.debug.logs

interface LogUploadCallback {

  fun onUploadComplete()

}
