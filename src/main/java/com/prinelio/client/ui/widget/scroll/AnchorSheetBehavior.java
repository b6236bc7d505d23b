/*
 * Makes a CoordinatorLayout child behave as a bottom sheet that rests at expanded, half expanded,
 * collapsed or hidden offsets derived from the parent and child sizes. onLayoutChild records those
 * sizes and places the sheet, and every offset helper reads them, so setState before the first
 * layout only records the state. Touch drags go through a ViewDragHelper whose callback clamps the
 * motion and picks a target state on release. The nested scrolling callbacks move the sheet by
 * hand while its scrolling child has nothing left to scroll. Both paths end in startSettling,
 * which animates frame by frame and then calls setStateInternal, the single place that reports
 * state changes.
 */
package com.prinelio.client.ui.widget.scroll;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * A bottom sheet for a CoordinatorLayout child with an anchor: besides expanded, collapsed (at the
 * peek height) and hidden, the sheet can rest half expanded at a height that callers set in pixels
 * (or, while none is set, at a ratio of the parent's height). States use the numbers of Material's
 * BottomSheetBehavior (1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded).
 * The sheet follows touch drags and the nested scrolling of its scrolling child, and settles to
 * the nearest resting state; one callback hears of state changes and slides.
 */
public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /** Hears of the sheet's state changes and of its movement. */
    public abstract static class BottomSheetCallback {
        /**
         * Called only when the state actually changes, including entering dragging (1) and
         * settling (2) as well as the resting states.
         */
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /**
         * slideOffset runs from 0 (collapsed) to 1 (expanded), and from 0 to -1 below the peek
         * height on the way to hidden.
         */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /**
     * Peek-height value meaning the peek height is derived from the parent's size in
     * collapsedOffset instead of taken from peekHeight.
     */
    private static final int PEEK_HEIGHT_AUTO = -1;
    /**
     * A sheet dragged below the collapsed offset hides when its projected distance past that
     * offset exceeds this share of the peek height.
     */
    private static final float HIDE_THRESHOLD = 0.5f;
    /**
     * Scales a y velocity in pixels per second into a projected travel; 2000 px/s adds 200 px to
     * the current top.
     */
    private static final float HIDE_FRICTION = 0.1f;

    /**
     * Weak so the behavior does not keep a detached sheet view alive; null until the first layout.
     */
    public WeakReference<V> viewRef;
    /**
     * Re-found on every layout; the touch and nested scroll code compare targets against it.
     */
    public WeakReference<View> nestedScrollingChildRef;

    /**
     * Starts collapsed; changed only through setStateInternal so the callback hears every change.
     */
    private int state = STATE_COLLAPSED;
    /**
     * Equals state except while settling, when it holds the state the animation will end in.
     */
    private int settleTarget = STATE_COLLAPSED;
    private int peekHeight;
    private boolean peekHeightAuto = true;
    private int peekHeightMin;
    private boolean fitToContents = true;
    private float halfExpandedRatio = 0.5f;
    /**
     * A negative value means no pixel height is set and halfExpandedRatio decides the
     * half-expanded height.
     */
    private int halfExpandedHeight = -1;
    private boolean hideable;
    private boolean draggable = true;
    private BottomSheetCallback callback;

    /**
     * Sizes cached by onLayoutChild; every offset helper reads them, so they are zero until the
     * first layout.
     */
    private int parentWidth;
    private int parentHeight;
    private int childHeight;
    private ViewDragHelper viewDragHelper;
    private VelocityTracker velocityTracker;
    private float maximumVelocity;
    /**
     * Set when a touch starts outside the sheet and outside its scrolling child, so the rest of
     * that gesture is not intercepted; cleared at up or cancel.
     */
    private boolean ignoreEvents;
    /**
     * True while the current gesture began on the scrolling child, which keeps the drag helper
     * from capturing the sheet.
     */
    private boolean touchingScrollingChild;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * The y of the last down event, against which moves are measured for the touch slop.
     */
    private int initialY;
    /**
     * Direction of the last nested scroll step of this gesture, used when it stops to pick the
     * state to settle to.
     */
    private int lastNestedScrollDy;
    private boolean nestedScrolled;

    /**
     * Leaves maximumVelocity and peekHeightMin at zero; the attribute constructor sets both.
     */
    public AnchorSheetBehavior() {
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        maximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // With a density of 3 the minimum auto peek height is 192 pixels.
        peekHeightMin = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the behavior already set on the view's layout params; throws if the view is not a
     * CoordinatorLayout child or carries another behavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorSheetBehavior");
        }
        return (AnchorSheetBehavior<V>) behavior;
    }

    // ---- properties

    public BottomSheetCallback getCallback() {
        return callback;
    }

    /** Replaces the one callback (null removes it). */
    public void setCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    /** The state the sheet is settling to while it settles, else its state. */
    public int getTargetState() {
        return state == STATE_SETTLING ? settleTarget : state;
    }

    /**
     * Moves the sheet to a resting state (3, 4, 5 or 6), animated once it is laid out. Hidden is
     * ignored unless the sheet is hideable; half expanded means expanded while it fits its contents.
     */
    public void setState(int state) {
        // Dragging and settling are only entered by the behavior itself, so callers may not
        // request them.
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            throw new IllegalArgumentException("STATE_" + (state == STATE_DRAGGING ? "DRAGGING" : "SETTLING")
                    + " should not be set externally.");
        }
        if (state == STATE_HIDDEN && !hideable) return;
        // A sheet that fits its contents has no half-expanded offset, so half expanded becomes
        // expanded.
        int finalState = state == STATE_HALF_EXPANDED && fitToContents ? STATE_EXPANDED : state;
        V child = viewRef != null ? viewRef.get() : null;
        // Before layout (no view yet or zero parent height) the state is only recorded, and
        // onLayoutChild places the sheet at it.
        if (child == null || parentHeight == 0) {
            setStateInternal(finalState);
        } else {
            settleToState(child, finalState);
        }
    }

    /** Expands the sheet; an expanded sheet goes back to half expanded, or collapsed when not {@code toHalfExpanded}. */
    public void toggleSheetState(boolean toHalfExpanded) {
        // With fitToContents, half expanded maps to expanded, so an expanded sheet stays expanded
        // when toHalfExpanded is true.
        if (state == STATE_EXPANDED) {
            setState(toHalfExpanded ? STATE_HALF_EXPANDED : STATE_COLLAPSED);
        } else {
            setState(STATE_EXPANDED);
        }
    }

    /** The peek height in pixels, or -1 while it is computed from the parent's size. */
    public int getPeekHeight() {
        return peekHeightAuto ? PEEK_HEIGHT_AUTO : peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        setPeekHeight(peekHeight, false);
    }

    /** A collapsed sheet moves to the new peek height, animated when {@code animate}. */
    public final void setPeekHeight(int peekHeight, boolean animate) {
        boolean changed = false;
        // Only a switch back to automatic counts as a change; repeating -1 does nothing.
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            if (!peekHeightAuto) {
                peekHeightAuto = true;
                changed = true;
            }
        } else if (peekHeightAuto || this.peekHeight != peekHeight) {
            peekHeightAuto = false;
            // Negative heights other than -1 are stored as 0.
            this.peekHeight = Math.max(0, peekHeight);
            changed = true;
        }
        // Sheets in other states keep their offset; requestLayout lets onLayoutChild move a
        // collapsed sheet to the new peek.
        if (changed && state == STATE_COLLAPSED) {
            V view = viewRef != null ? viewRef.get() : null;
            if (view != null) {
                if (animate) settleToState(view, STATE_COLLAPSED);
                else view.requestLayout();
            }
        }
    }

    /** The sheet's visible height when half expanded, in pixels. */
    public int getHalfExpandedOffset() {
        // With no pixel height, a 1920-pixel parent and ratio 0.5 this gives 960.
        return halfExpandedHeight >= 0 ? halfExpandedHeight : (int) (parentHeight * halfExpandedRatio);
    }

    /** The half-expanded height in pixels that was set, or -1 while the ratio decides it. */
    public int getHalfExpandedHeight() {
        return halfExpandedHeight;
    }

    /** Sets the half-expanded height in pixels; a half-expanded sheet moves to it at the next layout. */
    public void setHalfExpandedHeight(int height) {
        // Any negative height hands the decision back to the ratio.
        if (halfExpandedHeight == height) return;
        halfExpandedHeight = height;
        V view = viewRef != null ? viewRef.get() : null;
        if (view != null && state == STATE_HALF_EXPANDED) view.requestLayout();
    }

    public float getHalfExpandedRatio() {
        return halfExpandedRatio;
    }

    /** The half-expanded height as a share of the parent's height, used while no height in pixels is set. */
    public void setHalfExpandedRatio(float ratio) {
        // Both ends are excluded, so 0 and 1 throw.
        if (ratio <= 0 || ratio >= 1) {
            throw new IllegalArgumentException("ratio must be a float value between 0 and 1");
        }
        halfExpandedRatio = ratio;
    }

    public boolean isFitToContents() {
        return fitToContents;
    }

    /** While it fits its contents, the sheet expands only to its own height and has no half-expanded state. */
    public void setFitToContents(boolean fitToContents) {
        if (this.fitToContents == fitToContents) return;
        this.fitToContents = fitToContents;
        V view = viewRef != null ? viewRef.get() : null;
        if (view != null) {
            // The half-expanded state stops existing when fitting is switched on, so the sheet is
            // reported as expanded before it is laid out again.
            if (fitToContents && state == STATE_HALF_EXPANDED) setStateInternal(STATE_EXPANDED);
            view.requestLayout();
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setHideable(boolean hideable) {
        if (this.hideable == hideable) return;
        this.hideable = hideable;
        // setState rather than setStateInternal, so a laid-out sheet animates back to the peek
        // height.
        if (!hideable && state == STATE_HIDDEN) setState(STATE_COLLAPSED);
    }

    public boolean isDraggable() {
        return draggable;
    }

    /** A sheet that is not draggable still moves by setState. */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    // ---- offsets

    private int expandedOffset() {
        // The top at which the whole child is visible: parent 1920 and child 1500 give 420; not
        // fitting, the sheet reaches the parent's top at 0.
        return fitToContents ? Math.max(0, parentHeight - childHeight) : 0;
    }

    private int collapsedOffset() {
        int peek = peekHeight;
        if (peekHeightAuto) {
            // Automatic peek is the parent height minus a 16:9 area of its width, kept at least
            // peekHeightMin and at most the child height: 1920 high, 1080 wide and a 1500-pixel
            // child give 1920 minus 607, so 1313.
            peek = Math.min(Math.max(peekHeightMin, parentHeight - parentWidth * 9 / 16), childHeight);
        }
        // While fitting, the collapsed top never lies above the expanded top; with the sizes
        // above, max(607, 420) gives 607.
        return fitToContents ? Math.max(parentHeight - peek, expandedOffset()) : parentHeight - peek;
    }

    private int halfExpandedTop() {
        // Kept no higher than the expanded top: a 1920 parent with 960 half height and no fitting
        // gives 960.
        return Math.max(expandedOffset(), parentHeight - getHalfExpandedOffset());
    }

    /**
     * Maps a state to the sheet's top offset in the parent; hidden puts the top at the parent's
     * bottom, fully off screen.
     */
    private int topForState(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return expandedOffset();
            case STATE_HALF_EXPANDED:
                return fitToContents ? expandedOffset() : halfExpandedTop();
            case STATE_HIDDEN:
                return parentHeight;
            case STATE_COLLAPSED:
            default:
                return collapsedOffset();
        }
    }

    // ---- layout

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // The sheet is tracked weakly and replaced if a different view is laid out with this
        // behavior.
        if (viewRef == null || viewRef.get() != child) {
            viewRef = new WeakReference<>(child);
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        // Read before the parent's layout, which may move the child, so a drag or settle in
        // progress can be put back where it was.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        childHeight = child.getHeight();
        // During a drag or settle the sheet keeps its current position instead of jumping to a
        // state offset.
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else {
            // Otherwise the state's offset is added to the position the parent's layout gave the
            // child.
            ViewCompat.offsetTopAndBottom(child, topForState(state));
        }
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    /** The first view under {@code view} (itself included) that scrolls nested, or null. */
    public View findScrollingChild(View view) {
        // Hidden or gone subtrees are skipped, so a list that is not visible is never picked.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // A view counts when nested scrolling is on and it is a NestedScrollingChild or can scroll
        // either way; the search is depth first in child order.
        if (ViewCompat.isNestedScrollingEnabled(view) && (view instanceof NestedScrollingChild
                || view.canScrollVertically(1) || view.canScrollVertically(-1))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) return scrollingChild;
            }
        }
        return null;
    }

    // ---- moving the sheet

    /** Animates {@code child} to the top offset of {@code state} and then enters that state. */
    public void settleToState(View child, int state) {
        startSettling(child, state, false);
    }

    private void startSettling(View child, int state, boolean releasingView) {
        int top = topForState(state);
        // Without a drag helper, or when the sheet already sits at the target top, no animation
        // starts and the state is set at once.
        boolean settling = viewDragHelper != null && (releasingView
                ? viewDragHelper.settleCapturedViewAt(child.getLeft(), top)
                : viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top));
        if (settling) {
            settleTarget = state;
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            setStateInternal(state);
        }
    }

    /**
     * Advances the drag helper's animation one frame at a time until it stops, then enters the
     * state it was started for.
     */
    private final class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // Reposts itself for the next animation frame while the helper still reports motion.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (state == STATE_SETTLING && settleTarget == targetState) {
                setStateInternal(targetState);
            }
        }
    }

    private void setStateInternal(int state) {
        // Repeats are dropped so the callback hears each state once.
        if (this.state == state) return;
        this.state = state;
        // Keeping settleTarget equal to the state outside settling lets getTargetState return it
        // directly.
        if (state != STATE_SETTLING) settleTarget = state;
        View sheet = viewRef != null ? viewRef.get() : null;
        if (sheet != null && callback != null) callback.onStateChanged(sheet, state);
    }

    private void dispatchOnSlide(int top) {
        View sheet = viewRef != null ? viewRef.get() : null;
        if (sheet == null || callback == null) return;
        int collapsed = collapsedOffset();
        float offset;
        // At or below the collapsed top (or when collapsed and expanded coincide) the offset runs
        // toward -1 at the parent's bottom: collapsed 607, parent 1920, top 1000 gives -393/1313,
        // about -0.30.
        if (top > collapsed || collapsed == expandedOffset()) {
            int range = parentHeight - collapsed;
            offset = range == 0 ? 0f : (float) (collapsed - top) / range;
        } else {
            // Between the two, collapsed 607, expanded 420 and top 500 give 107/187, about 0.57.
            offset = (float) (collapsed - top) / (collapsed - expandedOffset());
        }
        callback.onSlide(sheet, offset);
    }

    /** The resting state whose top offset is nearest to {@code top}. */
    private int nearestState(int top) {
        int nearest = STATE_EXPANDED;
        int distance = Math.abs(top - expandedOffset());
        // Half expanded is only a candidate while not fitting contents; ties keep the earlier
        // candidate since the comparisons are strict.
        if (!fitToContents && Math.abs(top - halfExpandedTop()) < distance) {
            nearest = STATE_HALF_EXPANDED;
            distance = Math.abs(top - halfExpandedTop());
        }
        if (Math.abs(top - collapsedOffset()) < distance) {
            nearest = STATE_COLLAPSED;
        }
        return nearest;
    }

    private boolean shouldHide(View child, float yvel) {
        // A sheet above its collapsed top never hides.
        if (child.getTop() < collapsedOffset()) return false;
        int peek = parentHeight - collapsedOffset();
        float newTop = child.getTop() + yvel * HIDE_FRICTION;
        // Parent 1920, collapsed 607 (peek 1313), top 700: 2000 px/s projects to 900, 293/1313 is
        // 0.22, so it stays; 8000 px/s projects to 1500, 0.68, so it hides. A zero peek height
        // always hides.
        return peek == 0 || Math.abs(newTop - collapsedOffset()) / (float) peek > HIDE_THRESHOLD;
    }

    private float yVelocity() {
        if (velocityTracker == null) return 0;
        // Units of 1000 give pixels per second, capped at maximumVelocity.
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // A gesture that started on the scrolling child moves the sheet through nested
            // scrolling instead of a drag capture.
            if (state == STATE_DRAGGING || touchingScrollingChild) return false;
            // An expanded sheet whose list can still scroll up leaves the gesture to the list.
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                if (scroll != null && scroll.canScrollVertically(-1)) return false;
            }
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // A non-draggable sheet can still be captured but is not reported as dragging.
            if (dragState == ViewDragHelper.STATE_DRAGGING && draggable) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            int target;
            // Screen y grows downward, so a negative yvel is an upward fling: to half expanded
            // when still below that top and not fitting, else expanded.
            if (yvel < 0) {
                target = !fitToContents && top > halfExpandedTop() ? STATE_HALF_EXPANDED : STATE_EXPANDED;
            } else if (hideable && shouldHide(releasedChild, yvel)) {
                target = STATE_HIDDEN;
            } else if (yvel == 0f || Math.abs(xvel) > Math.abs(yvel)) {
                target = nearestState(top);
            } else {
                // A downward release stops at half expanded only when the sheet is above that top.
                target = !fitToContents && top < halfExpandedTop() ? STATE_HALF_EXPANDED : STATE_COLLAPSED;
            }
            startSettling(releasedChild, target, true);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Dragging can go down to the parent's bottom only when hideable, otherwise to the
            // collapsed top, and never above the expanded top.
            int max = hideable ? parentHeight : collapsedOffset();
            return Math.max(expandedOffset(), Math.min(top, max));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the sheet at its current left edge, so drags move it only vertically.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return hideable ? parentHeight : collapsedOffset();
        }
    };

    // ---- touch

    private void resetTouch() {
        // Recycles the tracker so each gesture measures velocity from its own down event.
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // A sheet that is not shown or not draggable lets every event through.
        if (!child.isShown() || !draggable) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        // Reset before the down event is recorded, so the new gesture starts with an empty
        // tracker.
        if (action == MotionEvent.ACTION_DOWN) resetTouch();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingScrollingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                initialY = (int) event.getY();
                // While settling, a touch on the scrolling child is not marked, so the sheet can
                // be caught mid-animation.
                if (state != STATE_SETTLING) {
                    View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                    if (scroll != null && parent.isPointInChildBounds(scroll, x, initialY)) {
                        activePointerId = event.getPointerId(event.getActionIndex());
                        touchingScrollingChild = true;
                    }
                }
                // A down that lands neither on the scrolling child nor on the sheet makes the rest
                // of the gesture ignored.
                ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID
                        && !parent.isPointInChildBounds(child, x, initialY);
                break;
            default:
        }
        if (!ignoreEvents && viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        // Also takes a move that started outside the scrolling child once it travels past the
        // touch slop vertically.
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents && state != STATE_DRAGGING
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && viewDragHelper != null && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown()) return false;
        int action = event.getActionMasked();
        // A second down while dragging is consumed without reaching the drag helper.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) return true;
        if (viewDragHelper != null && draggable) viewDragHelper.processTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN) resetTouch();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        // Captures the sheet itself once a move passes the slop, so a drag starts even if the
        // helper did not capture at the down.
        if (viewDragHelper != null && draggable && action == MotionEvent.ACTION_MOVE && !ignoreEvents
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
            viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        return !ignoreEvents;
    }

    // ---- nested scrolling of the sheet's scrolling child

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Each nested scroll gesture starts with no direction and no movement recorded.
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Flings of the scrolling child never move the sheet; only touch-driven scrolling does.
        if (type == ViewCompat.TYPE_NON_TOUCH) return;
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scroll) return;
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        // Positive dy moves content up: the sheet rises first; top 500, expanded 420, dy 120
        // consumes 80, stops at 420 and leaves 40 to the list.
        if (dy > 0) {
            if (newTop < expandedOffset()) {
                consumed[1] = currentTop - expandedOffset();
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                if (!draggable) return;
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0) {
            // Downward scrolling moves the sheet only once the list is at its own top.
            if (!target.canScrollVertically(-1)) {
                // Down to the collapsed top, or anywhere when hideable, the sheet takes the whole
                // dy; past it the sheet stops at the collapsed top.
                if (newTop <= collapsedOffset() || hideable) {
                    if (!draggable) return;
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);
                } else {
                    consumed[1] = currentTop - collapsedOffset();
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                }
            }
        }
        dispatchOnSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                   @NonNull View target, int type) {
        // A sheet left at the expanded top is reported expanded even if this gesture never moved
        // it.
        if (child.getTop() == expandedOffset()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        // Only a gesture of this scrolling child that moved the sheet settles it.
        if (target != scroll || !nestedScrolled) return;
        int top = child.getTop();
        int targetState;
        // The last step's direction decides, as the fling direction does on a touch release.
        if (lastNestedScrollDy > 0) {
            targetState = !fitToContents && top > halfExpandedTop() ? STATE_HALF_EXPANDED : STATE_EXPANDED;
        } else if (hideable && shouldHide(child, yVelocity())) {
            targetState = STATE_HIDDEN;
        } else if (lastNestedScrollDy == 0) {
            targetState = nearestState(top);
        } else {
            targetState = !fitToContents && top < halfExpandedTop() ? STATE_HALF_EXPANDED : STATE_COLLAPSED;
        }
        startSettling(child, targetState, false);
        nestedScrolled = false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                    @NonNull View target, float velocityX, float velocityY) {
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scroll) return false;
        // Returns true while the sheet is not expanded, which consumes the list's fling; when
        // expanded the base behavior decides.
        return state != STATE_EXPANDED
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
