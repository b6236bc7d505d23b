/*
 * Walks the TabLayout's first child, treating each of its children as a tab view, and gives every
 * TextView directly inside a tab a medium-weight sans-serif typeface. Android P and later build it
 * from weight 500, while older versions load the sans-serif-medium family by name. Any exception,
 * such as a child that isn't a ViewGroup, ends the loop silently, and tabs not yet reached keep
 * their font.
 */
package app.tabs

import android.graphics.Typeface
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

fun TabLayout.applyMediumTypeface() {
    try {
        val mediumWeight = 500  // Android standard weight for 'medium'

        val tabViewClass = getChildAt(0) as ViewGroup
        for (tabContainerIdx in 0 until tabViewClass.childCount) {
            val tabContainerView = tabViewClass.getChildAt(tabContainerIdx) as ViewGroup
            for (tabChildIdx in 0 until tabContainerView.childCount) {
                val tabChildView = tabContainerView.getChildAt(tabChildIdx)
                if (tabChildView is TextView) {
                    val mediumSanSerifFont: Typeface =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Typeface.create(
                                Typeface.DEFAULT,
                                mediumWeight, /* weight */
                                false /* italic */
                            )
                        } else {
                            Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        }
                    tabChildView.typeface = mediumSanSerifFont
                }
            }
        }
    } catch (ignored: Exception) {
        // Failed to modify tabs font weight.
    }
}
