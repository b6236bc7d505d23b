// Generated-form view binding for R.layout.login_layout.
// The constructor is public: EHRLoginBaseActivity looks the views up and builds this binding itself.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Wraps the login layout, whose ConstraintLayout root holds two nested ConstraintLayout screens: a
 * username and password form and a passcode pad. It also holds a toolbar, a logo, a progress
 * overlay, a scroll view and the buttons and links around them, including a biometrics control.
 * Callers can inflate the layout, pass an existing tree to bind, or call the public constructor
 * with views they looked up themselves. bind requires all 31 child views, checks them one at a
 * time in a fixed order, and throws naming the first ID it cannot find. Fields are final, so an
 * instance stays tied to the views it was given.
 */
public final class LoginLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, the class bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout rather than a Button, so the layout must use a LinearLayout, or a
   * subclass, at this ID or the cast in bind throws.
   */
  @NonNull
  public final LinearLayout biometricsButton;

  @NonNull
  public final ImageView biometricsKey;

  /**
   * The digit keys zeroKey through nineKey are plain TextViews, so a layout change that swaps them
   * for Buttons still fits these fields, because Button extends TextView.
   */
  @NonNull
  public final TextView eightKey;

  @NonNull
  public final TextView fiveKey;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextView forgotUsernameButton;

  @NonNull
  public final TextView fourKey;

  @NonNull
  public final Button loginButton;

  /**
   * A FrameLayout, so the layout must keep a FrameLayout, or a subclass, at this ID for bind's
   * cast to succeed.
   */
  @NonNull
  public final FrameLayout loginProgress;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nineKey;

  @NonNull
  public final TextView oneKey;

  /**
   * The backspace on the passcode pad is an ImageView, unlike the TextView digit keys beside it.
   */
  @NonNull
  public final ImageView passcodeBackspace;

  @NonNull
  public final LinearLayout passcodeButton;

  @NonNull
  public final TextView passcodeEntryText;

  @NonNull
  public final TextView passcodeInstructions;

  /**
   * passcodeLoginView and usernamePasswordLoginView are separate ConstraintLayouts under the root,
   * each holding the views of one login screen.
   */
  @NonNull
  public final ConstraintLayout passcodeLoginView;

  /**
   * The text field and its TextInputLayout wrapper are bound as separate fields, and bind requires
   * both of them.
   */
  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextView sevenKey;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final TextView sixKey;

  @NonNull
  public final TextView threeKey;

  @NonNull
  public final BasicToolbar toolbar;

  @NonNull
  public final TextView twoKey;

  @NonNull
  public final ImageView usePasswordKey;

  @NonNull
  public final TextInputEditText usernameField;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  @NonNull
  public final ConstraintLayout usernamePasswordLoginView;

  @NonNull
  public final TextView zeroKey;

  public LoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout biometricsButton, @NonNull ImageView biometricsKey,
      @NonNull TextView eightKey, @NonNull TextView fiveKey, @NonNull TextView forgotPasswordButton,
      @NonNull TextView forgotUsernameButton, @NonNull TextView fourKey,
      @NonNull Button loginButton, @NonNull FrameLayout loginProgress,
      @NonNull ScrollView loginScrollView, @NonNull ImageView logo, @NonNull TextView nineKey,
      @NonNull TextView oneKey, @NonNull ImageView passcodeBackspace,
      @NonNull LinearLayout passcodeButton, @NonNull TextView passcodeEntryText,
      @NonNull TextView passcodeInstructions, @NonNull ConstraintLayout passcodeLoginView,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextView sevenKey, @NonNull TextView signUpButton, @NonNull TextView sixKey,
      @NonNull TextView threeKey, @NonNull BasicToolbar toolbar, @NonNull TextView twoKey,
      @NonNull ImageView usePasswordKey, @NonNull TextInputEditText usernameField,
      @NonNull TextInputLayout usernameInputLayout,
      @NonNull ConstraintLayout usernamePasswordLoginView, @NonNull TextView zeroKey) {
    this.rootView = rootView;
    this.biometricsButton = biometricsButton;
    this.biometricsKey = biometricsKey;
    this.eightKey = eightKey;
    this.fiveKey = fiveKey;
    this.forgotPasswordButton = forgotPasswordButton;
    this.forgotUsernameButton = forgotUsernameButton;
    this.fourKey = fourKey;
    this.loginButton = loginButton;
    this.loginProgress = loginProgress;
    this.loginScrollView = loginScrollView;
    this.logo = logo;
    this.nineKey = nineKey;
    this.oneKey = oneKey;
    this.passcodeBackspace = passcodeBackspace;
    this.passcodeButton = passcodeButton;
    this.passcodeEntryText = passcodeEntryText;
    this.passcodeInstructions = passcodeInstructions;
    this.passcodeLoginView = passcodeLoginView;
    this.passwordField = passwordField;
    this.passwordInputLayout = passwordInputLayout;
    this.sevenKey = sevenKey;
    this.signUpButton = signUpButton;
    this.sixKey = sixKey;
    this.threeKey = threeKey;
    this.toolbar = toolbar;
    this.twoKey = twoKey;
    this.usePasswordKey = usePasswordKey;
    this.usernameField = usernameField;
    this.usernameInputLayout = usernameInputLayout;
    this.usernamePasswordLoginView = usernamePasswordLoginView;
    this.zeroKey = zeroKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional add follows by hand, and it calls
    // parent.addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in alphabetical order of field name, not screen order, so eightKey is checked
    // before fiveKey and zeroKey comes last. A break leaves id on the lookup that failed, and
    // nothing after it is searched.
    missingId: {
      id = R.id.biometricsButton;
      // The generic lookup casts to LinearLayout at this assignment; a view of another class with
      // this ID throws ClassCastException before the null check is reached.
      LinearLayout biometricsButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricsButton == null) {
        break missingId;
      }

      id = R.id.biometricsKey;
      ImageView biometricsKey = ViewBindings.findChildViewById(rootView, id);
      if (biometricsKey == null) {
        break missingId;
      }

      id = R.id.eightKey;
      TextView eightKey = ViewBindings.findChildViewById(rootView, id);
      if (eightKey == null) {
        break missingId;
      }

      id = R.id.fiveKey;
      TextView fiveKey = ViewBindings.findChildViewById(rootView, id);
      if (fiveKey == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.forgotUsernameButton;
      TextView forgotUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotUsernameButton == null) {
        break missingId;
      }

      id = R.id.fourKey;
      TextView fourKey = ViewBindings.findChildViewById(rootView, id);
      if (fourKey == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // Typed as Button, so the layout must keep a Button, or a subclass such as a MaterialButton,
      // at this ID.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      FrameLayout loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.loginScrollView;
      // The scroll view sits below the ConstraintLayout root; it is a child here, not the
      // binding's root.
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nineKey;
      TextView nineKey = ViewBindings.findChildViewById(rootView, id);
      if (nineKey == null) {
        break missingId;
      }

      id = R.id.oneKey;
      TextView oneKey = ViewBindings.findChildViewById(rootView, id);
      if (oneKey == null) {
        break missingId;
      }

      id = R.id.passcodeBackspace;
      ImageView passcodeBackspace = ViewBindings.findChildViewById(rootView, id);
      if (passcodeBackspace == null) {
        break missingId;
      }

      id = R.id.passcodeButton;
      LinearLayout passcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (passcodeButton == null) {
        break missingId;
      }

      id = R.id.passcodeEntryText;
      TextView passcodeEntryText = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEntryText == null) {
        break missingId;
      }

      id = R.id.passcodeInstructions;
      TextView passcodeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (passcodeInstructions == null) {
        break missingId;
      }

      id = R.id.passcodeLoginView;
      // Both login screens must exist in the tree together, since bind requires each
      // ConstraintLayout whether or not it is visible.
      ConstraintLayout passcodeLoginView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLoginView == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.sevenKey;
      TextView sevenKey = ViewBindings.findChildViewById(rootView, id);
      if (sevenKey == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sixKey;
      TextView sixKey = ViewBindings.findChildViewById(rootView, id);
      if (sixKey == null) {
        break missingId;
      }

      id = R.id.threeKey;
      TextView threeKey = ViewBindings.findChildViewById(rootView, id);
      if (threeKey == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be the project's BasicToolbar class, or a subclass, for this assignment's
      // cast to succeed.
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twoKey;
      TextView twoKey = ViewBindings.findChildViewById(rootView, id);
      if (twoKey == null) {
        break missingId;
      }

      id = R.id.usePasswordKey;
      ImageView usePasswordKey = ViewBindings.findChildViewById(rootView, id);
      if (usePasswordKey == null) {
        break missingId;
      }

      id = R.id.usernameField;
      TextInputEditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      id = R.id.usernameInputLayout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      id = R.id.usernamePasswordLoginView;
      ConstraintLayout usernamePasswordLoginView = ViewBindings.findChildViewById(rootView, id);
      if (usernamePasswordLoginView == null) {
        break missingId;
      }

      // Last lookup. Example: if only zeroKey is missing, all 30 earlier lookups pass, the break
      // leaves id at R.id.zeroKey, and the exception names it.
      id = R.id.zeroKey;
      TextView zeroKey = ViewBindings.findChildViewById(rootView, id);
      if (zeroKey == null) {
        break missingId;
      }

      // bind's argument must be a ConstraintLayout; another root class throws ClassCastException
      // here, after every child has been found.
      return new LoginLayoutBinding((ConstraintLayout) rootView, biometricsButton, biometricsKey,
          eightKey, fiveKey, forgotPasswordButton, forgotUsernameButton, fourKey, loginButton,
          loginProgress, loginScrollView, logo, nineKey, oneKey, passcodeBackspace, passcodeButton,
          passcodeEntryText, passcodeInstructions, passcodeLoginView, passwordField,
          passwordInputLayout, sevenKey, signUpButton, sixKey, threeKey, toolbar, twoKey,
          usePasswordKey, usernameField, usernameInputLayout, usernamePasswordLoginView, zeroKey);
    }
    // Only reached by a break; getResourceName turns the failed ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
