/*
 * Provides the shared base for an EHR login screen that switches between a username/password form
 * and a passcode keypad. onCreate binds the inflated layout by hand and attaches this activity to
 * the presenter. When isFeatureEnabled returns true, it also hands the server URL stored in the
 * presenter's preferences to the subclass through onUrlLoaded. Each onStart resets the screen to
 * the username/password form and keeps one layout listener on the scroll view. The options menu,
 * shown only when the feature is enabled, opens a dialog prefilled with the stored URL.
 */
package com.prinelio.client.ehr

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jhu.findmyway2.databinding.ActivityEhrLoginBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prinelio.client.ui.widget.toolbar.BasicToolbar
import com.jhu.findmyway2.R
import app.view.LoginLayoutBinding
import javax.inject.Inject
import app.clicklisteners.ClickActionListener
import app.clicklisteners.ClickRouteListener
import app.clicklisteners.DialogClickListener
import app.clicklisteners.DispatchClickListener
import app.clicklisteners.ActionView as EHRLoginView
import app.clicklisteners.EnterKeyListener
import app.clicklisteners.LogoVisibilityListener
import app.clicklisteners.MenuClickListener
import layout.LayoutUtils

/**
 * Subclasses supply onUrlLoaded and onPasscodeEntered, and must also be an EHRLoginActivity,
 * because onCreate casts this to that type to read its ehrManager; any other subclass fails there
 * with a ClassCastException.
 */
abstract class EHRLoginBaseActivity : Hilt_EHRLoginBaseActivity(), EHRLoginView {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Must be injected before onCreate uses it; onCreate attaches this activity to it, and its
     * sharedPreferences hold the stored server URL under the key ehr_server_url.
     */
    @Inject
    lateinit var presenter: EHRLoginBasePresenter

    /**
     * Assigned in onCreate only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    lateinit var binding: ActivityEhrLoginBinding

    /**
     * Holds the listener added in onStart so the next onStart can remove it first; without that
     * step, each restart would stack another global layout listener on the scroll view.
     */
    private var logoVisibilityListener: LogoVisibilityListener? = null

    /** Receives the stored EHR server URL. */
    abstract fun onUrlLoaded(url: String)

    /** Receives the passcode the user entered. */
    abstract fun onPasscodeEntered(passcode: String)

    /**
     * Defaults to false, which skips loading the stored URL in onCreate and leaves the options
     * menu empty; subclasses override it to turn both on.
     */
    open fun isFeatureEnabled(): Boolean = false

    /**
     * Switches to the passcode keypad and clears both text fields, so anything typed into the
     * hidden form does not stay there, then restores the header text in black.
     */
    fun showPasscodeLogin() {
        val loginLayout = binding.loginLayout
        loginLayout.usernamePasswordLoginView.visibility = View.GONE
        loginLayout.passcodeLoginView.visibility = View.VISIBLE
        loginLayout.usernameField.setText("")
        loginLayout.passwordField.setText("")

        loginLayout.passcodeInstructions.text = this.getString(R.string.passcode_header)
        loginLayout.passcodeInstructions.setTextColor(
            ContextCompat.getColor(loginLayout.root.context, R.color.black)
        )
    }

    /**
     * Clears the presenter's pending login id and, through the presenter's view if one is set,
     * empties the passcode entry display by passing an empty string to showTitle.
     */
    private fun resetViewState() {
        presenter.pendingLoginId = ""
        presenter.view?.showTitle("")
    }

    /**
     * Called from every onStart, so the screen returns to the username/password form and any
     * pending passcode state is cleared each time.
     */
    fun showUsernamePasswordLogin() {
        binding.loginLayout.passcodeLoginView.visibility = View.GONE
        binding.loginLayout.usernamePasswordLoginView.visibility = View.VISIBLE
        resetViewState()
    }

    override fun onBackPressed() {
        if (binding.loginLayout.usernamePasswordLoginView.visibility == View.VISIBLE) {
        }
        super.onBackPressed()
    }

    override fun dismissProgress() {
        val loginLayout = binding.loginLayout
        loginLayout.loginProgress.visibility = View.VISIBLE
        loginLayout.loginButton.isEnabled = false
    }

    /**
     * Writes the given text into the passcode entry display unchanged; resetViewState passes an
     * empty string here to clear it.
     */
    override fun showTitle(obscuredPasscode: String) {
        binding.loginLayout.passcodeEntryText.text = obscuredPasscode
    }

    /**
     * Views are looked up by ID under the loginLayout child instead of through a generated inflate
     * call; a missing loginLayout throws NullPointerException naming its resource before any child
     * is checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_ehr_login, null, false)
        val loginView = ViewBindings.findChildViewById<View>(view, R.id.loginLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loginLayout)
            )

        // Every listed child of the login layout is required; the first missing one is reported by its ID.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(loginView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + loginView.resources.getResourceName(id)
                )

        // Looked up only to confirm the view exists; this result and those for centerGuideline,
        // loginInstructions, passcodeEntryUnderline and passcodeText are not passed to the
        // binding, but a layout lacking any of them still fails here.
        findRequiredView<ConstraintLayout>(R.id.alternateLoginLayout)
        val biometricsButton = findRequiredView<LinearLayout>(R.id.biometricsButton)
        val biometricsKey = findRequiredView<ImageView>(R.id.biometricsKey)
        findRequiredView<Guideline>(R.id.centerGuideline)
        val eightKey = findRequiredView<TextView>(R.id.eightKey)
        val fiveKey = findRequiredView<TextView>(R.id.fiveKey)
        val forgotPasswordButton = findRequiredView<TextView>(R.id.forgotPasswordButton)
        val forgotUsernameButton = findRequiredView<TextView>(R.id.forgotUsernameButton)
        val fourKey = findRequiredView<TextView>(R.id.fourKey)
        val loginButton = findRequiredView<Button>(R.id.loginButton)
        findRequiredView<TextView>(R.id.loginInstructions)
        val loginProgress = findRequiredView<FrameLayout>(R.id.loginProgress)
        val loginScrollView = findRequiredView<ScrollView>(R.id.loginScrollView)
        val logo = findRequiredView<ImageView>(R.id.logo)
        val nineKey = findRequiredView<TextView>(R.id.nineKey)
        val oneKey = findRequiredView<TextView>(R.id.oneKey)
        val passcodeBackspace = findRequiredView<ImageView>(R.id.passcodeBackspace)
        val passcodeButton = findRequiredView<LinearLayout>(R.id.passcodeButton)
        val passcodeEntryText = findRequiredView<TextView>(R.id.passcodeEntryText)
        findRequiredView<View>(R.id.passcodeEntryUnderline)
        val passcodeInstructions = findRequiredView<TextView>(R.id.passcodeInstructions)
        val passcodeLoginView = findRequiredView<ConstraintLayout>(R.id.passcodeLoginView)
        findRequiredView<TextView>(R.id.passcodeText)
        val passwordField = findRequiredView<TextInputEditText>(R.id.passwordField)
        val passwordInputLayout = findRequiredView<TextInputLayout>(R.id.passwordInputLayout)
        val sevenKey = findRequiredView<TextView>(R.id.sevenKey)
        val signUpButton = findRequiredView<TextView>(R.id.signUpButton)
        val sixKey = findRequiredView<TextView>(R.id.sixKey)
        val threeKey = findRequiredView<TextView>(R.id.threeKey)
        val toolbar = findRequiredView<BasicToolbar>(R.id.toolbar)
        val twoKey = findRequiredView<TextView>(R.id.twoKey)
        val usePasswordKey = findRequiredView<ImageView>(R.id.usePasswordKey)
        val usernameField = findRequiredView<TextInputEditText>(R.id.usernameField)
        val usernameInputLayout = findRequiredView<TextInputLayout>(R.id.usernameInputLayout)
        val usernamePasswordLoginView = findRequiredView<ConstraintLayout>(R.id.usernamePasswordLoginView)
        val zeroKey = findRequiredView<TextView>(R.id.zeroKey)

        // Arguments are positional and must match the constructor's parameter order; views of the
        // same type, such as the ten digit-key TextViews, would still compile if swapped but would
        // bind the wrong widgets. The root cast throws if loginLayout is not a ConstraintLayout.
        val boundLoginLayout = LoginLayoutBinding(
            loginView as ConstraintLayout,
            biometricsButton, biometricsKey, eightKey, fiveKey, forgotPasswordButton,
            forgotUsernameButton, fourKey, loginButton, loginProgress, loginScrollView,
            logo, nineKey, oneKey, passcodeBackspace, passcodeButton,
            passcodeEntryText, passcodeInstructions, passcodeLoginView, passwordField, passwordInputLayout,
            sevenKey, signUpButton, sixKey, threeKey, toolbar,
            twoKey, usePasswordKey, usernameField, usernameInputLayout, usernamePasswordLoginView,
            zeroKey
        )
        val inflatedBinding = ActivityEhrLoginBinding(view as FrameLayout, boundLoginLayout)
        setContentView(inflatedBinding.root)
        // binding is assigned before attachView, so anything the presenter calls back on during
        // attachment can already read the layout.
        binding = inflatedBinding

        presenter.attachView(this)

        // The stored URL reaches the subclass only when the feature is enabled and the preference
        // exists; a missing value skips onUrlLoaded entirely rather than passing null.
        if (isFeatureEnabled()) {
            val urlString = presenter.sharedPreferences.getString("ehr_server_url", null)

            if (urlString != null) {
                onUrlLoaded(urlString)
            }
        }

        val loginLayout = binding.loginLayout
        LayoutUtils.applyPadding(loginLayout.loginScrollView, top = true)

        val activity = this as EHRLoginActivity
        loginLayout.toolbar.setTitleText(activity.ehrManager.getLoginTitle(activity))
        loginLayout.toolbar.showUpButton()

        val logoResId = R.drawable.ic_logo_ehr_login
        loginLayout.logo.setImageResource(logoResId)

        loginLayout.loginButton.let { button ->
            colorManager.tintButton(button, R.color.primary)
        }
        colorManager.tintTextInputLayout(loginLayout.usernameInputLayout)
        colorManager.tintTextInputLayout(loginLayout.passwordInputLayout)

        loginLayout.passwordField.setOnEditorActionListener(EnterKeyListener(loginLayout))
        loginLayout.loginButton.setOnClickListener(DispatchClickListener(this, loginLayout, 0))
        loginLayout.forgotPasswordButton.setOnClickListener(ClickActionListener(this, 0))
        loginLayout.forgotUsernameButton.setOnClickListener(MenuClickListener(this, 0))
        showSignUpButton(loginLayout)
    }

    /**
     * The span colors only the appended action, skipping the joining space. For example, a
     * 10-character prompt and a 7-character action give an 18-character text, and the span covers
     * indices 11 to 18 exclusive of the end.
     */
    private fun showSignUpButton(loginLayout: LoginLayoutBinding) {
        // Use SpannableString for multiple text colors.
        val signUpAction = getString(R.string.sign_up_now)
        val signUpColor = colorManager.resolveColor(R.color.primary)
        val signUpPrompt = loginLayout.signUpButton.text.toString()
        val signUpText = SpannableString("$signUpPrompt $signUpAction")
        signUpText.setSpan(
            ForegroundColorSpan(signUpColor),
            signUpPrompt.length + 1,
            signUpPrompt.length + signUpAction.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        loginLayout.signUpButton.text = signUpText
        loginLayout.signUpButton.setOnClickListener(ClickRouteListener(this, 0))
    }
    /**
     * Returning false when the feature is disabled shows no menu, so the set-URL item can never be
     * selected in that case.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return if (isFeatureEnabled()) {
            menuInflater.inflate(R.menu.ehr_login_menu, menu)
            true
        } else false
    }

    /**
     * Reads the stored URL with an empty-string default, so the dialog opens with an empty field
     * when nothing is saved; the call goes through the presenter's view rather than straight to
     * showMessage.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_set_url) {
            val urlString = presenter.sharedPreferences.getString("ehr_server_url", "")

            if (urlString != null) {
                presenter.view?.showMessage(urlString)
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Records the screen before calling super, on every resume, including returns from other
     * screens.
     */
    override fun onResume() {
        AnalyticsManager.trackScreen("Login", mapOf("system" to "ehr"))
        super.onResume()
    }

    /**
     * Runs on every start, so the passcode and biometrics entry points are hidden and the form is
     * reset whenever the activity becomes visible again; biometricsKey is set INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    override fun onStart() {
        super.onStart()

        val loginLayout = binding.loginLayout
        loginLayout.passcodeButton.visibility = View.GONE
        showUsernamePasswordLogin()
        loginLayout.biometricsButton.visibility = View.GONE
        loginLayout.biometricsKey.visibility = View.INVISIBLE

        logoVisibilityListener?.let {
            loginLayout.loginScrollView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        val listener = LogoVisibilityListener(loginLayout)
        logoVisibilityListener = listener
        loginLayout.loginScrollView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Shows an editable dialog prefilled with url. The dialog layout is inflated against
     * binding.root without attaching it, so its layout params resolve. Cancel only dismisses,
     * while the OK button is handled by a DialogClickListener that is given the edited field.
     */
    override fun showMessage(url: String) {
        val view = layoutInflater.inflate(R.layout.dialog_set_url, binding.root, false)
        val urlField = view.findViewById<EditText>(R.id.serverUrlField)
        urlField.setText(url)
        showDialog(
            AlertDialog.Builder(this).setView(view)
                .setTitle(R.string.ehr_server_list_location)
                .setPositiveButton(R.string.ok, DialogClickListener(this, urlField, 0))
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() },
            true
        )
    }
}
