package com.prinelio.client.data.model.db.dashboard

/**
 * A stored dashboard card of any type; sortId is its place in the server's card order.
 */
abstract class DashboardCard {
    abstract val id: String
    abstract val detail: DashboardCardDetail

    val sortId: Int
        get() = detail.sortId

    val type: String
        get() = detail.type

    val visibilityRule: String?
        get() = detail.visibilityRule

    val startTimeMillis: Long?
        get() = detail.startTimeMillis

    val endTimeMillis: Long?
        get() = detail.endTimeMillis
}
