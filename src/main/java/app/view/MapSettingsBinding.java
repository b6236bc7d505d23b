/*
 * Holds a Google Maps MapView together with a material button, a switch and a nested
 * MapButtonBinding, all passed to the constructor and kept in public fields.
 */
package app.view;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import mapcontrols.MapButtonBinding;

public final class MapSettingsBinding {

    /**
     * A MapView only draws once its host forwards lifecycle calls such as onCreate and onResume to
     * it; this binding forwards nothing.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final MapButtonBinding binding;

    public MapSettingsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MapView mapView,
            @NonNull MaterialButton actionButton,
            @NonNull SwitchMaterial toggleSwitch,
            @NonNull MapButtonBinding binding
    ) {
        this.mapView = mapView;
        this.actionButton = actionButton;
        this.toggleSwitch = toggleSwitch;
        this.binding = binding;
    }
}
