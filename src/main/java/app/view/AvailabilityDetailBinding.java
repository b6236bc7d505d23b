// Generated-form view binding for R.layout.activity_availability_detail.
// The constructor is public: AvailabilityDetailActivity looks the views up and builds this binding itself.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import calendar.CalendarBinding;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Typed references to thirty-one required views and one included-layout binding from the
 * availability-detail layout, plus its ConstraintLayout root. Unlike the other bindings here, an
 * instance can also come from the public constructor, and then none of bind's checks run.
 */
public final class AvailabilityDetailBinding implements ViewBinding {
  /**
   * When built by bind, this is rootView cast to ConstraintLayout. When built by the constructor,
   * it is whatever view the caller passes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The wait-time row consists of four separate required views: an icon, a label, the value text
   * and a minutes label. bind fails if any one of them is missing.
   */
  @NonNull
  public final ImageView currentWaitTimeIcon;

  @NonNull
  public final TextView currentWaitTimeLabelText;

  @NonNull
  public final TextView currentWaitTimeMinLabelText;

  @NonNull
  public final TextView currentWaitTimeText;

  @NonNull
  public final ImageView descriptionMoreIcon;

  @NonNull
  public final BasicToolbar detailToolbar;

  /**
   * A ScrollView typed exactly, so bind requires the view with this id to be a ScrollView or a
   * subclass of it.
   */
  @NonNull
  public final ScrollView erAboutUsContainer;

  @NonNull
  public final TextView erAboutUsDescriptionText;

  /**
   * Typed as a plain View, like the other dividers and providerTypeIndicator, so any view type
   * with this id is accepted.
   */
  @NonNull
  public final View erAboutUsDivider;

  /**
   * A Button, while getDirectionsButton below is a FrameLayout. The two are separate ids, and each
   * lookup enforces only its own type.
   */
  @NonNull
  public final Button erGetDirectionsButton;

  /**
   * Although named a button, this field is typed FrameLayout, as are indoorMapButton and
   * phoneCallButton. bind therefore requires those views to be FrameLayouts, whatever clickable
   * content they hold.
   */
  @NonNull
  public final FrameLayout getDirectionsButton;

  @NonNull
  public final FrameLayout indoorMapButton;

  /**
   * A FrameLayout required like every other field. Here it is only found and stored, never shown
   * or hidden.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView makeAppointmentText;

  @NonNull
  public final TextView noAvailableProvidersText;

  @NonNull
  public final FrameLayout phoneCallButton;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView providerAddressText;

  /**
   * A binding of an included layout. bind finds the include's root by its id and wraps it with
   * CalendarBinding.bind, so the calendar's views are reached as fields of this binding.
   */
  @NonNull
  public final CalendarBinding providerAppointmentCalendarLayout;

  /**
   * androidx.viewpager's ViewPager, not ViewPager2. It and the TabLayout below are looked up
   * independently, and nothing here links the tabs to the pager.
   */
  @NonNull
  public final ViewPager providerCapabilitiesPager;

  @NonNull
  public final TabLayout providerCapabilitiesTab;

  @NonNull
  public final FrameLayout providerDescriptionContainer;

  @NonNull
  public final TextView providerDescriptionText;

  @NonNull
  public final View providerHeaderDivider;

  @NonNull
  public final TextView providerTitle;

  @NonNull
  public final View providerTypeIndicator;

  @NonNull
  public final TextView providerTypeText;

  /**
   * A RecyclerView found like the others. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView providersList;

  @NonNull
  public final TextView urgentCareHoursLabelText;

  @NonNull
  public final TextView urgentCareHoursText;

  @NonNull
  public final View waitTimeDivider1;

  @NonNull
  public final View waitTimeDivider2;

  public AvailabilityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentWaitTimeIcon, @NonNull TextView currentWaitTimeLabelText,
      @NonNull TextView currentWaitTimeMinLabelText, @NonNull TextView currentWaitTimeText,
      @NonNull ImageView descriptionMoreIcon, @NonNull BasicToolbar detailToolbar,
      @NonNull ScrollView erAboutUsContainer, @NonNull TextView erAboutUsDescriptionText,
      @NonNull View erAboutUsDivider, @NonNull Button erGetDirectionsButton,
      @NonNull FrameLayout getDirectionsButton, @NonNull FrameLayout indoorMapButton,
      @NonNull FrameLayout loadingOverlay, @NonNull TextView makeAppointmentText,
      @NonNull TextView noAvailableProvidersText, @NonNull FrameLayout phoneCallButton,
      @NonNull TextView phoneNumberText, @NonNull TextView providerAddressText,
      @NonNull CalendarBinding providerAppointmentCalendarLayout,
      @NonNull ViewPager providerCapabilitiesPager, @NonNull TabLayout providerCapabilitiesTab,
      @NonNull FrameLayout providerDescriptionContainer, @NonNull TextView providerDescriptionText,
      @NonNull View providerHeaderDivider, @NonNull TextView providerTitle,
      @NonNull View providerTypeIndicator, @NonNull TextView providerTypeText,
      @NonNull RecyclerView providersList, @NonNull TextView urgentCareHoursLabelText,
      @NonNull TextView urgentCareHoursText, @NonNull View waitTimeDivider1,
      @NonNull View waitTimeDivider2) {
    this.rootView = rootView;
    this.currentWaitTimeIcon = currentWaitTimeIcon;
    this.currentWaitTimeLabelText = currentWaitTimeLabelText;
    this.currentWaitTimeMinLabelText = currentWaitTimeMinLabelText;
    this.currentWaitTimeText = currentWaitTimeText;
    this.descriptionMoreIcon = descriptionMoreIcon;
    this.detailToolbar = detailToolbar;
    this.erAboutUsContainer = erAboutUsContainer;
    this.erAboutUsDescriptionText = erAboutUsDescriptionText;
    this.erAboutUsDivider = erAboutUsDivider;
    this.erGetDirectionsButton = erGetDirectionsButton;
    this.getDirectionsButton = getDirectionsButton;
    this.indoorMapButton = indoorMapButton;
    this.loadingOverlay = loadingOverlay;
    this.makeAppointmentText = makeAppointmentText;
    this.noAvailableProvidersText = noAvailableProvidersText;
    this.phoneCallButton = phoneCallButton;
    this.phoneNumberText = phoneNumberText;
    this.providerAddressText = providerAddressText;
    this.providerAppointmentCalendarLayout = providerAppointmentCalendarLayout;
    this.providerCapabilitiesPager = providerCapabilitiesPager;
    this.providerCapabilitiesTab = providerCapabilitiesTab;
    this.providerDescriptionContainer = providerDescriptionContainer;
    this.providerDescriptionText = providerDescriptionText;
    this.providerHeaderDivider = providerHeaderDivider;
    this.providerTitle = providerTitle;
    this.providerTypeIndicator = providerTypeIndicator;
    this.providerTypeText = providerTypeText;
    this.providersList = providersList;
    this.urgentCareHoursLabelText = urgentCareHoursLabelText;
    this.urgentCareHoursText = urgentCareHoursText;
    this.waitTimeDivider1 = waitTimeDivider1;
    this.waitTimeDivider2 = waitTimeDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so root layout params that
   * need a parent are not applied.
   */
  @NonNull
  public static AvailabilityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the binding is rooted at the
    // layout's own root. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_availability_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the thirty-two lookups in field order and stops at the first one missing. It is the only
   * path here that checks the views, unlike the public constructor.
   */
  @NonNull
  public static AvailabilityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup means that after a break, id holds the failed id, and a single
    // throw below covers all thirty-two checks.
    missingId: {
      id = R.id.currentWaitTimeIcon;
      ImageView currentWaitTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentWaitTimeIcon == null) {
        break missingId;
      }

      id = R.id.currentWaitTimeLabelText;
      TextView currentWaitTimeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (currentWaitTimeLabelText == null) {
        break missingId;
      }

      id = R.id.currentWaitTimeMinLabelText;
      TextView currentWaitTimeMinLabelText = ViewBindings.findChildViewById(rootView, id);
      if (currentWaitTimeMinLabelText == null) {
        break missingId;
      }

      id = R.id.currentWaitTimeText;
      TextView currentWaitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentWaitTimeText == null) {
        break missingId;
      }

      id = R.id.descriptionMoreIcon;
      ImageView descriptionMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMoreIcon == null) {
        break missingId;
      }

      id = R.id.detailToolbar;
      // Assigned to BasicToolbar through the generic return of findChildViewById, so a view of
      // another type with this id throws ClassCastException here rather than a
      // NullPointerException.
      BasicToolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.erAboutUsContainer;
      ScrollView erAboutUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (erAboutUsContainer == null) {
        break missingId;
      }

      id = R.id.erAboutUsDescriptionText;
      TextView erAboutUsDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (erAboutUsDescriptionText == null) {
        break missingId;
      }

      id = R.id.erAboutUsDivider;
      View erAboutUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (erAboutUsDivider == null) {
        break missingId;
      }

      id = R.id.erGetDirectionsButton;
      Button erGetDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (erGetDirectionsButton == null) {
        break missingId;
      }

      id = R.id.getDirectionsButton;
      FrameLayout getDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsButton == null) {
        break missingId;
      }

      id = R.id.indoorMapButton;
      FrameLayout indoorMapButton = ViewBindings.findChildViewById(rootView, id);
      if (indoorMapButton == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.makeAppointmentText;
      TextView makeAppointmentText = ViewBindings.findChildViewById(rootView, id);
      if (makeAppointmentText == null) {
        break missingId;
      }

      id = R.id.noAvailableProvidersText;
      TextView noAvailableProvidersText = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableProvidersText == null) {
        break missingId;
      }

      id = R.id.phoneCallButton;
      FrameLayout phoneCallButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberText;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.providerAddressText;
      TextView providerAddressText = ViewBindings.findChildViewById(rootView, id);
      if (providerAddressText == null) {
        break missingId;
      }

      id = R.id.providerAppointmentCalendarLayout;
      View providerAppointmentCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerAppointmentCalendarLayout == null) {
        break missingId;
      }
      // Wraps the include's root only after its null check, so CalendarBinding.bind always
      // receives a view.
      CalendarBinding binding_providerAppointmentCalendarLayout = CalendarBinding.bind(providerAppointmentCalendarLayout);

      id = R.id.providerCapabilitiesPager;
      ViewPager providerCapabilitiesPager = ViewBindings.findChildViewById(rootView, id);
      if (providerCapabilitiesPager == null) {
        break missingId;
      }

      id = R.id.providerCapabilitiesTab;
      TabLayout providerCapabilitiesTab = ViewBindings.findChildViewById(rootView, id);
      if (providerCapabilitiesTab == null) {
        break missingId;
      }

      id = R.id.providerDescriptionContainer;
      FrameLayout providerDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.providerDescriptionText;
      TextView providerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (providerDescriptionText == null) {
        break missingId;
      }

      id = R.id.providerHeaderDivider;
      View providerHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (providerHeaderDivider == null) {
        break missingId;
      }

      id = R.id.providerTitle;
      TextView providerTitle = ViewBindings.findChildViewById(rootView, id);
      if (providerTitle == null) {
        break missingId;
      }

      id = R.id.providerTypeIndicator;
      View providerTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (providerTypeIndicator == null) {
        break missingId;
      }

      id = R.id.providerTypeText;
      TextView providerTypeText = ViewBindings.findChildViewById(rootView, id);
      if (providerTypeText == null) {
        break missingId;
      }

      id = R.id.providersList;
      RecyclerView providersList = ViewBindings.findChildViewById(rootView, id);
      if (providersList == null) {
        break missingId;
      }

      id = R.id.urgentCareHoursLabelText;
      TextView urgentCareHoursLabelText = ViewBindings.findChildViewById(rootView, id);
      if (urgentCareHoursLabelText == null) {
        break missingId;
      }

      id = R.id.urgentCareHoursText;
      TextView urgentCareHoursText = ViewBindings.findChildViewById(rootView, id);
      if (urgentCareHoursText == null) {
        break missingId;
      }

      id = R.id.waitTimeDivider1;
      View waitTimeDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeDivider1 == null) {
        break missingId;
      }

      id = R.id.waitTimeDivider2;
      View waitTimeDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeDivider2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout is the
      // last check and throws ClassCastException for any other root type.
      return new AvailabilityDetailBinding((ConstraintLayout) rootView, currentWaitTimeIcon,
          currentWaitTimeLabelText, currentWaitTimeMinLabelText, currentWaitTimeText,
          descriptionMoreIcon, detailToolbar, erAboutUsContainer, erAboutUsDescriptionText,
          erAboutUsDivider, erGetDirectionsButton, getDirectionsButton, indoorMapButton,
          loadingOverlay, makeAppointmentText, noAvailableProvidersText, phoneCallButton,
          phoneNumberText, providerAddressText, binding_providerAppointmentCalendarLayout,
          providerCapabilitiesPager, providerCapabilitiesTab, providerDescriptionContainer,
          providerDescriptionText, providerHeaderDivider, providerTitle, providerTypeIndicator,
          providerTypeText, providersList, urgentCareHoursLabelText, urgentCareHoursText,
          waitTimeDivider1, waitTimeDivider2);
    }
    // For example, if waitTimeDivider2 is absent, the message is "Missing required view with ID: "
    // followed by the package name and ":id/waitTimeDivider2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
