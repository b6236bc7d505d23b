// Generated-form view binding for R.layout.fragment_debug.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jhu.findmyway2.R;

/**
 * Binds the debug layout: a ScrollView root exposed through thirty-one public view fields. These
 * cover pcap mode and status controls, location, region, site and environment text, log and crash
 * buttons, and a debug mode switch. Every field is required, and bind rejects a layout missing any
 * of them.
 */
public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so the divider may be any view class. bind checks only that it is
   * present.
   */
  @NonNull
  public final View availabilityDivider;

  @NonNull
  public final ImageView changePcapArrow;

  @NonNull
  public final TextView changePcapText;

  /**
   * Declared as a LinearLayout rather than a Button. The lookup fails with a ClassCastException if
   * the view with this ID is of another class.
   */
  @NonNull
  public final LinearLayout changePcapsButton;

  @NonNull
  public final TextView coreLocationText;

  @NonNull
  public final Button crashAppButton;

  @NonNull
  public final SwitchMaterial debugModeSwitch;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ScrollView debugScrollView;

  @NonNull
  public final Button debugUploadLogsButton;

  @NonNull
  public final TextView debugVersionText;

  @NonNull
  public final LinearLayout environmentCell;

  @NonNull
  public final TextView environmentText;

  @NonNull
  public final CheckBox forcePcapRestart;

  @NonNull
  public final TextView indoorLocationText;

  @NonNull
  public final Button minoTroButton;

  @NonNull
  public final TextView norviZoSetting;

  @NonNull
  public final TextView pcapMetaDataText;

  @NonNull
  public final RadioButton pcapModeCapture;

  /**
   * The radio group and the three pcap mode radio buttons are bound as independent fields. This
   * class does not link their checked state.
   */
  @NonNull
  public final RadioGroup pcapModeGroup;

  @NonNull
  public final RadioButton pcapModeOff;

  @NonNull
  public final RadioButton pcapModePlayback;

  @NonNull
  public final TextView pcapStatus2ndRowLabel;

  @NonNull
  public final TextView pcapStatus2ndRowText;

  @NonNull
  public final TextView pcapStatus3rdRowLabel;

  @NonNull
  public final TextView pcapStatus3rdRowText;

  @NonNull
  public final Button pcapStatusSwitch;

  @NonNull
  public final TextView pcapStatusText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final Button setPCAPMetadata;

  @NonNull
  public final TextView siteText;

  @NonNull
  public final Button viewLogsButton;

  /**
   * Parameters follow the field names in sorted order, and many of them share a type. Swapping two
   * TextView arguments would still compile and silently bind the wrong view. The root is passed
   * twice, once as rootView and once as debugScrollView.
   */
  private FragmentDebugBinding(@NonNull ScrollView rootView, @NonNull View availabilityDivider,
      @NonNull ImageView changePcapArrow, @NonNull TextView changePcapText,
      @NonNull LinearLayout changePcapsButton, @NonNull TextView coreLocationText,
      @NonNull Button crashAppButton, @NonNull SwitchMaterial debugModeSwitch,
      @NonNull ScrollView debugScrollView, @NonNull Button debugUploadLogsButton,
      @NonNull TextView debugVersionText, @NonNull LinearLayout environmentCell,
      @NonNull TextView environmentText, @NonNull CheckBox forcePcapRestart,
      @NonNull TextView indoorLocationText, @NonNull Button minoTroButton,
      @NonNull TextView norviZoSetting, @NonNull TextView pcapMetaDataText,
      @NonNull RadioButton pcapModeCapture, @NonNull RadioGroup pcapModeGroup,
      @NonNull RadioButton pcapModeOff, @NonNull RadioButton pcapModePlayback,
      @NonNull TextView pcapStatus2ndRowLabel, @NonNull TextView pcapStatus2ndRowText,
      @NonNull TextView pcapStatus3rdRowLabel, @NonNull TextView pcapStatus3rdRowText,
      @NonNull Button pcapStatusSwitch, @NonNull TextView pcapStatusText,
      @NonNull TextView regionText, @NonNull Button setPCAPMetadata, @NonNull TextView siteText,
      @NonNull Button viewLogsButton) {
    this.rootView = rootView;
    this.availabilityDivider = availabilityDivider;
    this.changePcapArrow = changePcapArrow;
    this.changePcapText = changePcapText;
    this.changePcapsButton = changePcapsButton;
    this.coreLocationText = coreLocationText;
    this.crashAppButton = crashAppButton;
    this.debugModeSwitch = debugModeSwitch;
    this.debugScrollView = debugScrollView;
    this.debugUploadLogsButton = debugUploadLogsButton;
    this.debugVersionText = debugVersionText;
    this.environmentCell = environmentCell;
    this.environmentText = environmentText;
    this.forcePcapRestart = forcePcapRestart;
    this.indoorLocationText = indoorLocationText;
    this.minoTroButton = minoTroButton;
    this.norviZoSetting = norviZoSetting;
    this.pcapMetaDataText = pcapMetaDataText;
    this.pcapModeCapture = pcapModeCapture;
    this.pcapModeGroup = pcapModeGroup;
    this.pcapModeOff = pcapModeOff;
    this.pcapModePlayback = pcapModePlayback;
    this.pcapStatus2ndRowLabel = pcapStatus2ndRowLabel;
    this.pcapStatus2ndRowText = pcapStatus2ndRowText;
    this.pcapStatus3rdRowLabel = pcapStatus3rdRowLabel;
    this.pcapStatus3rdRowText = pcapStatus3rdRowText;
    this.pcapStatusSwitch = pcapStatusSwitch;
    this.pcapStatusText = pcapStatusText;
    this.regionText = regionText;
    this.setPCAPMetadata = setPCAPMetadata;
    this.siteText = siteText;
    this.viewLogsButton = viewLogsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so inflate returns the layout root. If inflate attached, it would
    // return the parent, and the ScrollView casts in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView whose descendants carry all thirty IDs searched below. Otherwise
   * the call throws, either ClassCastException for the root or NullPointerException for a missing
   * child.
   */
  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the field order, and each sets id first. For example, if the first seven
    // views are found but debugUploadLogsButton is not, the block exits with id equal to
    // R.id.debugUploadLogsButton, and the later views are never searched.
    missingId: {
      id = R.id.availabilityDivider;
      // Returns the first descendant of rootView with this ID, or null if there is none.
      View availabilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (availabilityDivider == null) {
        break missingId;
      }

      id = R.id.changePcapArrow;
      ImageView changePcapArrow = ViewBindings.findChildViewById(rootView, id);
      if (changePcapArrow == null) {
        break missingId;
      }

      id = R.id.changePcapText;
      TextView changePcapText = ViewBindings.findChildViewById(rootView, id);
      if (changePcapText == null) {
        break missingId;
      }

      id = R.id.changePcapsButton;
      LinearLayout changePcapsButton = ViewBindings.findChildViewById(rootView, id);
      if (changePcapsButton == null) {
        break missingId;
      }

      id = R.id.coreLocationText;
      TextView coreLocationText = ViewBindings.findChildViewById(rootView, id);
      if (coreLocationText == null) {
        break missingId;
      }

      id = R.id.crashAppButton;
      Button crashAppButton = ViewBindings.findChildViewById(rootView, id);
      if (crashAppButton == null) {
        break missingId;
      }

      id = R.id.debugModeSwitch;
      SwitchMaterial debugModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugModeSwitch == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, because findChildViewById searches only
      // beneath rootView and would not match the root itself. A root that is not a ScrollView
      // throws a ClassCastException at this point, before the remaining views are checked.
      ScrollView debugScrollView = (ScrollView) rootView;

      id = R.id.debugUploadLogsButton;
      Button debugUploadLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (debugUploadLogsButton == null) {
        break missingId;
      }

      id = R.id.debugVersionText;
      TextView debugVersionText = ViewBindings.findChildViewById(rootView, id);
      if (debugVersionText == null) {
        break missingId;
      }

      id = R.id.environmentCell;
      LinearLayout environmentCell = ViewBindings.findChildViewById(rootView, id);
      if (environmentCell == null) {
        break missingId;
      }

      id = R.id.environmentText;
      TextView environmentText = ViewBindings.findChildViewById(rootView, id);
      if (environmentText == null) {
        break missingId;
      }

      id = R.id.forcePcapRestart;
      CheckBox forcePcapRestart = ViewBindings.findChildViewById(rootView, id);
      if (forcePcapRestart == null) {
        break missingId;
      }

      id = R.id.indoorLocationText;
      TextView indoorLocationText = ViewBindings.findChildViewById(rootView, id);
      if (indoorLocationText == null) {
        break missingId;
      }

      id = R.id.minoTroButton;
      Button minoTroButton = ViewBindings.findChildViewById(rootView, id);
      if (minoTroButton == null) {
        break missingId;
      }

      id = R.id.norviZoSetting;
      TextView norviZoSetting = ViewBindings.findChildViewById(rootView, id);
      if (norviZoSetting == null) {
        break missingId;
      }

      id = R.id.pcapMetaDataText;
      TextView pcapMetaDataText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMetaDataText == null) {
        break missingId;
      }

      id = R.id.pcapModeCapture;
      RadioButton pcapModeCapture = ViewBindings.findChildViewById(rootView, id);
      if (pcapModeCapture == null) {
        break missingId;
      }

      // Lookups follow ID name order, so the group is searched between pcapModeCapture and
      // pcapModeOff. This order decides which ID a failure reports.
      id = R.id.pcapModeGroup;
      RadioGroup pcapModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (pcapModeGroup == null) {
        break missingId;
      }

      id = R.id.pcapModeOff;
      RadioButton pcapModeOff = ViewBindings.findChildViewById(rootView, id);
      if (pcapModeOff == null) {
        break missingId;
      }

      id = R.id.pcapModePlayback;
      RadioButton pcapModePlayback = ViewBindings.findChildViewById(rootView, id);
      if (pcapModePlayback == null) {
        break missingId;
      }

      id = R.id.pcapStatus2ndRowLabel;
      TextView pcapStatus2ndRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (pcapStatus2ndRowLabel == null) {
        break missingId;
      }

      id = R.id.pcapStatus2ndRowText;
      TextView pcapStatus2ndRowText = ViewBindings.findChildViewById(rootView, id);
      if (pcapStatus2ndRowText == null) {
        break missingId;
      }

      id = R.id.pcapStatus3rdRowLabel;
      TextView pcapStatus3rdRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (pcapStatus3rdRowLabel == null) {
        break missingId;
      }

      id = R.id.pcapStatus3rdRowText;
      TextView pcapStatus3rdRowText = ViewBindings.findChildViewById(rootView, id);
      if (pcapStatus3rdRowText == null) {
        break missingId;
      }

      id = R.id.pcapStatusSwitch;
      Button pcapStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pcapStatusSwitch == null) {
        break missingId;
      }

      id = R.id.pcapStatusText;
      TextView pcapStatusText = ViewBindings.findChildViewById(rootView, id);
      if (pcapStatusText == null) {
        break missingId;
      }

      id = R.id.regionText;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.setPCAPMetadata;
      Button setPCAPMetadata = ViewBindings.findChildViewById(rootView, id);
      if (setPCAPMetadata == null) {
        break missingId;
      }

      id = R.id.siteText;
      TextView siteText = ViewBindings.findChildViewById(rootView, id);
      if (siteText == null) {
        break missingId;
      }

      id = R.id.viewLogsButton;
      Button viewLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewLogsButton == null) {
        break missingId;
      }

      // By now the cast of the root already succeeded when debugScrollView was set, so this second
      // cast cannot fail.
      return new FragmentDebugBinding((ScrollView) rootView, availabilityDivider, changePcapArrow,
          changePcapText, changePcapsButton, coreLocationText, crashAppButton, debugModeSwitch,
          debugScrollView, debugUploadLogsButton, debugVersionText, environmentCell,
          environmentText, forcePcapRestart, indoorLocationText, minoTroButton, norviZoSetting,
          pcapMetaDataText, pcapModeCapture, pcapModeGroup, pcapModeOff, pcapModePlayback,
          pcapStatus2ndRowLabel, pcapStatus2ndRowText, pcapStatus3rdRowLabel, pcapStatus3rdRowText,
          pcapStatusSwitch, pcapStatusText, regionText, setPCAPMetadata, siteText, viewLogsButton);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
