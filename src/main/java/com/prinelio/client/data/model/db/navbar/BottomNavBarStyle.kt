/*
 * Room entity holding the bottom navigation bar's background, tab and selected-tab colors, each
 * copied unchanged from a CMBottomNavigationBar by the secondary constructor.
 */
package com.prinelio.client.data.model.db.navbar

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinelio.client.data.model.cm.navbar.CMBottomNavigationBar

@Entity
data class BottomNavBarStyle(
    val backgroundColor: String,
    val tabTintColor: String,
    val selectedTabTintColor: String
) {

    /**
     * Starts at 0 so Room generates the key on insert; declared in the body, it is left out of
     * equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    constructor(cmBottomNavigationBar: CMBottomNavigationBar) : this(
        backgroundColor = cmBottomNavigationBar.backgroundColor,
        tabTintColor = cmBottomNavigationBar.tabTintColor,
        selectedTabTintColor = cmBottomNavigationBar.selectedTabTintColor
    )
}
