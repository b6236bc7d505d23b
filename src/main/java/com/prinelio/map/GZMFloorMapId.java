package com.prinelio.map;

/**
 * This class holds the floor map identifiers for siteId, buildingId,and floorId.
 */
public class GZMFloorMapId {
    /**
     * Plain mutable fields. The cached hash is not recomputed when these change, so change them
     * before the instance is hashed.
     */
    public int site;
    public int building;
    public int floor;


    @Override
    public String toString() {
        return "GZMFloorMapId{" + "site=" + site + ", building=" + building + ", floor=" + floor + '}';
    }

    public GZMFloorMapId() {}

    public GZMFloorMapId(int siteId, int buildingId, int floorId) {
        this.site = siteId;
        this.building = buildingId;
        this.floor = floorId;
    }

    /**
     * Copy constructor for GZMFloorMapId.
     *
     * @param map The GZMFloorMapId instance to copy.
     */
    public GZMFloorMapId(GZMFloorMapId map) {
        // A null argument throws NullPointerException. hashCache is not copied, so the copy
        // computes its own hash on first use.
        this.site = map.site;
        this.building = map.building;
        this.floor = map.floor;
    }

    /**
     * Determines whether this GZMFloorMapId is equal to another object.
     *
     * @param obj The object to compare with.
     * @return true if objects are equal, otherwise false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing getClass() means a subclass instance is never equal to a GZMFloorMapId, which
        // keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        GZMFloorMapId that = (GZMFloorMapId) obj;
        return site == that.site && building == that.building && floor == that.floor;
    }

    /**
     * Returns the hash code value for this GZMFloorMapId.
     *
     * @return The hash code value.
     */
    @Override
    public int hashCode() {
        // Computed lazily. A result of exactly 0 is recomputed on every call. Example: site 1,
        // building 2, floor 3 gives 17*1+1=18, then 31*18+2=560, then 13*560+3=7283.
        int h = hashCache;
        if (h == 0) {
            h = 1;
            h = 17 * h + site;
            h = 31 * h + building;
            h = 13 * h + floor;
            hashCache = h;
        }
        return h;
    }

    /**
     * A cached hash code, computed while it is still zero.
     */
    public volatile int hashCache;

}
