/*
 * Inflates view_availability_sheet_with_times and gathers its named child views into one binding
 * object. inflate looks the children up one at a time and stops at the first one it cannot find.
 * It then either builds the binding or throws with the resource name of the missing view. The
 * constructor only stores references, so a binding made by hand skips every lookup check.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

/** ViewBinding for view_availability_sheet_with_times */
public final class AvailabilitySheetWithTimesBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView locationTitleText;

    @NonNull
    public final TextView locationTypeText;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView waitLabelText;

    /**
     * The list of times that sets this sheet apart; it is found under
     * view_nearby_location_card_time_list, not under an availabilitySheet id.
     */
    @NonNull
    public final RecyclerView timeList;

    public AvailabilitySheetWithTimesBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView distanceText,
            @NonNull TextView locationTitleText,
            @NonNull TextView locationTypeText,
            @NonNull ImageView typeIcon,
            @NonNull TextView waitLabelText,
            @NonNull RecyclerView timeList
    ) {
        this.root = root;
        this.distanceText = distanceText;
        this.locationTitleText = locationTitleText;
        this.locationTypeText = locationTypeText;
        this.typeIcon = typeIcon;
        this.waitLabelText = waitLabelText;
        this.timeList = timeList;
    }

    @NonNull
    public static AvailabilitySheetWithTimesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Passing false keeps the new view detached: parent only supplies layout parameters, and
        // the caller must add binding.root to a container itself.
        View rootView = inflater.inflate(R.layout.view_availability_sheet_with_times, parent, false);
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below; reaching the return
        // means every required view was found.
        missingId: {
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

            // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException
            // instead of the missing-view error, and the last two lookups never run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // This icon must be present for inflate to succeed, though the constructor call below
            // does not take it.
            id = R.id.view_nearby_location_card_favorite_icon;
            ImageView viewNearbyLocationCardFavoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewNearbyLocationCardFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.view_nearby_location_card_time_list;
            RecyclerView timeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (timeList == null) {
                break missingId;
            }

            return new AvailabilitySheetWithTimesBinding(root, distanceText, locationTitleText,
                    locationTypeText, typeIcon, waitLabelText, timeList);
        }
        // For example, if availabilitySheetWaitLabel is absent, id still holds that id, and the
        // message ends with its full resource name, package:id/availabilitySheetWaitLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
