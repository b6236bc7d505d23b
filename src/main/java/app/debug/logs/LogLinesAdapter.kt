/*
 * Feeds a list of styled log lines into a RecyclerView, showing each line in its own TextView row.
 */
package app.debug.logs

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R

internal class LogLinesAdapter : RecyclerView.Adapter<LogLinesAdapter.LogLineViewHolder>() {

  /**
   * Replaced wholesale by the caller. The caller must then notify the adapter itself, because
   * nothing here calls notifyDataSetChanged.
   */
  var items: List<SpannableString> = emptyList()

  override fun onBindViewHolder(holder: LogLineViewHolder, position: Int) {
    holder.textView.text = items[position]
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogLineViewHolder {
    // The cast assumes the root of view_log_item is a TextView. Passing false for attachToRoot
    // leaves it to the RecyclerView to add the row.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_log_item, parent, false) as TextView
    return LogLineViewHolder(
        view
    )
  }

  override fun getItemCount(): Int = items.size

  class LogLineViewHolder(
    val textView: TextView
  ) : RecyclerView.ViewHolder(textView)

}
