// Generated-form view binding for R.layout.client_settings.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Holds typed references to the settings screen's channel list, its loading indicator, the
 * path-capture switch, two text fields, the toolbar and the upload button. The root is the
 * LinearLayout of client_settings.
 */
public final class ClientSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelRecyclerView;

  @NonNull
  public final CircularProgressIndicator channelsLoadingIndicator;

  @NonNull
  public final SwitchMaterial enablePathCapture;

  /**
   * An EditText, so callers read its current text directly. uuidEditText below is the same kind of
   * field.
   */
  @NonNull
  public final EditText pcapUsernameText;

  @NonNull
  public final BasicToolbar toolbar;

  @NonNull
  public final MaterialButton uploadLogsButton;

  @NonNull
  public final EditText uuidEditText;

  /**
   * Private; only bind constructs instances, once all seven views are found.
   */
  private ClientSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelRecyclerView,
      @NonNull CircularProgressIndicator channelsLoadingIndicator,
      @NonNull SwitchMaterial enablePathCapture, @NonNull EditText pcapUsernameText,
      @NonNull BasicToolbar toolbar, @NonNull MaterialButton uploadLogsButton,
      @NonNull EditText uuidEditText) {
    this.rootView = rootView;
    this.channelRecyclerView = channelRecyclerView;
    this.channelsLoadingIndicator = channelsLoadingIndicator;
    this.enablePathCapture = enablePathCapture;
    this.pcapUsernameText = pcapUsernameText;
    this.toolbar = toolbar;
    this.uploadLogsButton = uploadLogsButton;
    this.uuidEditText = uuidEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root rather than the parent; the parent, if
    // given, still supplies layout params. Attaching is done by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.client_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id, and a null result breaks out of this block. The message
    // therefore names the first absent view in order: channel list, indicator, switch, username
    // text, toolbar, upload button, UUID text. Success returns inside the block.
    missingId: {
      id = R.id.channelRecyclerView;
      RecyclerView channelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerView == null) {
        break missingId;
      }

      id = R.id.channelsLoadingIndicator;
      // The indicator is a separate view from the list, so both must exist for bind to succeed.
      CircularProgressIndicator channelsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.enablePathCapture;
      // The result is cast to SwitchMaterial at this assignment, so another view class under this
      // ID throws ClassCastException rather than the missing-view error.
      SwitchMaterial enablePathCapture = ViewBindings.findChildViewById(rootView, id);
      if (enablePathCapture == null) {
        break missingId;
      }

      id = R.id.pcapUsernameText;
      EditText pcapUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (pcapUsernameText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up by R.id.toolbar, the same ID the debug and search debug bindings use, but
      // searched only within this root.
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadLogsButton;
      MaterialButton uploadLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogsButton == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only when every earlier view was found.
      id = R.id.uuidEditText;
      EditText uuidEditText = ViewBindings.findChildViewById(rootView, id);
      if (uuidEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ClientSettingsBinding((LinearLayout) rootView, channelRecyclerView,
          channelsLoadingIndicator, enablePathCapture, pcapUsernameText, toolbar, uploadLogsButton,
          uuidEditText);
    }
    // Reached only through a break; getResourceName turns the failed int ID into its full resource
    // name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
