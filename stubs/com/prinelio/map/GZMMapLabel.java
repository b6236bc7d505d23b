// Stands in for the maker's native map SDK class com.prinelio.map.GZMMapLabel (the native SDK is not
// in the first commit): the label the map asks its listener for (IndoorMapWindowFragment.getMapLabel
// builds it and sets its fields). Plain fields only.
package com.prinelio.map;

public class GZMMapLabel {
    public boolean visible;
    public int type;
    public String shortName;
    public String longName;
    /** Kept when the place gives none. */
    public int priority;
    /** An image in the manifest's assets folder, or null. */
    public String filename;

    public GZMMapLabel(boolean visible, int type, String shortName, String longName) {
        this.visible = visible;
        this.type = type;
        this.shortName = shortName;
        this.longName = longName;
    }

    @Override
    public String toString() {
        return "GZMMapLabel{" + shortName + ", type=" + type + ", visible=" + visible + ", priority=" + priority + "}";
    }
}
