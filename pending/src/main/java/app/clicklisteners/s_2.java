/*
 * One-shot attach listener used by q.a: on attach it unregisters itself, then requests an insets
 * pass so the stored padding callback runs.
 */
package app.clicklisteners;

import android.view.View;

import java.util.WeakHashMap;

import viewsupport.ViewEntry;
import viewsupport.ViewHelper;

public final class s_2 implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewEntry> weakHashMap = ViewHelper.viewEntries;
        ViewHelper.InsetsDispatch.requestApplyInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
