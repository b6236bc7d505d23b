/*
 * Holds references to a place detail screen's title, subtitle, photo, address, hours, phone and
 * website views, plus an action button. It has no lookup or inflate method of its own; the caller
 * passes every view to the constructor, which stores twelve of them.
 */
package app.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bindings.AppBarBinding;

public final class PlaceDetailBinding {
  @NonNull
  public final TextView addressText;

  public final Button actionButton;

  @NonNull
  public final LinearLayout detailsRow;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout hoursRow;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView websiteText;

  /**
   * rootView, appBarLayout and scrollView are accepted but not stored, so no field reaches them.
   * Each other argument lands in the field of the same name.
   */
  public PlaceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull TextView addressText,
      @NonNull ImageView photoImage, @NonNull TextView hoursText,
      @NonNull LinearLayout hoursRow, @NonNull TextView phoneText,
      @NonNull ImageView phoneIcon, @NonNull TextView titleText,
      @NonNull LinearLayout detailsRow, @NonNull TextView websiteText,
      @NonNull ScrollView scrollView, @NonNull ImageView titleIcon,
      @NonNull TextView subtitleText, @NonNull Button actionButton) {
    this.actionButton = actionButton;
    this.addressText = addressText;
    this.detailsRow = detailsRow;
    this.phoneIcon = phoneIcon;
    this.phoneText = phoneText;
    this.hoursText = hoursText;
    this.hoursRow = hoursRow;
    this.photoImage = photoImage;
    this.titleText = titleText;
    this.titleIcon = titleIcon;
    this.subtitleText = subtitleText;
    this.websiteText = websiteText;
  }

}
