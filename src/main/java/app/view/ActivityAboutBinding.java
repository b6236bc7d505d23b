// Generated-form view binding for R.layout.activity_about.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.AppBarBinding;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to the views of the about-screen layout, so callers look each one up only
 * once. Every field is final and is set only by the private constructor, so instances come only
 * from inflate or bind.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout as its last step, so a
   * root of another type throws ClassCastException only after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView aboutScrollView;

  /**
   * A binding of an included layout rather than a View: bind finds the include's root by
   * R.id.appBar and wraps it with AppBarBinding.bind, so the inner views are reached as fields of
   * appBar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView dataDownloadStatus;

  @NonNull
  public final ProgressBar dataProgress;

  @NonNull
  public final TextView dataStatusText;

  @NonNull
  public final LinearLayout dataVersionRow;

  @NonNull
  public final TextView dataVersionText;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView endUserAgreementRow;

  @NonNull
  public final TextView legalNotesRow;

  @NonNull
  public final TextView poweredByGozioRow;

  @NonNull
  public final TextView privacyPolicyRow;

  @NonNull
  public final TextView versionText;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ScrollView aboutScrollView,
      @NonNull AppBarBinding appBar, @NonNull ImageView bannerImage,
      @NonNull TextView dataDownloadStatus, @NonNull ProgressBar dataProgress,
      @NonNull TextView dataStatusText, @NonNull LinearLayout dataVersionRow,
      @NonNull TextView dataVersionText, @NonNull ProgressBar downloadProgress,
      @NonNull TextView endUserAgreementRow, @NonNull TextView legalNotesRow,
      @NonNull TextView poweredByGozioRow, @NonNull TextView privacyPolicyRow,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutScrollView = aboutScrollView;
    this.appBar = appBar;
    this.bannerImage = bannerImage;
    this.dataDownloadStatus = dataDownloadStatus;
    this.dataProgress = dataProgress;
    this.dataStatusText = dataStatusText;
    this.dataVersionRow = dataVersionRow;
    this.dataVersionText = dataVersionText;
    this.downloadProgress = downloadProgress;
    this.endUserAgreementRow = endUserAgreementRow;
    this.legalNotesRow = legalNotesRow;
    this.poweredByGozioRow = poweredByGozioRow;
    this.privacyPolicyRow = privacyPolicyRow;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Root layout attributes that
   * need a parent's LayoutParams are therefore not applied, and the view stays detached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies LayoutParams for the root.
    // Attaching by hand lets the method bind the layout's own root; with attachToRoot true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView in the order the fields are declared. The first
   * missing view stops the search and is reported by name.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed check breaks out of this labeled block to the single throw below, instead of
    // each view having its own throw. Because id is set before each lookup, it still holds the id
    // that failed.
    missingId: {
      id = R.id.aboutScrollView;
      ScrollView aboutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aboutScrollView == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only after the null check, so AppBarBinding.bind always receives the include's root
      // view.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.dataDownloadStatus;
      TextView dataDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (dataDownloadStatus == null) {
        break missingId;
      }

      id = R.id.dataProgress;
      ProgressBar dataProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataProgress == null) {
        break missingId;
      }

      id = R.id.dataStatusText;
      TextView dataStatusText = ViewBindings.findChildViewById(rootView, id);
      if (dataStatusText == null) {
        break missingId;
      }

      id = R.id.dataVersionRow;
      LinearLayout dataVersionRow = ViewBindings.findChildViewById(rootView, id);
      if (dataVersionRow == null) {
        break missingId;
      }

      id = R.id.dataVersionText;
      TextView dataVersionText = ViewBindings.findChildViewById(rootView, id);
      if (dataVersionText == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.endUserAgreementRow;
      TextView endUserAgreementRow = ViewBindings.findChildViewById(rootView, id);
      if (endUserAgreementRow == null) {
        break missingId;
      }

      id = R.id.legalNotesRow;
      TextView legalNotesRow = ViewBindings.findChildViewById(rootView, id);
      if (legalNotesRow == null) {
        break missingId;
      }

      id = R.id.poweredByGozioRow;
      TextView poweredByGozioRow = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGozioRow == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRow;
      TextView privacyPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRow == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The root cast is the one check
      // still left.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutScrollView, binding_appBar,
          bannerImage, dataDownloadStatus, dataProgress, dataStatusText, dataVersionRow,
          dataVersionText, downloadProgress, endUserAgreementRow, legalNotesRow, poweredByGozioRow,
          privacyPolicyRow, versionText);
    }
    // Turns the failed id into its full resource name. For example, a missing versionText gives
    // "Missing required view with ID: " followed by the package name, ":id/" and "versionText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
