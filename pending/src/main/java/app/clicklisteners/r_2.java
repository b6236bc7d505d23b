package app.clicklisteners;

import android.view.View;

import viewsupport.ViewInsets;

/**
 * Adds the chosen window insets to the initial padding, applies the result, then hands off to an
 * optional delegate. Top padding is never changed here.
 */
public final class r_2 implements q.c_2 {
    // Whether the bottom inset is added to the padding.
    public final boolean a;
    // Whether the start inset is added to the padding.
    public final boolean b;
    // Whether the end inset is added to the padding.
    public final boolean c;
    public final q.c_2 d;

    @Override
    public final ViewInsets a(View view, ViewInsets windowInsets, q.d_2 initialState) {
        if (this.a) {
            initialState.d += windowInsets.getBottomInset();
        }
        // Insets are physical left and right, but padding is start and end. In RTL the left inset
        // goes to the end padding and the right inset goes to the start padding.
        boolean isRtl = q.g(view);
        if (this.b) {
            if (isRtl) {
                initialState.c += windowInsets.getLeftInset();
            } else {
                initialState.a += windowInsets.getLeftInset();
            }
        }
        if (this.c) {
            if (isRtl) {
                initialState.a += windowInsets.getRightInset();
            } else {
                initialState.c += windowInsets.getRightInset();
            }
        }
        // Padding is applied before delegating, so the delegate sees the already-adjusted state.
        initialState.a(view);
        q.c_2 delegate = this.d;
        // With no delegate, the insets are returned unconsumed.
        return delegate != null ? delegate.a(view, windowInsets, initialState) : windowInsets;
    }

    public r_2(boolean applyBottomInset, boolean applyStartInset, boolean applyEndInset, q.c_2 delegate) {
        this.a = applyBottomInset;
        this.b = applyStartInset;
        this.c = applyEndInset;
        this.d = delegate;
    }
}
