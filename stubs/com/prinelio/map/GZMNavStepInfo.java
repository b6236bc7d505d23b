// Stand-in for the maker's native map SDK class com.prinelio.map.GZMNavStepInfo (the SDK is not
// available): one step of an indoor route, as plain data.
package com.prinelio.map;

public class GZMNavStepInfo {
    public final int index;
    public final int type;
    public final String text;
    public final int startMapBuildingId;
    public final int startMapFloorId;
    public final String startMapKey;
    public final int endMapBuildingId;
    public final int endMapFloorId;
    public final String endMapKey;

    public GZMNavStepInfo(int index, int type, String text,
                          int startMapBuildingId, int startMapFloorId, String startMapKey,
                          int endMapBuildingId, int endMapFloorId, String endMapKey) {
        this.index = index;
        this.type = type;
        this.text = text;
        this.startMapBuildingId = startMapBuildingId;
        this.startMapFloorId = startMapFloorId;
        this.startMapKey = startMapKey;
        this.endMapBuildingId = endMapBuildingId;
        this.endMapFloorId = endMapFloorId;
        this.endMapKey = endMapKey;
    }

}
