/*
 * Static view helpers for density, elevation, content roots, layout direction, tint modes and the
 * soft keyboard, plus padding-aware insets handling. For insets, a records the view's relative
 * padding once, and each dispatch hands the c_2 callback a fresh d_2 copy, so insets add to the
 * original padding rather than piling up; s_2 covers views that are not attached yet.
 */
package app.clicklisteners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

import overlaysupport.OverlayWrapper;
import com.google.android.material.internal.InsetsListener;
import viewsupport.ViewEntry;
import viewsupport.ViewHelper;
import viewsupport.ViewInsets;

public final class q {
    public static float b(Context context, int i) {
        // Unit 1 is dip, so 8 at a density of 2.0 returns 16.0 pixels.
        return TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    // Sums the elevation of all ancestor views.
    public static float f(View view) {
        ViewParent parent = view.getParent();
        float f10 = 0.0f;
        // The walk ends at the first parent that is not a View, usually the view root; a view with
        // no parent gives 0.
        while (parent instanceof View) {
            WeakHashMap<View, ViewEntry> weakHashMap = ViewHelper.viewEntries;
            f10 += ViewHelper.Surface.getElevation((View) parent);
            parent = parent.getParent();
        }
        return f10;
    }

    /**
     * Returns null when the view is null or has no usable root, since e passes null through.
     */
    public static p_2 d(View view) {
        return e(c(view));
    }

    public static p_2 e(View view) {
        if (view == null) {
            return null;
        }
        return new OverlayWrapper(view, 1);
    }

    // Installs an insets listener that always starts from the view's original padding.
    public static void a(View view, c_2 insetsListener) {
        WeakHashMap<View, ViewEntry> weakHashMap = ViewHelper.viewEntries;
        int paddingStart = ViewHelper.Direction.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewHelper.Direction.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        d_2 initialState = new d_2(paddingStart, paddingTop, paddingEnd, paddingBottom);
        ViewHelper.Surface.setOnApplyWindowInsetsListener(view, new InsetsListener() {
            @Override
            public final ViewInsets onApplyInsets(View insetsView, ViewInsets insets) {
                // A copy is passed on each dispatch because callbacks mutate it; sharing
                // initialState would add the insets again every time.
                return insetsListener.a(insetsView, insets, new d_2(initialState));
            }
        });
        // Insets reach only attached views, so an unattached view defers the request to s_2.
        if (ViewHelper.Attachment.isAttachedToWindow(view)) {
            ViewHelper.InsetsDispatch.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new s_2());
        }
    }

    public interface c_2 {
        ViewInsets a(View view, ViewInsets windowInsets, d_2 initialState);
    }

    public static ViewGroup c(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup root = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (root != null) {
            return root;
        }
        // Without a content frame, the root is used only if it is a ViewGroup other than the view
        // itself; a parentless view therefore yields null.
        if (rootView != view && (rootView instanceof ViewGroup)) {
            return (ViewGroup) rootView;
        }
        return null;
    }

    // Relative padding: a = start, b = top, c = end, d = bottom.
    public static final class d_2 {
        public int a;
        public int b;
        public int c;
        public int d;

        public d_2(int start, int top, int end, int bottom) {
            this.a = start;
            this.b = top;
            this.c = end;
            this.d = bottom;
        }

        public final void a(View view) {
            WeakHashMap<View, ViewEntry> weakHashMap = ViewHelper.viewEntries;
            ViewHelper.Direction.setPaddingRelative(view, this.a, this.b, this.c, this.d);
        }

        public d_2(d_2 other) {
            this.a = other.a;
            this.b = other.b;
            this.c = other.c;
            this.d = other.d;
        }
    }

    public static boolean g(View view) {
        WeakHashMap<View, ViewEntry> weakHashMap = ViewHelper.viewEntries;
        // Direction 1 is right-to-left; r_2 uses it to decide which side gets the left and right
        // insets.
        return ViewHelper.Direction.getLayoutDirection(view) == 1;
    }

    // Maps a tint mode attribute value to a PorterDuff mode.
    public static PorterDuff.Mode h(int value, PorterDuff.Mode defaultMode) {
        // Unlisted values fall through to defaultMode; for example 5 gives SRC_IN and 16 gives
        // ADD.
        if (value != 3) {
            if (value != 5) {
                if (value != 9) {
                    switch (value) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return defaultMode;
                    }
                }
                return PorterDuff.Mode.SRC_ATOP;
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    public static void i(View view) {
        view.requestFocus();
        // The keyboard request is posted so it runs on a later pass of the message queue, after
        // requestFocus; flag 1 asks for an implicit show.
        view.post(new Runnable() {
            @Override
            public final void run() {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
            }
        });
    }
}
