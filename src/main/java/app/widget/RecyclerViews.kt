package app.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a list shown inside another scrolling list (a section of the explore panel): it takes
 * its full height and leaves scrolling to the outer list.
 */
fun RecyclerView.configure() {
    isNestedScrollingEnabled = false
}
