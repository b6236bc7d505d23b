package com.prinelio.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import logging.Logger;

/**
 * Feeds every event to Android's GestureDetector and ScaleGestureDetector. It also tracks two
 * pointers itself to detect rotation, two-finger taps and level two-finger swipes.
 * setEventListener must be called before the first event, because the callbacks use eventListener
 * without a null check.
 */
public class TouchHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private final static Logger LOG = Logger.INSTANCE;

    private int touchSlop;
    private int tapTimeout;
    private int doubleTapSlop;
    private int doubleTapTimeout;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private OnTouchEventListener eventListener;

    /**
     * -1 means no pointer is tracked. findPointerIndex then returns -1, so onActionMove ignores
     * moves until the next ACTION_DOWN.
     */
    private int activePointerId = -1;
    private float lastX = -1, lastY = -1;
    private boolean scaleInProgress = false;

    private long downTime;
    private long lastUpTime;

    private boolean twoFingerActive = false;
    private boolean verticalTwoFinger = false; // check if both fingers are at about the same height.
    private boolean rotating = false;
    private int secondPointerId = -1;
    private float secondPointerX, secondPointerY;
    private float pivotX, pivotY;
    private float accumulatedRotation;
    private int verticalSlop;
    private int swipeThreshold;
    private int twoFingerTapTimeout;


    /**
     * Computes the angular difference in degrees between two pairs of points (rotate angle).
     *
     * @param currentFinger1X X of current finger 1
     * @param currentFinger1Y Y of current finger 1
     * @param startFinger1X   X of starting finger 1
     * @param startFinger1Y   Y of starting finger 1
     * @param currentFinger2X X of current finger 2
     * @param currentFinger2Y Y of current finger 2
     * @param startFinger2X   X of starting finger 2
     * @param startFinger2Y   Y of starting finger 2
     * @return Difference between the angles in the range [-180, 180]
     */
    private float computeRotation(float currentFinger1X, float currentFinger1Y, float startFinger1X, float startFinger1Y, float currentFinger2X, float currentFinger2Y, float startFinger2X, float startFinger2Y) {
        // compute the radians between 2 points
        final float startRad = (float) Math.atan2(currentFinger1Y - startFinger1Y, currentFinger1X - startFinger1X);
        final float currentRad = (float) Math.atan2(currentFinger2Y - startFinger2Y, currentFinger2X - startFinger2X);

        // Change to degree and compute the difference
        final float startDegrees = (float) Math.toDegrees(startRad);
        final float currentDegrees = (float) Math.toDegrees(currentRad);
        // The result is the previous angle minus the current one. Inputs from atan2 lie in [-180,
        // 180], so one 360 correction is enough. Example: 170 and -170 give 340, which becomes
        // -20.
        return angleDifference(startDegrees, currentDegrees);
    }

    /**
     * Cancels the current gesture and resets relevant flags.
     *
     * @param movement The MotionEvent to cancel.
     * @return Always returns {@code true} to indicate the event has been cancelled.
     */
    private boolean cancelGesture(MotionEvent movement) {
        // Only these flags are reset. Moves are ignored afterwards because activePointerId is -1.
        this.activePointerId = -1;
        this.twoFingerActive = false;
        this.verticalTwoFinger = false;
        this.scaleInProgress = false;
        this.rotating = false;
        return true;
    }

    public interface OnTouchEventListener {
        void onSingleTap(float x, float y);

        void onSingleTapTwoFinger(float x, float y);

        void onDoubleTap(float x, float y);

        void onDoubleTapTwoFinger(float x, float y);

        void onDown(float x, float y);

        void onFling(float x, float y, float angle, float diff);

        void onLongPress(float x, float y);

        void onScroll(float x, float y, float distanceX, float distanceY);

        void onScale(float scale);

        void onRotate(float pivotX, float pivotY, float rotateAngle);

        void onTwoFingerSwipe(float x, float y);

    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private ScaleListener() {}

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleDetector) {
            // If two-finger gesture detected as vertical, do not process scaling;
            // instead, let custom two-finger tap logic handle this interaction.
            if (verticalTwoFinger) {
                return true;
            }
            // This flag blocks the two-finger tap in onSecondPointerUp and is cleared there or on cancel.
            scaleInProgress = true;
            // Because onScale returns true, the factor is relative to the previous event. Example:
            // a span going from 200 to 220 gives 1.1.
            eventListener.onScale(scaleDetector.getScaleFactor());
            return true;
        }
    }

    public TouchHandler(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        doubleTapSlop = configuration.getScaledDoubleTapSlop();
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        // Thresholds scale with the device's touch slop. Example: a slop of 8 px gives
        // verticalSlop 40 and swipeThreshold 32. The 300 ms tap limit is fixed.
        verticalSlop = touchSlop * 5;      // for vertical alignment detection
        swipeThreshold = touchSlop * 4;    // for swipe recognition
        twoFingerTapTimeout = 300;         // two-finger tap duration

        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(true);
        // Registering the double-tap listener is what makes onSingleTapConfirmed and onDoubleTap
        // fire.
        gestureDetector.setOnDoubleTapListener(this);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }


    /**
     * Normalizes a difference between two angles (in degrees) to fit within
     * the interval [-180, 180] degrees.
     *
     * @param angleA First angle in degrees (can be any value)
     * @param angleB Second angle in degrees (can be any value)
     * @return Difference between the angles, adjusted to be within [-180, 180]
     */
    public float angleDifference(float angleA, float angleB) {
        // Java's % keeps the sign of the dividend, so -170 % 360 is -170, not 190.
        float diff = angleA % 360 - angleB % 360;
        if (diff < -180) {
            diff += 360;  // ajusta para evitar ângulos menores que -180
        } else if (diff > 180) {
            diff -= 360;  // ajusta para evitar ângulos maiores que 180
        }
        return diff;
    }

    public boolean doTouchEvent(MotionEvent event) {
        // Both detectors see each event before the local state is updated. Their callbacks, such
        // as onScale and onScroll, therefore read flags from before this event.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                return onSecondPointerDown(event);
            case MotionEvent.ACTION_MOVE:
                return onActionMove(event);
            case MotionEvent.ACTION_POINTER_UP:
                return onSecondPointerUp(event);
            case MotionEvent.ACTION_CANCEL:
                return cancelGesture(event);
            case MotionEvent.ACTION_UP:
                return onActionUp(event);
            default:
                return true;
        }
    }

    /**
     * Handles the initial action of a touch event.
     *
     * @param motionEvent The MotionEvent instance.
     * @return Always returns {@code true}.
     */
    private boolean onActionDown(MotionEvent motionEvent) {
        // On ACTION_DOWN only one pointer exists, so index and pointer 0 are the same finger.
        int index = motionEvent.getActionIndex();

        lastX = motionEvent.getX(index);
        lastY = motionEvent.getY(index);
        activePointerId = motionEvent.getPointerId(0);

        downTime = motionEvent.getEventTime();
        // Clearing lastUpTime stops onFling's two-finger guard from suppressing flings in the new
        // gesture.
        lastUpTime = 0;
        twoFingerActive = false;
        verticalTwoFinger = false;

        return true;
    }


    /**
     * Handles the movement action of a touch event.
     *
     * @param motionEvent The MotionEvent instance.
     * @return Returns {@code true} if successful, otherwise {@code false}.
     */
    private boolean onActionMove(MotionEvent motionEvent) {
        int pointerIndex = motionEvent.findPointerIndex(activePointerId);

        if (pointerIndex == -1) {
            LOG.warn("Cannot find index for active pointer");
            return false;
        }

        float x = motionEvent.getX(pointerIndex);
        float y = motionEvent.getY(pointerIndex);
        float dx = x - lastX;
        float dy = y - lastY;

        // Handle rotation with the second pointer
        int secondPointerIndex = motionEvent.findPointerIndex(secondPointerId);
        // No second pointer is tracked when secondPointerId is -1. Level two-finger touches never
        // rotate.
        if (secondPointerIndex != -1 && !verticalTwoFinger) {
            float xSecond = motionEvent.getX(secondPointerIndex);
            float ySecond = motionEvent.getY(secondPointerIndex);

            // Compares the line between the two fingers before and after this move. It must run
            // before lastX/lastY and secondPointerX/Y are overwritten.
            float rotate = computeRotation(secondPointerX, secondPointerY, lastX, lastY, xSecond, ySecond, x, y);

            secondPointerX = xSecond;
            secondPointerY = ySecond;
            accumulatedRotation += rotate;

            if (!rotating) {
                // Rotation starts only after more than 10 degrees have built up since the second
                // finger went down. The deltas spent reaching that threshold are never reported.
                if (Math.abs(accumulatedRotation) > 10) {
                    rotating = true;
                }
            } else {
                // onRotate receives the per-move delta, not the total. The pivot stays at the
                // midpoint fixed in onSecondPointerDown.
                eventListener.onRotate(pivotX, pivotY, rotate);
            }
        }

        lastX = x;
        lastY = y;

        if (twoFingerActive && verticalTwoFinger && Math.abs(dx) < swipeThreshold) {
            // Passes the active pointer's movement deltas, not positions.
            eventListener.onTwoFingerSwipe(dx, dy);
        }

        return true;
    }

    /**
     * Handles a new pointer down.
     *
     * @param motionEvent MotionEvent
     * @return boolean
     */
    private boolean onSecondPointerDown(MotionEvent motionEvent) {
        int index = motionEvent.getActionIndex();
        int newId = motionEvent.getPointerId(index);
        float x = motionEvent.getX(index);
        float y = motionEvent.getY(index);

        // Only the most recent extra pointer is tracked, so a third finger replaces the second.
        secondPointerId = newId;
        secondPointerX = x;
        secondPointerY = y;

        // Determine the center of the two fingers to set the pivot point
        pivotX = (lastX + x) / 2f;
        pivotY = (lastY + y) / 2f;
        accumulatedRotation = 0.0f;

        // Check if the second finger is at about the same height as the first
        if (Math.abs(lastY - y) < verticalSlop) {
            // Once set, this stays true until a pointer lifts, the gesture ends, or a new
            // ACTION_DOWN arrives. Meanwhile it disables rotation, scaling and scrolling.
            verticalTwoFinger = true;
        }
        twoFingerActive = true;

        return true;
    }

    /**
     * Handles a secondary pointer up event.
     *
     * @param motionEvent MotionEvent
     * @return boolean
     */
    private boolean onSecondPointerUp(MotionEvent motionEvent) {
        int upIndex = motionEvent.getActionIndex();
        int upId = motionEvent.getPointerId(upIndex);
        float x = motionEvent.getX(upIndex);
        float y = motionEvent.getY(upIndex);

        if (upId == activePointerId) {
            // Choose a new active pointer if necessary
            int newIndex = (upIndex == 0) ? 1 : 0;
            lastX = motionEvent.getX(newIndex);
            lastY = motionEvent.getY(newIndex);
            activePointerId = motionEvent.getPointerId(newIndex);
        }
        // Any pointer lifting ends the second-pointer tracking and therefore rotation.
        secondPointerId = -1;

        // Check if the two-finger tap is within the allowed time frame
        downTime = motionEvent.getEventTime() - downTime;

        if (downTime < twoFingerTapTimeout && !scaleInProgress) {
            // Reported at the lifted finger's position, only when under 300 ms and no scale was
            // reported.
            eventListener.onSingleTapTwoFinger(x, y);
        }
        this.twoFingerActive = false;
        scaleInProgress = false;
        rotating = false;
        // onFling drops flings that end within twoFingerTapTimeout of this time.
        lastUpTime = motionEvent.getEventTime();
        verticalTwoFinger = false;

        return true;
    }

    /**
     * Handles the final action of a touch event.
     *
     * @param motionEvent The MotionEvent instance.
     * @return Always returns {@code true}.
     */
    private boolean onActionUp(MotionEvent motionEvent) {
        int upIndex = motionEvent.getActionIndex();
        @SuppressWarnings("unused") float x = motionEvent.getX(upIndex);
        @SuppressWarnings("unused") float y = motionEvent.getY(upIndex);

        this.activePointerId = -1;
        this.twoFingerActive = false;
        this.verticalTwoFinger = false;

        return true;
    }


    //ON GESTURE

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        eventListener.onDown(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent initialMotionEvent, MotionEvent finalMotionEvent, float velocityX, float velocityY) {
        /* Avoid to fling after a two finger tap */
        if (finalMotionEvent.getEventTime() > (lastUpTime + twoFingerTapTimeout)) {
            // velocityX and velocityY, in pixels per second, are passed as the listener's angle
            // and diff arguments.
            eventListener.onFling(finalMotionEvent.getX(), finalMotionEvent.getY(), velocityX, velocityY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        eventListener.onLongPress(motionEvent.getX(), motionEvent.getY());
    }

    @Override
    public boolean onScroll(MotionEvent initialMotionEvent, MotionEvent finalMotionEvent, float distanceX, float distanceY) {
        // Level two-finger movement goes to onTwoFingerSwipe instead of scrolling.
        if (!verticalTwoFinger) {
            eventListener.onScroll(finalMotionEvent.getX(), finalMotionEvent.getY(), distanceX, distanceY);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Single taps are reported from onSingleTapConfirmed, which waits until a double tap is
        // ruled out.
        return true;
    }

    // DOUBLE TAP
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        eventListener.onDoubleTap(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        eventListener.onSingleTap(motionEvent.getX(), motionEvent.getY());
        return true;
    }


    public void setEventListener(OnTouchEventListener mapInnerEventListener) {
        this.eventListener = mapInnerEventListener;
    }
}
