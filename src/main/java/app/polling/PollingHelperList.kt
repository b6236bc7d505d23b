/*
 * Groups the banner, wait-times and availability helpers in one ordered list.
 */
package app.polling

class PollingHelperList(
    availabilityPollingHelper: AvailabilityPollingHelper,
    bannerPollingHelper: BannerPollingHelper,
    waitTimesPollingHelper: WaitTimesDataSource) {

    val helpers = listOf(bannerPollingHelper,
        waitTimesPollingHelper,
        availabilityPollingHelper)
}
