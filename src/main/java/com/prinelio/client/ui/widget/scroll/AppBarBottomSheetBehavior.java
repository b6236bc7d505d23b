package com.prinelio.client.ui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The anchored sheet of a panel that collapses its header into an app bar as it expands (the place
 * panel): the layouts name it and PlacePanelFragment casts to it; it moves as AnchorSheetBehavior.
 */
public class AppBarBottomSheetBehavior<V extends View> extends AnchorSheetBehavior<V> {

    public AppBarBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
