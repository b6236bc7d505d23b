// Stand-in for the maker's native map SDK class com.prinelio.map.GZMPlaceMapId (the SDK is not
// available): the id of a place on the indoor map, as plain data.
package com.prinelio.map;

import java.util.Objects;

public class GZMPlaceMapId {
    public final int siteId;
    public final int buildingId;
    public final int floorId;
    public final String key;

    public GZMPlaceMapId(int siteId, int buildingId, int floorId, String key) {
        this.siteId = siteId;
        this.buildingId = buildingId;
        this.floorId = floorId;
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GZMPlaceMapId that = (GZMPlaceMapId) o;
        return siteId == that.siteId && buildingId == that.buildingId && floorId == that.floorId
                && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(siteId, buildingId, floorId, key);
    }

    @Override
    public String toString() {
        return "GZMPlaceMapId{" + siteId + "," + buildingId + "," + floorId + "," + key + "}";
    }
}
