package com.prinelio.client.data.model.cm.search

enum class SortType {
    RANK,
    DISTANCE,
    TRAVEL_TIME,
    ALPHA;

    companion object {
        /**
         * The config names a sort in any case ("distance", "travel_time"); anything else ranks.
         */
        fun fromConfigParam(param: String?): SortType =
            entries.firstOrNull { it.name.equals(param, ignoreCase = true) } ?: RANK
    }
}
