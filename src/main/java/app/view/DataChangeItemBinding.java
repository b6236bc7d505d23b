// Generated-form view binding for R.layout.data_change_item.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Inflates or wraps the data change item layout and binds an id text, an internal label, a name
 * text and a selected icon under a LinearLayout root. bind finds the four children in that order
 * and throws before construction if any is absent, so each public field refers to a found view.
 */
public final class DataChangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView internalLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedIcon;

  private DataChangeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idText,
      @NonNull TextView internalLabel, @NonNull TextView nameText, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.idText = idText;
    this.internalLabel = internalLabel;
    this.nameText = nameText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so bind gets the item
    // root; attaching with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.data_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataChangeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any lookup leaves id on the view that was missing; with both nameText and
    // selectedIcon absent, the message names nameText because it is searched first.
    missingId: {
      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.internalLabel;
      TextView internalLabel = ViewBindings.findChildViewById(rootView, id);
      if (internalLabel == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      // selectedIcon must be an ImageView; the typed assignment casts the found view and throws
      // ClassCastException otherwise.
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new DataChangeItemBinding((LinearLayout) rootView, idText, internalLabel, nameText,
          selectedIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the exception shows the id's
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
