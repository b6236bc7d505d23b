package app.map.model

/** Asks the screen in front to remind the user where they parked (posted by the parking deep link). */
class ParkingReminderEvent
