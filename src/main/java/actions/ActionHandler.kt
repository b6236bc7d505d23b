package actions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.ui.widget.action.ActionButton

/**
 * The action row of a detail screen (a place or a provider): the save toggle first, then share,
 * then the detail's action links. Subclasses give the save wording.
 */
abstract class ActionHandler(
    private val detailName: String,
    private val actions: List<ActionLink>,
    var isSaved: Boolean,
    private val saveClickListener: (Boolean) -> Unit,
    private val shareClickListener: () -> Unit
) : RecyclerView.Adapter<ActionHandler.ActionViewHolder>() {

    class ActionViewHolder(val button: ActionButton) : RecyclerView.ViewHolder(button)

    abstract fun getSaveLabelRes(): Int

    abstract fun getSaveDescriptionRes(isSaved: Boolean): Int

    override fun getItemCount() = actions.size + 2

    // 0 save, 1 share, 2 an action link: holders are not reused across kinds.
    override fun getItemViewType(position: Int) = minOf(position, 2)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActionViewHolder(ActionButton(parent.context, null))

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val button = holder.button
        when (position) {
            0 -> {
                button.setText(getSaveLabelRes())
                button.setIcon(if (isSaved) R.drawable.ic_saved else R.drawable.ic_save)
                button.setContentDescription(getSaveDescriptionRes(isSaved))
                button.setOnClickListener { saveClickListener(!isSaved) }
            }
            1 -> {
                button.setText(R.string.share)
                button.setIcon(R.drawable.ic_share)
                button.setContentDescription(R.string.share)
                button.setOnClickListener { shareClickListener() }
            }
            else -> button.setAction(actions[position - 2], detailName)
        }
    }
}
