/*
 * Accepts every file name except the current debug log, appcenter and error.
 */
package app.di

import java.io.File
import java.io.FilenameFilter

object LogFileFilter : FilenameFilter {

  override fun accept(dir: File?, name: String?): Boolean =
      name != "current_debug_logs.txt" && name != "appcenter" && name != "error"
}
