/*
 * Models a place as an immutable data class that overrides its CMPlace properties. Every
 * constructor parameter has a default, so an instance can be built with no arguments or with any
 * subset of fields given.
 */
package com.prinelio.client.data.model.cm.place

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.cm.brand.CMMedia
import com.prinelio.client.data.model.cm.map.CMMapLocation
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.place.hours.CMWeeklySchedule
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType

/**
 * Unknown JSON properties are skipped instead of failing deserialization. The defaults leave a
 * place hidden and unsearchable (both NEVER), with id -1, blank text, no actions, departments or
 * map location, empty media, and a NONE-type weekly schedule with two empty lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class CMUnknownPlace constructor(
  override val id: Int = -1,
  override val type: String = "",
  override val shortName: String? = null,
  override val name: String = "",
  override val description: String = "",

  /**
   * If this place can be displayed in the client's UI.
   */
  override val visible: PlacePresence = PlacePresence.NEVER,

  /**
   * If this place can be included as a search result in the client's UI.
   */
  override val searchable: PlacePresence = PlacePresence.NEVER,

  override val actions: List<CMActionLink>? = null,
  override val actionsDashboard: List<CMActionLink>? = null,
  override val departmentIds: List<String>? = null,
  override val hours: CMWeeklySchedule = CMWeeklySchedule(WeeklyScheduleType.NONE, emptyList(), emptyList()),
  override val mapLocation: CMMapLocation? = null,
  override val media: List<CMMedia> = emptyList(),
) : CMPlace()
