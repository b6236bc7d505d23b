/*
 * Declares the fields shared by every dashboard card type. Jackson reads the "type" key to pick
 * the subclass, and because visible is true the same key also fills the subclass's own type
 * property. The names care_card and care_near_you_card both map to CMCareCard, so code that must
 * tell them apart has to check type.
 */
package com.prinelio.client.data.model.cm.dashboard

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prinelio.client.data.model.cm.dashboard.care.CMCareCard
import com.prinelio.client.data.model.cm.dashboard.ehr.CMEHRCard
import com.prinelio.client.data.model.cm.dashboard.waittime.CMExpandableCard

/**
 * A card of the dashboard file. Jackson picks the subclass from the "type" key; an unknown type
 * becomes a [CMUnknownCard].
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = CMUnknownCard::class,
)
@JsonSubTypes(
    JsonSubTypes.Type(value = CMLinkCard::class, name = "link_card"),
    JsonSubTypes.Type(value = CMExpandableCard::class, name = "waittime_card"),
    JsonSubTypes.Type(value = CMCareCard::class, names = ["care_card", "care_near_you_card"]),
    JsonSubTypes.Type(value = CMEHRCard::class, name = "ehr_card"),
)
abstract class CMDashboardCard {
    abstract val id: String
    /**
     * With EXISTING_PROPERTY, Jackson writes no extra type key when serializing; the value of this
     * property is what appears in the output.
     */
    abstract val type: String
    abstract val visibilityRule: String?
    abstract val startTime: String?
    abstract val endTime: String?
    abstract val groupStart: Boolean
    abstract val dismissible: Boolean
    abstract val iconImageUrl: String?
    abstract val backgroundColorRGBA: String
    abstract val textColorRGBA: String
    abstract val title: String
    abstract val height: CardHeight?
    abstract val layoutAlignment: AlignmentType?
}
