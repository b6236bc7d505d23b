/*
 * Holds the views of a map overlay: a nested ListSectionBinding, a BuildingFloorSelector, a frame
 * container, a divider, content and row layouts, a title and two buttons. Everything comes in
 * through the constructor. With no lookup step, the missing-view checks that the bind methods
 * elsewhere perform do not apply here, and whatever the caller passes is stored as is.
 */
package app.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import floorselector.BuildingFloorSelector;

public final class MapOverlayBinding {

    /**
     * A ListSectionBinding whose viewType decides what its firstView, secondView and thirdView
     * hold; check it before casting them.
     */
    @NonNull
    public final ListSectionBinding listSection;

    @NonNull
    public final BuildingFloorSelector sheetBinding;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * primaryButton and secondaryButton share a type and are positional, so swapping them still
     * compiles.
     */
    public MapOverlayBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ListSectionBinding listSection,
            @NonNull BuildingFloorSelector sheetBinding,
            @NonNull FrameLayout frameContainer,
            @NonNull View divider,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout rowLayout,
            @NonNull TextView titleText,
            @NonNull Button primaryButton,
            @NonNull Button secondaryButton
    ) {
        this.listSection = listSection;
        this.sheetBinding = sheetBinding;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
