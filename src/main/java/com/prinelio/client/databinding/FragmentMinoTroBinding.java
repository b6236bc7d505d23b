// Generated-form view binding for R.layout.fragment_mino_tro.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.loading.AVLoadingIndicatorView;

/**
 * Holds direct references to the 22 widgets of the fragment_mino_tro layout plus its ScrollView
 * root, so callers reach each widget through a field instead of repeated id lookups. An instance
 * exists only after bind has found every one of them.
 */
public final class FragmentMinoTroBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout. It is private and reachable only through getRoot,
   * and it is typed ScrollView because bind casts the view it receives to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton allColorsButton;

  @NonNull
  public final MaterialButton allShapesButton;

  @NonNull
  public final MaterialButton allTypographyButton;

  @NonNull
  public final MaterialButton buttonContained;

  @NonNull
  public final MaterialButton buttonIcon;

  @NonNull
  public final MaterialButton buttonIconLight;

  @NonNull
  public final MaterialButton buttonIconNoBackground;

  @NonNull
  public final MaterialButton buttonMap;

  @NonNull
  public final MaterialButton buttonOutlined;

  @NonNull
  public final MaterialButton buttonText;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CircularProgressIndicator circularProgressIndeterminate;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearProgressIndicator linearProgressContiguous;

  @NonNull
  public final LinearProgressIndicator linearProgressDisjoint;

  @NonNull
  public final MaterialRadioButton radioButton1;

  @NonNull
  public final MaterialRadioButton radioButton2;

  /**
   * Typed as the project's own loading widget rather than a Material indicator. If the layout puts
   * a view of another class under this id, the generic lookup in bind fails at its assignment with
   * a ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView specialProgress;

  @NonNull
  public final SwitchMaterial switchButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayoutWithError;

  /**
   * Private, so instances come only from bind, which supplies views already checked for null; the
   * arguments arrive in the same alphabetical order as the fields.
   */
  private FragmentMinoTroBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton allColorsButton, @NonNull MaterialButton allShapesButton,
      @NonNull MaterialButton allTypographyButton, @NonNull MaterialButton buttonContained,
      @NonNull MaterialButton buttonIcon, @NonNull MaterialButton buttonIconLight,
      @NonNull MaterialButton buttonIconNoBackground, @NonNull MaterialButton buttonMap,
      @NonNull MaterialButton buttonOutlined, @NonNull MaterialButton buttonText,
      @NonNull MaterialCheckBox checkBox, @NonNull CircularProgressIndicator circularProgress,
      @NonNull CircularProgressIndicator circularProgressIndeterminate,
      @NonNull LinearProgressIndicator linearProgress,
      @NonNull LinearProgressIndicator linearProgressContiguous,
      @NonNull LinearProgressIndicator linearProgressDisjoint,
      @NonNull MaterialRadioButton radioButton1, @NonNull MaterialRadioButton radioButton2,
      @NonNull AVLoadingIndicatorView specialProgress, @NonNull SwitchMaterial switchButton,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayoutWithError) {
    this.rootView = rootView;
    this.allColorsButton = allColorsButton;
    this.allShapesButton = allShapesButton;
    this.allTypographyButton = allTypographyButton;
    this.buttonContained = buttonContained;
    this.buttonIcon = buttonIcon;
    this.buttonIconLight = buttonIconLight;
    this.buttonIconNoBackground = buttonIconNoBackground;
    this.buttonMap = buttonMap;
    this.buttonOutlined = buttonOutlined;
    this.buttonText = buttonText;
    this.checkBox = checkBox;
    this.circularProgress = circularProgress;
    this.circularProgressIndeterminate = circularProgressIndeterminate;
    this.linearProgress = linearProgress;
    this.linearProgressContiguous = linearProgressContiguous;
    this.linearProgressDisjoint = linearProgressDisjoint;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.specialProgress = specialProgress;
    this.switchButton = switchButton;
    this.textInputLayout = textInputLayout;
    this.textInputLayoutWithError = textInputLayoutWithError;
  }

  /**
   * Returns the same view object that was handed to bind, the layout's top-level ScrollView;
   * adding or removing it moves the whole widget tree with it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's layout params are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentMinoTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentMinoTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // Attachment is left false so that inflate returns the layout root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_mino_tro, parent, false);
    // Attaching by hand after inflation produces the same tree as attaching during inflation,
    // while root still points at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so this returns either a complete binding or that
    // exception. When attachToParent was true, the root has already been added to parent by the
    // time of the throw.
    return bind(root);
  }

  /**
   * Accepts an already inflated view. rootView must be a ScrollView whose descendants carry all 22
   * ids, or the method throws.
   */
  @NonNull
  public static FragmentMinoTroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to search for before the lookup. When a lookup yields
    // null and breaks out of the block, id still holds exactly that id for the error message
    // below.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing carries the id.
      id = R.id.allColorsButton;
      MaterialButton allColorsButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first absence. For example, if both buttonIcon
      // and switchButton are missing, only buttonIcon is reported.
      if (allColorsButton == null) {
        break missingId;
      }

      id = R.id.allShapesButton;
      MaterialButton allShapesButton = ViewBindings.findChildViewById(rootView, id);
      if (allShapesButton == null) {
        break missingId;
      }

      id = R.id.allTypographyButton;
      MaterialButton allTypographyButton = ViewBindings.findChildViewById(rootView, id);
      if (allTypographyButton == null) {
        break missingId;
      }

      id = R.id.buttonContained;
      MaterialButton buttonContained = ViewBindings.findChildViewById(rootView, id);
      if (buttonContained == null) {
        break missingId;
      }

      id = R.id.buttonIcon;
      MaterialButton buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonIconLight;
      MaterialButton buttonIconLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconLight == null) {
        break missingId;
      }

      id = R.id.buttonIconNoBackground;
      MaterialButton buttonIconNoBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconNoBackground == null) {
        break missingId;
      }

      id = R.id.buttonMap;
      MaterialButton buttonMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonMap == null) {
        break missingId;
      }

      id = R.id.buttonOutlined;
      MaterialButton buttonOutlined = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutlined == null) {
        break missingId;
      }

      id = R.id.buttonText;
      MaterialButton buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.circularProgressIndeterminate;
      CircularProgressIndicator circularProgressIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndeterminate == null) {
        break missingId;
      }

      id = R.id.linearProgress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.linearProgressContiguous;
      LinearProgressIndicator linearProgressContiguous = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressContiguous == null) {
        break missingId;
      }

      id = R.id.linearProgressDisjoint;
      LinearProgressIndicator linearProgressDisjoint = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressDisjoint == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      MaterialRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      MaterialRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.specialProgress;
      AVLoadingIndicatorView specialProgress = ViewBindings.findChildViewById(rootView, id);
      if (specialProgress == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchMaterial switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayoutWithError;
      TextInputLayout textInputLayoutWithError = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutWithError == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast throws ClassCastException if the view
      // passed in is not a ScrollView, and this check comes last, after every child lookup.
      return new FragmentMinoTroBinding((ScrollView) rootView, allColorsButton, allShapesButton,
          allTypographyButton, buttonContained, buttonIcon, buttonIconLight, buttonIconNoBackground,
          buttonMap, buttonOutlined, buttonText, checkBox, circularProgress,
          circularProgressIndeterminate, linearProgress, linearProgressContiguous,
          linearProgressDisjoint, radioButton1, radioButton2, specialProgress, switchButton,
          textInputLayout, textInputLayoutWithError);
    }
    // Turns the numeric id left over from the failed step into its full resource name, of the form
    // package:id/entry; for example, package:id/checkBox when the checkBox lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
