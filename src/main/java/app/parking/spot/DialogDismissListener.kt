package app.parking.spot

import navigation.DismissListener

/** The spot screen's "parking saved" dialog closes like the level screen's. */
internal val DialogDismissListener = DismissListener
