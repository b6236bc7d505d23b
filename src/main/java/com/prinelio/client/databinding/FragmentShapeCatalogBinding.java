// Generated-form view binding for R.layout.fragment_shape_catalog.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.design.ShapeSample;

/**
 * Holds typed references to three ShapeSample views in an inflated fragment_shape_catalog tree
 * rooted at a ScrollView. inflate creates the tree and passes the root to bind. bind resolves
 * shapeLarge, shapeMedium and shapeSmall in that order and builds the binding only when all three
 * exist. A missing one ends binding with a NullPointerException that names its resource id.
 */
public final class FragmentShapeCatalogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ShapeSample shapeLarge;

  @NonNull
  public final ShapeSample shapeMedium;

  @NonNull
  public final ShapeSample shapeSmall;

  private FragmentShapeCatalogBinding(@NonNull ScrollView rootView, @NonNull ShapeSample shapeLarge,
      @NonNull ShapeSample shapeMedium, @NonNull ShapeSample shapeSmall) {
    this.rootView = rootView;
    this.shapeLarge = shapeLarge;
    this.shapeMedium = shapeMedium;
    this.shapeSmall = shapeSmall;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShapeCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShapeCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the next step calls addView on it.
    View root = inflater.inflate(R.layout.fragment_shape_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShapeCatalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
      // was not found. For example, a layout lacking shapeMedium fails with that id even though
      // shapeLarge was found.
      id = R.id.shapeLarge;
      ShapeSample shapeLarge = ViewBindings.findChildViewById(rootView, id);
      if (shapeLarge == null) {
        break missingId;
      }

      id = R.id.shapeMedium;
      ShapeSample shapeMedium = ViewBindings.findChildViewById(rootView, id);
      if (shapeMedium == null) {
        break missingId;
      }

      id = R.id.shapeSmall;
      ShapeSample shapeSmall = ViewBindings.findChildViewById(rootView, id);
      if (shapeSmall == null) {
        break missingId;
      }

      return new FragmentShapeCatalogBinding((ScrollView) rootView, shapeLarge, shapeMedium,
          shapeSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
