/*
 * Inflates the care-provider loading layout: four loading icons, a loading text and a retry
 * button. inflate looks up six children in a fixed order and stops at the first absent one,
 * throwing a NullPointerException with that id's resource name. The constructor stores the views
 * unchanged, and rootView is a public field since no getRoot accessor exists.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class LoadingCareProvidersBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the availabilityCardServerErrorButton id, not an id named after retry.
   */
  @NonNull
  public final Button retryButton;

  /**
   * Each of the four icons is a separate required lookup; losing any one of them fails the whole
   * inflate.
   */
  @NonNull
  public final ImageView loadingIcon1;

  @NonNull
  public final ImageView loadingIcon2;

  @NonNull
  public final ImageView loadingIcon3;

  @NonNull
  public final ImageView loadingIcon4;

  @NonNull
  public final TextView loadingText;

  public LoadingCareProvidersBinding(@NonNull LinearLayout rootView,
      @NonNull Button retryButton, @NonNull ImageView loadingIcon1,
      @NonNull ImageView loadingIcon2, @NonNull ImageView loadingIcon3,
      @NonNull ImageView loadingIcon4, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.loadingIcon1 = loadingIcon1;
    this.loadingIcon2 = loadingIcon2;
    this.loadingIcon3 = loadingIcon3;
    this.loadingIcon4 = loadingIcon4;
    this.loadingText = loadingText;
  }

  /**
   * The result is not attached to parent; parent, when non-null, only supplies layout params.
   */
  @NonNull
  public static LoadingCareProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_loading_care_providers, parent, false);
    int id;
    // id is reassigned before each lookup, so a break reports exactly the view that was absent.
    // For example, if icon 3 is absent, icons 1 and 2 pass and the message names
    // care_card_loading_icon_3.
    missingId: {
      id = R.id.availabilityCardServerErrorButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(root, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_1;
      ImageView loadingIcon1 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (loadingIcon1 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_2;
      ImageView loadingIcon2 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (loadingIcon2 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_3;
      ImageView loadingIcon3 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (loadingIcon3 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_4;
      ImageView loadingIcon4 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (loadingIcon4 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_text;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(root, id);
      if (loadingText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LoadingCareProvidersBinding((LinearLayout) root, retryButton, loadingIcon1,
          loadingIcon2, loadingIcon3, loadingIcon4, loadingText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
