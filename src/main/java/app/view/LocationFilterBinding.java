// Generated-form view binding for R.layout.location_filter.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Wraps the location filter layout: a LinearLayout root holding an apply button, a distance area
 * with a RecyclerView selector, two radio-button rows for near-me and near-zip choices, a toolbar
 * and a zip code entry field inside its own container. Callers get an instance either by inflating
 * the layout through an inflate overload or by passing an existing tree to bind. Every path runs
 * through bind, which requires all ten children and throws on the first missing ID. Each field is
 * final and set once, so the binding is fixed to the views it found.
 */
public final class LocationFilterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, matching the cast bind applies to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final FrameLayout distanceContainer;

  @NonNull
  public final RecyclerView distanceSelector;

  @NonNull
  public final LinearLayout nearMeContainer;

  @NonNull
  public final RadioButton nearMeRadioButton;

  @NonNull
  public final LinearLayout nearZipContainer;

  @NonNull
  public final RadioButton nearZipRadioButton;

  @NonNull
  public final BasicToolbar toolbar;

  @NonNull
  public final EditText zipCodeEditText;

  @NonNull
  public final LinearLayout zipCodeEntryContainer;

  /**
   * Private, so only bind can construct this, and only after each lookup has returned a non-null
   * view.
   */
  private LocationFilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton applyButton,
      @NonNull FrameLayout distanceContainer, @NonNull RecyclerView distanceSelector,
      @NonNull LinearLayout nearMeContainer, @NonNull RadioButton nearMeRadioButton,
      @NonNull LinearLayout nearZipContainer, @NonNull RadioButton nearZipRadioButton,
      @NonNull BasicToolbar toolbar, @NonNull EditText zipCodeEditText,
      @NonNull LinearLayout zipCodeEntryContainer) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.distanceContainer = distanceContainer;
    this.distanceSelector = distanceSelector;
    this.nearMeContainer = nearMeContainer;
    this.nearMeRadioButton = nearMeRadioButton;
    this.nearZipContainer = nearZipContainer;
    this.nearZipRadioButton = nearZipRadioButton;
    this.toolbar = toolbar;
    this.zipCodeEditText = zipCodeEditText;
    this.zipCodeEntryContainer = zipCodeEntryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, so the root gets no parent-made layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; attaching, when asked, is done by hand on the
    // next line, which dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it on the failed one.
    // Example: if zipCodeEditText is missing, the eight lookups before it succeed, id stays
    // R.id.zipCodeEditText, and zipCodeEntryContainer is never looked up.
    missingId: {
      id = R.id.applyButton;
      // The generic lookup casts at this assignment, so a view with this ID must be a
      // MaterialButton or the cast throws before the null check.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.distanceContainer;
      FrameLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.distanceSelector;
      RecyclerView distanceSelector = ViewBindings.findChildViewById(rootView, id);
      if (distanceSelector == null) {
        break missingId;
      }

      id = R.id.nearMeContainer;
      LinearLayout nearMeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearMeContainer == null) {
        break missingId;
      }

      id = R.id.nearMeRadioButton;
      RadioButton nearMeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nearMeRadioButton == null) {
        break missingId;
      }

      id = R.id.nearZipContainer;
      LinearLayout nearZipContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearZipContainer == null) {
        break missingId;
      }

      id = R.id.nearZipRadioButton;
      RadioButton nearZipRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nearZipRadioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same cast rule for the project's BasicToolbar: the layout must put that class, or a
      // subclass, at this ID.
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zipCodeEditText;
      EditText zipCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEditText == null) {
        break missingId;
      }

      id = R.id.zipCodeEntryContainer;
      LinearLayout zipCodeEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEntryContainer == null) {
        break missingId;
      }

      // Casting the root needs bind's argument to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new LocationFilterBinding((LinearLayout) rootView, applyButton, distanceContainer,
          distanceSelector, nearMeContainer, nearMeRadioButton, nearZipContainer,
          nearZipRadioButton, toolbar, zipCodeEditText, zipCodeEntryContainer);
    }
    // Only reached through a break; the resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
