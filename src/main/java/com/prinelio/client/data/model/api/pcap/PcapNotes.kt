/*
 * Encodes and decodes a text note holding a source and a destination location followed by free
 * user notes. toString writes the first line as
 * (site-building-floor-x-y_site-building-floor-mapKey) with the user notes after a newline, and
 * parse reads that layout back. On a malformed first line, parse logs and returns empty location
 * fields with the whole input as user notes.
 */
package com.prinelio.client.data.model.api.pcap

import logging.Logger

class PcapNotes(
    val sourceSite: String,
    val sourceBuilding: String,
    val sourceFloor: String,
    val sourceX: String,
    val sourceY: String,
    val destinationSite: String,
    val destinationBuilding: String,
    val destinationFloor: String,
    val destinationMapKey: String,
    var userNotes: String,
) {

    /**
     * Example: source 1,2,3,10,20, destination 4,5,6,k and notes hi give (1-2-3-10-20_4-5-6-k),
     * then hi on the next line.
     */
    override fun toString(): String {
        return "($sourceSite-$sourceBuilding-$sourceFloor-$sourceX-$sourceY" +
            "_$destinationSite-$destinationBuilding-$destinationFloor-" +
            "$destinationMapKey)\n$userNotes"
    }

    companion object {

        private const val PCAP_NOTES_PARAMETER_SEPARATOR = '-'
        private const val PCAP_NOTES_START_DESTINATION_SEPARATOR = '_'

        private const val PCAP_NOTES_SOURCE_SITEID_POS = 0
        private const val PCAP_NOTES_SOURCE_BUILDINGID_POS = 1
        private const val PCAP_NOTES_SOURCE_FLOORID_POS = 2
        private const val PCAP_NOTES_SOURCE_X_POS = 3
        private const val PCAP_NOTES_SOURCE_Y_POS = 4

        private const val PCAP_NOTES_DESTINATION_SITEID_POS = 0
        private const val PCAP_NOTES_DESTINATION_BUILDINGID_POS = 1
        private const val PCAP_NOTES_DESTINATION_FLOORID_POS = 2
        private const val PCAP_NOTES_DESTINATION_MAP_KEY_POS = 3

        fun parse(notes: String): PcapNotes {
            val allLines = notes.lines()
            try {
                val currentLocationNotesText = allLines[0]
                // indexOf gives -1 when there is no underscore, so the substring below throws and
                // the fallback result is returned.
                val endPosOfSourcePos = currentLocationNotesText.indexOf(PCAP_NOTES_START_DESTINATION_SEPARATOR,0 )
                // Fields must not contain hyphens themselves, since splitting on '-' would shift
                // every later position.
                val sourceParameters = currentLocationNotesText.substring(0, endPosOfSourcePos)
                    .split(PCAP_NOTES_PARAMETER_SEPARATOR)
                // Every "(" is removed from the first field, which carries the opening
                // parenthesis.
                val sourceSite = sourceParameters[PCAP_NOTES_SOURCE_SITEID_POS].replace("(", "")
                val sourceBuilding = sourceParameters[PCAP_NOTES_SOURCE_BUILDINGID_POS]
                val sourceFloor = sourceParameters[PCAP_NOTES_SOURCE_FLOORID_POS]
                val sourceX = sourceParameters[PCAP_NOTES_SOURCE_X_POS]
                val sourceY = sourceParameters[PCAP_NOTES_SOURCE_Y_POS]
                val destinationParameters = currentLocationNotesText.substring(endPosOfSourcePos+1)
                    .split(PCAP_NOTES_PARAMETER_SEPARATOR)
                val destinationSite = destinationParameters[PCAP_NOTES_DESTINATION_SITEID_POS]
                val destinationBuilding = destinationParameters[PCAP_NOTES_DESTINATION_BUILDINGID_POS]
                val destinationFloor = destinationParameters[PCAP_NOTES_DESTINATION_FLOORID_POS]
                // Every ")" is removed from the map key; any fields after the fourth are ignored.
                val destinationMapKey =
                    destinationParameters[PCAP_NOTES_DESTINATION_MAP_KEY_POS].replace(")", "")
                // Lines after the first are rejoined with "\n" as the user notes; a one-line input
                // gives empty notes.
                val notesByUser = allLines.subList(1, allLines.size).joinToString(separator = "\n")
                return PcapNotes(
                    sourceSite,
                    sourceBuilding,
                    sourceFloor,
                    sourceX,
                    sourceY,
                    destinationSite,
                    destinationBuilding,
                    destinationFloor,
                    destinationMapKey,
                    notesByUser,
                )
            } catch (e: IndexOutOfBoundsException) {
                // Only index errors are caught; the fallback keeps the original text unchanged as
                // userNotes.
                Logger.log("Error parsing Pcap Notes for Auto Navigation, invalid format. ")
                return PcapNotes(
                    "","","","","","","","","",notes
                )
            }
        }
    }
}
