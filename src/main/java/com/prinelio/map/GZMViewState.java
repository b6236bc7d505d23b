package com.prinelio.map;

/**
 * This class stores various properties such as translation coordinates, scaling factor, and rotation angles.
 */
public class GZMViewState {

    /**
     * X-coordinate of translation.
     */
    public float x;

    /**
     * Y-coordinate of translation.
     */
    public float y;

    /**
     * Z-coordinate of translation.
     */
    public float z;

    /**
     * Scaling factor (zoom level).
     */
    public float scale;

    /**
     * Rotation angle around the X-axis.
     */
    public float rotateAngleX;

    /**
     * Rotation angle around the Y-axis.
     */
    public float rotateAngleY;

    /**
     * Rotation angle around the Z-axis.
     */
    public float rotateAngleZ;

    /**
     * Alpha value representing the opacity level.
     */
    public float alpha;


    /**
     * Returns a string representation of the view state.
     *
     * @return A string representation of the view state.
     */
    @Override
    public String toString() {
        return "GZMViewState{" + "x=" + x + ", y=" + y + ", z=" + z + ", scale=" + scale + ", rotateAngleX=" + rotateAngleX + ", rotateAngleY=" + rotateAngleY + ", rotateAngleZ=" + rotateAngleZ + ", alpha=" + alpha + '}';
    }


    /**
     * Constructs a GZMViewState with the given view state parameters.
     *
     * @param viewStates The view state parameters to be used.
     */
    public GZMViewState(float[] viewStates) {
        // viewStates must hold at least 8 values, in the order x, y, z, scale, rotateAngleX,
        // rotateAngleY, rotateAngleZ, alpha. A shorter array throws ArrayIndexOutOfBoundsException
        // and null throws NullPointerException. Extra entries are ignored, and the values are
        // copied, so later changes to the array have no effect.
        this.x = viewStates[ 0 ];
        this.y = viewStates[ 1 ];
        this.z = viewStates[ 2 ];
        this.scale = viewStates[ 3 ];

        this.rotateAngleX = viewStates[ 4 ];
        this.rotateAngleY = viewStates[ 5 ];
        this.rotateAngleZ = viewStates[ 6 ];
        this.alpha = viewStates[ 7 ];
    }
}
