// Generated-form view binding for R.layout.activity_media.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.jhu.findmyway2.R;

/**
 * Typed references to the full-screen media screen: a FrameLayout root, with a close button, a
 * ViewPager2 and a page counter found under it.
 */
public final class ActivityMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * TabBarUtils shows and hides the root's direct children that are not a ViewPager2. Passing
   * getRoot() to it therefore leaves this pager visible and toggles closeButton and pageCounter,
   * if they are direct children of the root.
   */
  @NonNull
  public final ViewPager2 mediaPager;

  @NonNull
  public final TextView pageCounter;

  private ActivityMediaBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ViewPager2 mediaPager, @NonNull TextView pageCounter) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mediaPager = mediaPager;
    this.pageCounter = pageCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the three required views in order, and the first missing one ends the search with a
   * NullPointerException naming its id. A root that is not a FrameLayout fails the cast only after
   * all three are found.
   */
  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mediaPager;
      ViewPager2 mediaPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaPager == null) {
        break missingId;
      }

      id = R.id.pageCounter;
      TextView pageCounter = ViewBindings.findChildViewById(rootView, id);
      if (pageCounter == null) {
        break missingId;
      }

      return new ActivityMediaBinding((FrameLayout) rootView, closeButton, mediaPager, pageCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
