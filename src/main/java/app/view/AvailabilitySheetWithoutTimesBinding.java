/*
 * Inflates view_availability_sheet_without_times and collects nine of its views into a binding:
 * the root, the type icon and seven text views for directions, distance, title, type,
 * save-my-spot, wait label and wait time. inflate checks fourteen child ids in a fixed order and
 * builds the binding only if all are found. The first missing one ends the search and causes a
 * NullPointerException naming it. Unlike the with-times sheet, this layout has no time list and
 * shows a single wait time text instead.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

/** ViewBinding for view_availability_sheet_without_times */
public final class AvailabilitySheetWithoutTimesBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView directionsText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView locationTitleText;

    @NonNull
    public final TextView locationTypeText;

    @NonNull
    public final TextView saveMySpotText;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView waitLabelText;

    /**
     * The one wait time shown by this sheet, where the with-times sheet shows a list instead.
     */
    @NonNull
    public final TextView waitTimeText;

    public AvailabilitySheetWithoutTimesBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView directionsText,
            @NonNull TextView distanceText,
            @NonNull TextView locationTitleText,
            @NonNull TextView locationTypeText,
            @NonNull TextView saveMySpotText,
            @NonNull ImageView typeIcon,
            @NonNull TextView waitLabelText,
            @NonNull TextView waitTimeText
    ) {
        this.root = root;
        this.directionsText = directionsText;
        this.distanceText = distanceText;
        this.locationTitleText = locationTitleText;
        this.locationTypeText = locationTypeText;
        this.saveMySpotText = saveMySpotText;
        this.typeIcon = typeIcon;
        this.waitLabelText = waitLabelText;
        this.waitTimeText = waitTimeText;
    }

    @NonNull
    public static AvailabilitySheetWithoutTimesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false, so the returned binding's root is not yet in parent and the
        // caller must add it.
        View rootView = inflater.inflate(R.layout.view_availability_sheet_without_times, parent, false);
        // Updated before every lookup so that, on a break, it names exactly the view that was not
        // found.
        int id;
        // Any null lookup jumps past the return to the throw at the end; there is no partial
        // binding.
        missingId: {
            id = R.id.availabilitySheetDirections;
            TextView directionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (directionsText == null) {
                break missingId;
            }

            id = R.id.availabilitySheetDistance;
            TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.availabilitySheetLocationTitle;
            TextView locationTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationTitleText == null) {
                break missingId;
            }

            id = R.id.availabilitySheetLocationType;
            TextView locationTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationTypeText == null) {
                break missingId;
            }

            id = R.id.availabilitySheetSaveMySpot;
            TextView saveMySpotText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveMySpotText == null) {
                break missingId;
            }

            id = R.id.availabilitySheetTypeIcon;
            ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.availabilitySheetWaitLabel;
            TextView waitLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (waitLabelText == null) {
                break missingId;
            }

            id = R.id.availabilitySheetWaitTime;
            TextView waitTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (waitTimeText == null) {
                break missingId;
            }

            // These three LinearLayouts, and the three card views checked after the cast, only
            // have to exist; inflate throws if one is absent, but none of them reaches the
            // constructor.
            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            // A root of any other type throws ClassCastException here, after the eleven lookups
            // before it have succeeded.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.view_nearby_location_card_favorite_icon;
            ImageView viewNearbyLocationCardFavoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewNearbyLocationCardFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.view_nearby_location_card_time_label;
            TextView viewNearbyLocationCardTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewNearbyLocationCardTimeLabel == null) {
                break missingId;
            }

            id = R.id.view_nearby_location_card_wait_icon;
            ImageView viewNearbyLocationCardWaitIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewNearbyLocationCardWaitIcon == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; the seven TextViews share a
            // type, so swapping two still compiles and binds the wrong views.
            return new AvailabilitySheetWithoutTimesBinding(root, directionsText, distanceText,
                    locationTitleText, locationTypeText, saveMySpotText, typeIcon, waitLabelText,
                    waitTimeText);
        }
        // For example, a layout without availabilitySheetSaveMySpot stops at that lookup, and the
        // message names package:id/availabilitySheetSaveMySpot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
