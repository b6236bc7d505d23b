// Generated-form view binding for R.layout.fragment_typography_catalog.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Wraps the typography catalog layout as one object holding its ScrollView root and thirteen
 * TextView children. Callers either inflate the layout through one of the inflate overloads or
 * hand an already inflated tree to bind. Both paths end in bind, which looks up every required
 * child by ID in a fixed order and throws on the first one it cannot find. The constructor is
 * private, so each instance comes out of bind with all its views present.
 */
public final class FragmentTypographyCatalogBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ScrollView because bind casts the root to that class before
   * building the instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView body2;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView headline1;

  @NonNull
  public final TextView headline2;

  @NonNull
  public final TextView headline3;

  @NonNull
  public final TextView headline4;

  @NonNull
  public final TextView headline5;

  @NonNull
  public final TextView headline6;

  @NonNull
  public final TextView overline;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  /**
   * Stores the views as given without checking them; the non-null promise of each field holds
   * because bind only calls this after every lookup succeeded.
   */
  private FragmentTypographyCatalogBinding(@NonNull ScrollView rootView, @NonNull TextView body1,
      @NonNull TextView body2, @NonNull TextView button, @NonNull TextView caption,
      @NonNull TextView headline1, @NonNull TextView headline2, @NonNull TextView headline3,
      @NonNull TextView headline4, @NonNull TextView headline5, @NonNull TextView headline6,
      @NonNull TextView overline, @NonNull TextView subtitle1, @NonNull TextView subtitle2) {
    this.rootView = rootView;
    this.body1 = body1;
    this.body2 = body2;
    this.button = button;
    this.caption = caption;
    this.headline1 = headline1;
    this.headline2 = headline2;
    this.headline3 = headline3;
    this.headline4 = headline4;
    this.headline5 = headline5;
    this.headline6 = headline6;
    this.overline = overline;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypographyCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's layout width and height attributes only apply once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypographyCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent, while
    // the add happens in the next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_typography_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypographyCatalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. id is set just
    // before each lookup, so after a break it still holds the ID that failed. Example: body1 and
    // body2 are found but button is not, so id stays R.id.button and the exception names that ID.
    missingId: {
      id = R.id.body1;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // with this ID but of another class throws ClassCastException here rather than reaching the
      // null check.
      TextView body1 = ViewBindings.findChildViewById(rootView, id);
      if (body1 == null) {
        break missingId;
      }

      id = R.id.body2;
      TextView body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.headline1;
      TextView headline1 = ViewBindings.findChildViewById(rootView, id);
      if (headline1 == null) {
        break missingId;
      }

      id = R.id.headline2;
      TextView headline2 = ViewBindings.findChildViewById(rootView, id);
      if (headline2 == null) {
        break missingId;
      }

      id = R.id.headline3;
      TextView headline3 = ViewBindings.findChildViewById(rootView, id);
      if (headline3 == null) {
        break missingId;
      }

      id = R.id.headline4;
      TextView headline4 = ViewBindings.findChildViewById(rootView, id);
      if (headline4 == null) {
        break missingId;
      }

      id = R.id.headline5;
      TextView headline5 = ViewBindings.findChildViewById(rootView, id);
      if (headline5 == null) {
        break missingId;
      }

      id = R.id.headline6;
      TextView headline6 = ViewBindings.findChildViewById(rootView, id);
      if (headline6 == null) {
        break missingId;
      }

      id = R.id.overline;
      TextView overline = ViewBindings.findChildViewById(rootView, id);
      if (overline == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView; any other root class throws
      // ClassCastException here, after all children were found.
      return new FragmentTypographyCatalogBinding((ScrollView) rootView, body1, body2, button,
          caption, headline1, headline2, headline3, headline4, headline5, headline6, overline,
          subtitle1, subtitle2);
    }
    // Turns the numeric ID into its resource name so the message names the view instead of showing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
