package app.map

class CameraIdleListener(
    val owner: BaseMapController,
    val map: q7.b_2,
) : q7.b_2.b_3 {

    /**
     * onCameraSettled still sees cameraMoving as true; onCameraIdle runs after it has been
     * cleared.
     */
    override fun a() {
        owner.onCameraSettled()
        owner.cameraMoving = false
        owner.onCameraIdle?.invoke(map.c())
    }
}
