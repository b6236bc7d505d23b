/*
 * Holds one position fix made of two halves: indoor-positioning fields flagged by validIPS, and
 * geographic core fields flagged by validCore. The constructor sets the sentinels that the site
 * helpers read. A static equirectangular formula converts coordinate pairs to meters, and the
 * instance overloads apply it to this fix.
 */
package com.prinelio.ips;

public class GZMLocation {

    public String provider;        // Location provider

    public int siteId;
    public int region;
    public boolean validIPS;
    public long timeStamp;
    public int buildingId;
    public int floorId;
    public float x;
    public float y;
    public float accuracy;
    public float heading;

    public boolean validCore;
    public long coreTimeStamp;
    public double coreAltitude;
    public double coreLatitude;  // geo location, in degree
    public double coreLongitude; // geo location, in degree
    public float coreAccuracy;
    public float coreVerticalAccuracy;
    public float coreSpeed;
    public float coreBearing;

    // Earth Radius
    private static double RADIUS_EARTH_M = 6371000.0d;
    private static double RADIUS_EARTH_KM = 6371.0d;
    private static double RADIUS_EARTH_FT = 2.090223164E07d;

    public GZMLocation(String provider) {
        this.provider = provider;
        timeStamp = 0;
        // -1 means no site: isOffSite, onMappedSite and getSiteString all test for it. Fields that
        // are not assigned here keep Java's defaults of 0 or false.
        siteId = -1;
        region = 0;  // 7: non-mapped, 2: onsite noIps
        validIPS = false;

        coreTimeStamp = 0;
        coreAltitude = 0.0d;
        coreVerticalAccuracy = -1.0f;
        coreSpeed = -1.0f;
        validCore = false;
    }

    // Equirectangular approximation of the distance between two coordinates
    public static double distanceInMetersBetween(double lat0, double log0,
                                            double lat1, double log1) {
        double dLat = Math.toRadians(lat1 - lat0);
        double dLon = Math.toRadians(log1 - log0);

        // The longitude difference is scaled by the cosine of the mean latitude, then Pythagoras
        // is applied on the flat plane. For example, (0,0) to (0,1) gives dLon 0.01745 rad and cos
        // 1, so about 111195 m; at latitude 60 the same step gives about 55597 m.
        double x = dLon * Math.cos(Math.toRadians((lat0 + lat1) / 2.0));
        double y = dLat;
        return RADIUS_EARTH_M * Math.sqrt(x*x + y*y);
    }

    public double distanceFrom(double latitude, double longitude) {
        // There is no validCore check here, so a fix whose core fields were never set measures
        // from 0,0.
        return distanceInMetersBetween(coreLatitude, coreLongitude, latitude, longitude);
    }

    public double distanceFrom(GZMLocation another) {
        // -1 signals that either fix lacks valid core coordinates; a null argument throws
        // NullPointerException only after this fix passes its own check.
        if (!this.validCore)  return -1.0d;
        if (!another.validCore) return -1.0d;
        return distanceInMetersBetween(this.coreLatitude, this.coreLongitude, another.coreLatitude, another.coreLongitude);
    }

    @Override
    public String toString() {
        return "GZMLocation{" +
                "provider='" + provider + '\'' +
                ", siteId=" + siteId +
                ", region=" + region +
                ", validIPS=" + validIPS +
                ", timeStamp=" + timeStamp +
                ", buildingId=" + buildingId +
                ", floorId=" + floorId +
                ", x=" + x +
                ", y=" + y +
                ", accuracy=" + accuracy +
                ", heading=" + heading +
                ", validCore=" + validCore +
                ", coreTimeStamp=" + coreTimeStamp +
                ", coreLatitude=" + coreLatitude +
                ", coreLongitude=" + coreLongitude +
                ", coreAccuracy=" + coreAccuracy +
                ", coreBearing=" + coreBearing +
                '}';
    }

    public String getSiteString() {
        // Region 2 is tested first, so siteId -1 with region 2 still reads onsite_no_ips, while
        // siteId 5 with region 7 reads offsite.
        if (region == 2)
            return "onsite_no_ips";
        else if (siteId == -1 || region == 7)
            return "offsite";
        else
            return "onsite";
    }

    public boolean isOffSite() {
        // This tests siteId only, so siteId 5 with region 7 is not off site here, even though
        // getSiteString returns offsite for it.
        return (siteId == -1);
    }

    public boolean onMappedSite() {
        return (siteId != -1 && region != 7);
    }
    public boolean onUnMappedSite() {
        return (region == 7);
    }
}
