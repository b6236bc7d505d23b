// Generated-form view binding for R.layout.fragment_change_network.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.textfield.SearchField;

/**
 * Binds the change network layout: a LinearLayout root holding a search field, a loading
 * indicator, a list, several text views and a reset button, all of them required.
 */
public final class FragmentChangeNetworkBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultNetworkText;

  @NonNull
  public final SearchField environmentSearchField;

  @NonNull
  public final CircularProgressIndicator networkLoadingIndicator;

  @NonNull
  public final RecyclerView networkRecyclerView;

  @NonNull
  public final TextView networkUrlText;

  @NonNull
  public final TextView networksUrlText;

  @NonNull
  public final MaterialButton resetToDefaultNetwork;

  @NonNull
  public final TextView selectedEnvironmentText;

  /**
   * Private, so bind is the only way to get an instance, and every reference passed to it has
   * passed its null check.
   */
  private FragmentChangeNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultNetworkText, @NonNull SearchField environmentSearchField,
      @NonNull CircularProgressIndicator networkLoadingIndicator,
      @NonNull RecyclerView networkRecyclerView, @NonNull TextView networkUrlText,
      @NonNull TextView networksUrlText, @NonNull MaterialButton resetToDefaultNetwork,
      @NonNull TextView selectedEnvironmentText) {
    this.rootView = rootView;
    this.defaultNetworkText = defaultNetworkText;
    this.environmentSearchField = environmentSearchField;
    this.networkLoadingIndicator = networkLoadingIndicator;
    this.networkRecyclerView = networkRecyclerView;
    this.networkUrlText = networkUrlText;
    this.networksUrlText = networksUrlText;
    this.resetToDefaultNetwork = resetToDefaultNetwork;
    this.selectedEnvironmentText = selectedEnvironmentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is created without a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so inflate returns the layout root rather than the parent.
    // Attaching by hand afterwards gives the same tree, while bind still receives the right view.
    View root = inflater.inflate(R.layout.fragment_change_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in a fixed order, and the first missing view ends the block with id set to its
    // ID. A layout missing several views therefore reports only the earliest one.
    missingId: {
      id = R.id.defaultNetworkText;
      TextView defaultNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (defaultNetworkText == null) {
        break missingId;
      }

      id = R.id.environmentSearchField;
      SearchField environmentSearchField = ViewBindings.findChildViewById(rootView, id);
      if (environmentSearchField == null) {
        break missingId;
      }

      id = R.id.networkLoadingIndicator;
      // As with every lookup here, the result type comes from the declared variable. A view of the
      // wrong class surfaces as a ClassCastException, not as the missing-ID error.
      CircularProgressIndicator networkLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (networkLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.networkRecyclerView;
      RecyclerView networkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (networkRecyclerView == null) {
        break missingId;
      }

      id = R.id.networkUrlText;
      TextView networkUrlText = ViewBindings.findChildViewById(rootView, id);
      if (networkUrlText == null) {
        break missingId;
      }

      // This is a separate view from networkUrlText above, and the two names differ by one letter.
      // Swapping the two IDs would bind the wrong text views without any error.
      id = R.id.networksUrlText;
      TextView networksUrlText = ViewBindings.findChildViewById(rootView, id);
      if (networksUrlText == null) {
        break missingId;
      }

      id = R.id.resetToDefaultNetwork;
      MaterialButton resetToDefaultNetwork = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultNetwork == null) {
        break missingId;
      }

      id = R.id.selectedEnvironmentText;
      TextView selectedEnvironmentText = ViewBindings.findChildViewById(rootView, id);
      if (selectedEnvironmentText == null) {
        break missingId;
      }

      return new FragmentChangeNetworkBinding((LinearLayout) rootView, defaultNetworkText,
          environmentSearchField, networkLoadingIndicator, networkRecyclerView, networkUrlText,
          networksUrlText, resetToDefaultNetwork, selectedEnvironmentText);
    }
    // Builds the message from the resource name of the ID left in id, so the NullPointerException
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
