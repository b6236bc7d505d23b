// Generated-form view binding for R.layout.activity_level_parking.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import bindings.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.parking.level.selector.DranoNiaSelector;

/**
 * Holds typed references to thirteen entries of activity_level_parking, found once in bind, plus
 * the CoordinatorLayout root. appBar is one of them, and it is a binding rather than a view.
 */
public final class ActivityLevelParkingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding of the nested layout found under R.id.appBar, not the view itself. Its inner
   * views are reached through this object.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final MaterialButton clearParkingButton;

  /**
   * Typed as DranoNiaSelector, so the view under R.id.levelSelector must be of that class.
   */
  @NonNull
  public final DranoNiaSelector levelSelector;

  @NonNull
  public final MaterialButton levelsButton;

  @NonNull
  public final ViewPager levelsPager;

  @NonNull
  public final ImageButton nextLevelButton;

  @NonNull
  public final TabLayout parkingLevelsTab;

  @NonNull
  public final ProgressBar parkingLoadingIcon;

  @NonNull
  public final FrameLayout parkingLoadingOverlay;

  @NonNull
  public final ImageButton previousLevelButton;

  @NonNull
  public final MaterialButton saveParkingButton;

  @NonNull
  public final LinearLayout saveParkingButtonContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLevelParkingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull MaterialButton clearParkingButton,
      @NonNull DranoNiaSelector levelSelector, @NonNull MaterialButton levelsButton,
      @NonNull ViewPager levelsPager, @NonNull ImageButton nextLevelButton,
      @NonNull TabLayout parkingLevelsTab, @NonNull ProgressBar parkingLoadingIcon,
      @NonNull FrameLayout parkingLoadingOverlay, @NonNull ImageButton previousLevelButton,
      @NonNull MaterialButton saveParkingButton, @NonNull LinearLayout saveParkingButtonContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearParkingButton = clearParkingButton;
    this.levelSelector = levelSelector;
    this.levelsButton = levelsButton;
    this.levelsPager = levelsPager;
    this.nextLevelButton = nextLevelButton;
    this.parkingLevelsTab = parkingLevelsTab;
    this.parkingLoadingIcon = parkingLoadingIcon;
    this.parkingLoadingOverlay = parkingLoadingOverlay;
    this.previousLevelButton = previousLevelButton;
    this.saveParkingButton = saveParkingButton;
    this.saveParkingButtonContainer = saveParkingButtonContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root rather than the parent. The parent, if
    // given, still supplies layout params, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_level_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelParkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, from appBar to title, and each sets id before searching. The
    // first null breaks out with id naming that view, so if levelsPager and title were both absent
    // the message would name levelsPager. On success the method returns inside the block.
    missingId: {
      id = R.id.appBar;
      // Found as a plain View because it is only handed to AppBarBinding.bind, not stored.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested layout is bound here, before clearParkingButton is searched, so any exception
      // from this call ends bind before the remaining lookups.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.clearParkingButton;
      MaterialButton clearParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (clearParkingButton == null) {
        break missingId;
      }

      id = R.id.levelSelector;
      // The result is cast to DranoNiaSelector at this assignment, so a view of another class
      // under this ID throws ClassCastException rather than reporting a missing view.
      DranoNiaSelector levelSelector = ViewBindings.findChildViewById(rootView, id);
      if (levelSelector == null) {
        break missingId;
      }

      id = R.id.levelsButton;
      MaterialButton levelsButton = ViewBindings.findChildViewById(rootView, id);
      if (levelsButton == null) {
        break missingId;
      }

      id = R.id.levelsPager;
      // The pager is checked only for presence here; no adapter is set.
      ViewPager levelsPager = ViewBindings.findChildViewById(rootView, id);
      if (levelsPager == null) {
        break missingId;
      }

      id = R.id.nextLevelButton;
      ImageButton nextLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelButton == null) {
        break missingId;
      }

      id = R.id.parkingLevelsTab;
      TabLayout parkingLevelsTab = ViewBindings.findChildViewById(rootView, id);
      if (parkingLevelsTab == null) {
        break missingId;
      }

      id = R.id.parkingLoadingIcon;
      ProgressBar parkingLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingLoadingIcon == null) {
        break missingId;
      }

      id = R.id.parkingLoadingOverlay;
      // The loading overlay and the loading icon are separate entries, so each must be present for
      // bind to succeed.
      FrameLayout parkingLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (parkingLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.previousLevelButton;
      ImageButton previousLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (previousLevelButton == null) {
        break missingId;
      }

      id = R.id.saveParkingButton;
      MaterialButton saveParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (saveParkingButton == null) {
        break missingId;
      }

      id = R.id.saveParkingButtonContainer;
      LinearLayout saveParkingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveParkingButtonContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which throws ClassCastException for any other root
      // class. Arguments follow the constructor's parameter order, with the nested binding in
      // place of the appBar view.
      return new ActivityLevelParkingBinding((CoordinatorLayout) rootView, binding_appBar,
          clearParkingButton, levelSelector, levelsButton, levelsPager, nextLevelButton,
          parkingLevelsTab, parkingLoadingIcon, parkingLoadingOverlay, previousLevelButton,
          saveParkingButton, saveParkingButtonContainer, title);
    }
    // Reached only after a break. It turns the last ID tried into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
