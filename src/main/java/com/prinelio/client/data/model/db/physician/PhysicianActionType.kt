package com.prinelio.client.data.model.db.physician

/**
 * Which list of a physician an action came from.
 */
enum class PhysicianActionType {
    ACTION,
    ACTION_IN_LIST,
    BADGE,
}
