package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import graphics.ColorAlphaHelper;

/**
 * Helpers for building and checking ripple color state lists.
 */
public final class StateColors {

  public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};

  public static final int[] STATE_SELECTED_PRESSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};

  public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};

  public static final int[] STATE_ENABLED_PRESSED =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  public static final String TAG = StateColors.class.getSimpleName();

  /**
   * Creates a color state list.
   *
   * @param userColorStateList The user provided color state list.
   * @return the color state list
   */
  public static ColorStateList createColorStateList(ColorStateList userColorStateList) {
    // ColorStateList uses the first entry whose state set matches, so the selected entry must come
    // before the catch-all StateSet.NOTHING entry.
    int[][] states = new int[2][];
    int[] colors = new int[2];
    int i = 0;

    states[i] = STATE_SELECTED;
    // Selected views take the user's selected-and-pressed color.
    colors[i] = getAlphaColor(userColorStateList, STATE_SELECTED_PRESSED);
    i++;

    states[i] = StateSet.NOTHING;
    // Every other state falls back to the user's pressed color.
    colors[i] = getAlphaColor(userColorStateList, STATE_PRESSED);
    return new ColorStateList(states, colors);
  }

  /** Returns the color for the given states with its alpha doubled, at most 255. */
  public static int getAlphaColor(ColorStateList colorStateList, int[] stateSet) {
    final int color;
    if (colorStateList != null) {
      // If no entry matches the given states, the list's default color is used.
      color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
    } else {
      color = Color.TRANSPARENT;
    }
    // Doubling alpha strengthens the color, capped at 255. For example, alpha 64 becomes 128 and
    // alpha 200 becomes 255. A null list stays fully transparent, since 2 * 0 = 0.
    return ColorAlphaHelper.withAlpha(color, Math.min(2 * Color.alpha(color), 255));
  }
  /**
   * Validates Color State List based on the API level.
   *
   * @param colorStateList the state color list to be verified.
   * @return the verified color state list; If null is passed in, return the {@link ColorStateList}
   *     with a {@link Color#TRANSPARENT}.
   */
  public static ColorStateList validateColorStateList(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    int apiLevel = Build.VERSION.SDK_INT;
    // The check runs only on API 27 and below, and it only logs. The list is returned unchanged
    // either way.
    if (apiLevel <= 27) {
      int defaultAlpha = Color.alpha(colorStateList.getDefaultColor());
      int enabledPressedAlpha =
          Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT));

      // This warns when the default color is fully transparent while the enabled-and-pressed color
      // is not.
      if (defaultAlpha == 0 && enabledPressedAlpha != 0) {
        Log.w(
            TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }
    }
    return colorStateList;
  }

  /**
   * Checks whether the "enabled" state and at least one of the focused, pressed or hovered states
   * are included.
   *
   * @param states an array containing all states included in a {@link ColorStateList}
   * @return true if there is at least one "active" state and "enabled" state included in the
   *     assigned {@code states}.
   */
  public static boolean hasEnabledAndActiveState(int[] states) {
    boolean hasActiveState = false;
    boolean hasEnabledState = false;
    // Only the plain attribute ids count. Negated "not" states, stored as negative ids, never
    // match.
    for (int state : states) {
      if (state == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasActiveState = true;
      }
    }
    // Both kinds of state are required, so an empty array returns false.
    return hasEnabledState && hasActiveState;
  }
}
