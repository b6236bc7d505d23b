// Generated-form view binding for R.layout.fragment_log_viewer.
package app.view;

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
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.textfield.SearchField;

/**
 * Binds fragment_log_viewer: a LinearLayout root with a SearchField filter, a logList
 * RecyclerView, a disclaimer TextView and two MaterialButtons, all of them required.
 */
public final class FragmentLogViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchField filterField;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView logsDisclaimer;

  /**
   * refreshButton and shareButton have the same MaterialButton type, so only their ids tell them
   * apart in bind.
   */
  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * Private, so an instance can only come from bind or from one of the inflate methods, both of
   * which end in bind.
   */
  private FragmentLogViewerBinding(@NonNull LinearLayout rootView, @NonNull SearchField filterField,
      @NonNull RecyclerView logList, @NonNull TextView logsDisclaimer,
      @NonNull MaterialButton refreshButton, @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.filterField = filterField;
    this.logList = logList;
    this.logsDisclaimer = logsDisclaimer;
    this.refreshButton = refreshButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, which leaves the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case; a true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Five lookups run in field order; id is set before each one so that a break carries the id
      // of the first view not found, and the views after it are not searched.
      id = R.id.filterField;
      SearchField filterField = ViewBindings.findChildViewById(rootView, id);
      if (filterField == null) {
        break missingId;
      }

      id = R.id.logList;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.logsDisclaimer;
      TextView logsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (logsDisclaimer == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only after all five views were found; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentLogViewerBinding((LinearLayout) rootView, filterField, logList,
          logsDisclaimer, refreshButton, shareButton);
    }
    // For example, with the share button absent, id still holds R.id.shareButton and the message
    // ends in id/shareButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
