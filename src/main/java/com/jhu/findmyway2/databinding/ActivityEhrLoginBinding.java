// Generated-form view binding for R.layout.activity_ehr_login.
// The binding of R.layout.activity_ehr_login, with the minified field names its caller uses
// (c is the root, l the login layout); EHRLoginBaseActivity builds it with the public constructor.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.LoginLayoutBinding;
import com.jhu.findmyway2.R;

public final class ActivityEhrLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout c;

  @NonNull
  public final LoginLayoutBinding l;

  public ActivityEhrLoginBinding(@NonNull FrameLayout c, @NonNull LoginLayoutBinding l) {
    this.c = c;
    this.l = l;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return c;
  }

  @NonNull
  public static ActivityEhrLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEhrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ehr_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEhrLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loginLayout;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      LoginLayoutBinding binding_l = LoginLayoutBinding.bind(l);

      return new ActivityEhrLoginBinding((FrameLayout) rootView, binding_l);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
