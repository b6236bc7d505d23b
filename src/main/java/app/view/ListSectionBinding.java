/*
 * Serves three small layouts through one class, with viewType marking which: 0 for a media list
 * section, 1 for a building and floor button pair, 2 for a recents header. Each bind method looks
 * up its layout's children, stops at the first missing id with a NullPointerException, and maps
 * the views onto the generic firstView, secondView and thirdView fields. What those fields hold
 * therefore depends on viewType, so callers must check it before casting.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding {

    /** Which layout variant this binding holds. */
    public final int viewType;

    /**
     * The outermost view for every variant; for viewTypes 0 and 2, secondView holds this same
     * object.
     */
    @NonNull
    public final ViewGroup layout;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    /**
     * The caller supplies viewType here, as 0 or 2 from the bind methods; the building floor form
     * uses its own constructor, which sets 1.
     */
    public ListSectionBinding(
            @NonNull LinearLayout layout,
            @NonNull TextView firstView,
            @NonNull LinearLayout secondView,
            @NonNull View thirdView,
            int viewType
    ) {
        this.viewType = viewType;
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * viewType 0: firstView is the additionalMediaLabel text, secondView is the root LinearLayout
     * and thirdView is the additionalMediaList RecyclerView.
     */
    @NonNull
    public static ListSectionBinding bindMediaList(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.additionalMediaLabel;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the label
            // lookup has already succeeded.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.additionalMediaList;
            RecyclerView mediaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            return new ListSectionBinding(root, labelText, root, mediaList, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * viewType 1, whose mapping does not follow lookup order: firstView is the divider, secondView
     * the building button and thirdView the floor button.
     */
    @NonNull
    public static ListSectionBinding bindBuildingFloor(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buildingButton;
            MaterialButton buildingButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buildingButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.floorButton;
            MaterialButton floorButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (floorButton == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws once all three lookups have
            // succeeded.
            return new ListSectionBinding((ConstraintLayout) rootView, buildingButton, divider, floorButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * viewType 2: firstView is the clearRecentsButton TextView, secondView is the root
     * LinearLayout and thirdView is the title text.
     */
    @NonNull
    public static ListSectionBinding bindRecentsHeader(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clearRecentsButton;
            TextView clearRecentsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clearRecentsButton == null) {
                break missingId;
            }

            LinearLayout root = (LinearLayout) rootView;

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ListSectionBinding(root, clearRecentsButton, root, titleText, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final ViewGroup getRoot() {
        // The layout for every viewType: a LinearLayout, or the building floor's ConstraintLayout.
        switch (viewType) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    /**
     * The second argument becomes secondView and the third becomes firstView, so the order here is
     * not the field order.
     */
    public ListSectionBinding(
            @NonNull ConstraintLayout layout,
            @NonNull MaterialButton secondView,
            @NonNull View firstView,
            @NonNull MaterialButton thirdView
    ) {
        this.viewType = 1;
        this.layout = layout;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }
}
