package extensions

import androidx.recyclerview.widget.RecyclerView
import app.search.decoration.LastItemSpacingDecoration

/** Dividers between the rows of a vertical list, with none after the last row. */
fun RecyclerView.fixItemSpace() {
    addItemDecoration(LastItemSpacingDecoration(context, RecyclerView.VERTICAL))
}
