// Generated-form view binding for R.layout.fragment_indoor_nav.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewNavArrivalImageBinding;
import com.jhu.findmyway2.databinding.ViewSelfGuidedNavBinding;
import pcap.ViewDefaultPcapItemBinding;

/**
 * Binds a layout rooted in a CoordinatorLayout and exposes twenty-nine of its descendants as final
 * typed fields. Three of these fields are nested bindings for included sub-layouts rather than
 * views. An inflate overload produces a detached tree and optionally adds it to the parent. bind
 * then resolves every id once, in alphabetical order of field name, and stops at the first one
 * that is absent. Because construction happens only after every lookup succeeds, a returned
 * instance never holds a null field, and callers can use any member without further checks.
 */
public final class FragmentIndoorNavBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view passed to bind, and that cast happens at
   * the constructor call after all lookups, so a missing child is reported before a wrong root
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout detailPanelPeekSection;

  /**
   * Typed only as View, so calls specific to a subclass need a cast by the caller.
   */
  @NonNull
  public final View indoorMapWindow;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout mapNavigationDetail;

  @NonNull
  public final LinearLayout mapNavigationDetailContainer;

  @NonNull
  public final ImageButton mediaCloseButton;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final MotionLayout motionLayoutOverlay;

  @NonNull
  public final MaterialButton myLocationButton;

  /**
   * Holds the nested binding built by ViewNavArrivalImageBinding.bind from the view with this id,
   * not the view itself.
   */
  @NonNull
  public final ViewNavArrivalImageBinding navArrivalImageContainer;

  @NonNull
  public final ImageView navDirectionIcon;

  @NonNull
  public final LinearLayout navDirectionLayout;

  @NonNull
  public final TextView navDirectionText;

  /**
   * Typed as plain View, like indoorMapWindow and sheetSlider, so only View members are available
   * without a cast.
   */
  @NonNull
  public final View navigationDimOverlay;

  @NonNull
  public final ProgressBar navigationLoadingIcon;

  @NonNull
  public final FrameLayout navigationLoadingOverlay;

  @NonNull
  public final ImageView parkingImage;

  /**
   * Holds the nested binding built by ViewDefaultPcapItemBinding.bind from the view with this id.
   */
  @NonNull
  public final ViewDefaultPcapItemBinding pcapButton;

  @NonNull
  public final ImageView proceedNearestEntranceImage;

  @NonNull
  public final ViewPager2 selfGuidedPager;

  @NonNull
  public final TabLayout selfGuidedPagerIndicator;

  @NonNull
  public final LinearLayout selfGuidedPagerLayout;

  /**
   * Holds the nested binding built by ViewSelfGuidedNavBinding.bind from the view with this id.
   */
  @NonNull
  public final ViewSelfGuidedNavBinding selfGuidedView;

  @NonNull
  public final View sheetSlider;

  @NonNull
  public final MaterialButton stopButton;

  /**
   * Guideline is a View subclass, so it is found by id like any other child and is equally
   * required.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final MaterialButton voiceButton;

  /**
   * Private, so instances come only from bind. Many parameters share a type, for example several
   * LinearLayout and MaterialButton arguments, so swapping two of them would compile but bind the
   * wrong views. Argument order must follow the field list exactly.
   */
  private FragmentIndoorNavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout detailPanelPeekSection,
      @NonNull View indoorMapWindow, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout mapNavigationDetail, @NonNull LinearLayout mapNavigationDetailContainer,
      @NonNull ImageButton mediaCloseButton, @NonNull ImageView mediaImage,
      @NonNull FrameLayout mediaView, @NonNull MotionLayout motionLayoutOverlay,
      @NonNull MaterialButton myLocationButton,
      @NonNull ViewNavArrivalImageBinding navArrivalImageContainer,
      @NonNull ImageView navDirectionIcon, @NonNull LinearLayout navDirectionLayout,
      @NonNull TextView navDirectionText, @NonNull View navigationDimOverlay,
      @NonNull ProgressBar navigationLoadingIcon, @NonNull FrameLayout navigationLoadingOverlay,
      @NonNull ImageView parkingImage, @NonNull ViewDefaultPcapItemBinding pcapButton,
      @NonNull ImageView proceedNearestEntranceImage, @NonNull ViewPager2 selfGuidedPager,
      @NonNull TabLayout selfGuidedPagerIndicator, @NonNull LinearLayout selfGuidedPagerLayout,
      @NonNull ViewSelfGuidedNavBinding selfGuidedView, @NonNull View sheetSlider,
      @NonNull MaterialButton stopButton, @NonNull Guideline topGuideline,
      @NonNull MaterialButton voiceButton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.detailPanelPeekSection = detailPanelPeekSection;
    this.indoorMapWindow = indoorMapWindow;
    this.mapContainer = mapContainer;
    this.mapNavigationDetail = mapNavigationDetail;
    this.mapNavigationDetailContainer = mapNavigationDetailContainer;
    this.mediaCloseButton = mediaCloseButton;
    this.mediaImage = mediaImage;
    this.mediaView = mediaView;
    this.motionLayoutOverlay = motionLayoutOverlay;
    this.myLocationButton = myLocationButton;
    this.navArrivalImageContainer = navArrivalImageContainer;
    this.navDirectionIcon = navDirectionIcon;
    this.navDirectionLayout = navDirectionLayout;
    this.navDirectionText = navDirectionText;
    this.navigationDimOverlay = navigationDimOverlay;
    this.navigationLoadingIcon = navigationLoadingIcon;
    this.navigationLoadingOverlay = navigationLoadingOverlay;
    this.parkingImage = parkingImage;
    this.pcapButton = pcapButton;
    this.proceedNearestEntranceImage = proceedNearestEntranceImage;
    this.selfGuidedPager = selfGuidedPager;
    this.selfGuidedPagerIndicator = selfGuidedPagerIndicator;
    this.selfGuidedPagerLayout = selfGuidedPagerLayout;
    this.selfGuidedView = selfGuidedView;
    this.sheetSlider = sheetSlider;
    this.stopButton = stopButton;
    this.topGuideline = topGuideline;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndoorNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndoorNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; a given parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_indoor_nav, parent, false);
    if (attachToParent) {
      // Adds the root by hand when asked. parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndoorNavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the first of twenty-nine lookups. id is rewritten before every one, so after any
      // break it still names the view that failed.
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.detailPanelPeekSection;
      LinearLayout detailPanelPeekSection = ViewBindings.findChildViewById(rootView, id);
      if (detailPanelPeekSection == null) {
        break missingId;
      }

      id = R.id.indoorMapWindow;
      View indoorMapWindow = ViewBindings.findChildViewById(rootView, id);
      if (indoorMapWindow == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapNavigationDetail;
      LinearLayout mapNavigationDetail = ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationDetail == null) {
        break missingId;
      }

      id = R.id.mapNavigationDetailContainer;
      LinearLayout mapNavigationDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationDetailContainer == null) {
        break missingId;
      }

      id = R.id.mediaCloseButton;
      ImageButton mediaCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaCloseButton == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.mediaView;
      FrameLayout mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.motionLayoutOverlay;
      MotionLayout motionLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      MaterialButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.navArrivalImageContainer;
      // Found as a plain View because the field stores the nested binding built from it on the
      // next line, not this view.
      View navArrivalImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (navArrivalImageContainer == null) {
        break missingId;
      }
      // The sub-layout is bound here, in the middle of the sequence. It is therefore created even
      // if a later lookup such as navDirectionIcon fails and the whole bind throws.
      ViewNavArrivalImageBinding binding_navArrivalImageContainer = ViewNavArrivalImageBinding.bind(navArrivalImageContainer);

      id = R.id.navDirectionIcon;
      ImageView navDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (navDirectionIcon == null) {
        break missingId;
      }

      id = R.id.navDirectionLayout;
      LinearLayout navDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (navDirectionLayout == null) {
        break missingId;
      }

      id = R.id.navDirectionText;
      TextView navDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (navDirectionText == null) {
        break missingId;
      }

      id = R.id.navigationDimOverlay;
      View navigationDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (navigationDimOverlay == null) {
        break missingId;
      }

      id = R.id.navigationLoadingIcon;
      ProgressBar navigationLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationLoadingIcon == null) {
        break missingId;
      }

      id = R.id.navigationLoadingOverlay;
      FrameLayout navigationLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (navigationLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.parkingImage;
      ImageView parkingImage = ViewBindings.findChildViewById(rootView, id);
      if (parkingImage == null) {
        break missingId;
      }

      id = R.id.pcapButton;
      // Also fetched only to feed its nested binding. A null here breaks before
      // ViewDefaultPcapItemBinding.bind runs.
      View pcapButton = ViewBindings.findChildViewById(rootView, id);
      if (pcapButton == null) {
        break missingId;
      }
      // Built before proceedNearestEntranceImage and the remaining lookups, so it is created even
      // if one of those later lookups fails.
      ViewDefaultPcapItemBinding binding_pcapButton = ViewDefaultPcapItemBinding.bind(pcapButton);

      id = R.id.proceedNearestEntranceImage;
      ImageView proceedNearestEntranceImage = ViewBindings.findChildViewById(rootView, id);
      if (proceedNearestEntranceImage == null) {
        break missingId;
      }

      id = R.id.selfGuidedPager;
      ViewPager2 selfGuidedPager = ViewBindings.findChildViewById(rootView, id);
      if (selfGuidedPager == null) {
        break missingId;
      }

      id = R.id.selfGuidedPagerIndicator;
      TabLayout selfGuidedPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selfGuidedPagerIndicator == null) {
        break missingId;
      }

      id = R.id.selfGuidedPagerLayout;
      LinearLayout selfGuidedPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfGuidedPagerLayout == null) {
        break missingId;
      }

      id = R.id.selfGuidedView;
      // Fetched as a plain View, like the other two included sub-layouts, and replaced by its
      // binding before storage.
      View selfGuidedView = ViewBindings.findChildViewById(rootView, id);
      if (selfGuidedView == null) {
        break missingId;
      }
      // This is the last of the three nested bindings. Its bind runs before the final four
      // lookups, so it is created even if one of those fails.
      ViewSelfGuidedNavBinding binding_selfGuidedView = ViewSelfGuidedNavBinding.bind(selfGuidedView);

      id = R.id.sheetSlider;
      View sheetSlider = ViewBindings.findChildViewById(rootView, id);
      if (sheetSlider == null) {
        break missingId;
      }

      id = R.id.stopButton;
      MaterialButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      // The generic result of findChildViewById is cast per assignment. A view under this id of
      // another class throws ClassCastException here instead of taking the missing-view path.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.voiceButton;
      MaterialButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      // This is the last lookup. Passing it means all twenty-nine ids resolved, so the constructor
      // call below can only fail on the root cast.
      if (voiceButton == null) {
        break missingId;
      }

      // Arguments follow field declaration order, with the three nested bindings in place of their
      // raw views. The CoordinatorLayout cast on rootView is the last check that can fail.
      return new FragmentIndoorNavBinding((CoordinatorLayout) rootView, bottomContainer,
          detailPanelPeekSection, indoorMapWindow, mapContainer, mapNavigationDetail,
          mapNavigationDetailContainer, mediaCloseButton, mediaImage, mediaView,
          motionLayoutOverlay, myLocationButton, binding_navArrivalImageContainer, navDirectionIcon,
          navDirectionLayout, navDirectionText, navigationDimOverlay, navigationLoadingIcon,
          navigationLoadingOverlay, parkingImage, binding_pcapButton, proceedNearestEntranceImage,
          selfGuidedPager, selfGuidedPagerIndicator, selfGuidedPagerLayout, binding_selfGuidedView,
          sheetSlider, stopButton, topGuideline, voiceButton);
    }
    // Reached only by break. For example, with selfGuidedPager absent, id here is
    // R.id.selfGuidedPager, and the message is the prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
