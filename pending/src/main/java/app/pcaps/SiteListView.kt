package app.pcaps

/**
 * The path capture settings screen, which lists the sites whose captures can be browsed. Its
 * presenter drives nothing on it yet.
 */
interface SiteListView
