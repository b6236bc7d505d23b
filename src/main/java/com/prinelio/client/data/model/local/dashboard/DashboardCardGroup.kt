package com.prinelio.client.data.model.local.dashboard

/** Dashboard cards shown together in one row of the dashboard (one to four cards). */
data class DashboardCardGroup(val cards: List<DashboardCardData>)
