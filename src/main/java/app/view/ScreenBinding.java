/*
 * Holds twenty-three views of one screen in public final fields: a root ConstraintLayout, three
 * more ConstraintLayouts, and text views, buttons, a switch, a list and a progress indicator. The
 * constructor only stores what it is given, in parameter order. Getters give the data settings
 * screen its own names for seven of the text view fields, so those views can be reached under two
 * names each.
 */
package app.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ScreenBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Also returned by getAvailabilityUrlField.
     */
    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Also returned by getCurrentEnvironmentText, so both names refer to one view.
     */
    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwitchMaterial enableSwitch;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView timeText;

    /**
     * Most parameters are TextViews in a long positional run, so two swapped arguments compile and
     * bind the wrong views, and the getter names below then point at the wrong fields as well.
     */
    public ScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton,
            @NonNull TextView detailText,
            @NonNull TextView emptyText,
            @NonNull RecyclerView recyclerView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull TextView errorText,
            @NonNull TextView hintText,
            @NonNull LinearLayout container,
            @NonNull TextView statusText,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull SwitchMaterial enableSwitch,
            @NonNull MaterialButton secondaryButton,
            @NonNull TextView labelText,
            @NonNull ConstraintLayout footerLayout,
            @NonNull TextView valueText,
            @NonNull TextView distanceText,
            @NonNull TextView headingText,
            @NonNull TextView timeText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
        this.errorText = errorText;
        this.hintText = hintText;
        this.container = container;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.enableSwitch = enableSwitch;
        this.secondaryButton = secondaryButton;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.valueText = valueText;
        this.distanceText = distanceText;
        this.headingText = headingText;
        this.timeText = timeText;
    }

    /** The data settings screen's names for its fields (see ChangeDataFragment's constructor call). */
    public TextView getCurrentEnvironmentText() { return errorText; }
    /**
     * Returns hintText, so text set through either name lands in the same view.
     */
    public TextView getDataUrlField() { return hintText; }
    /**
     * Returns headingText under the search URL name.
     */
    public TextView getSearchUrlField() { return headingText; }
    /**
     * Returns timeText under the version URL name.
     */
    public TextView getVersionUrlField() { return timeText; }
    /**
     * Returns distanceText under the network URL name.
     */
    public TextView getNetworkUrlField() { return distanceText; }
    /**
     * Returns emptyText under the banner URL name.
     */
    public TextView getBannerUrlField() { return emptyText; }
    /**
     * Returns detailText under the availability URL name.
     */
    public TextView getAvailabilityUrlField() { return detailText; }
}
