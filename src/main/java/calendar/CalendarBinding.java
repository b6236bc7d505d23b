// Generated-form view binding for R.layout.calendar.
package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds the calendar layout's LinearLayout root with its month label, previous and next buttons
 * and the day list, each resolved once in bind so callers use fields instead of repeated
 * findViewById calls.
 */
public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appointmentDaysList;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  private CalendarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appointmentDaysList,
      @NonNull TextView monthText, @NonNull ImageButton nextButton,
      @NonNull ImageButton previousButton) {
    this.rootView = rootView;
    this.appointmentDaysList = appointmentDaysList;
    this.monthText = monthText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attachment is done by hand below, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before the search. A break therefore leaves id naming the first
    // absent view in lookup order, and the code after the block builds the error from it.
    missingId: {
      id = R.id.appointmentDaysList;
      // The search covers the root's descendants but not the root itself. The assignment casts to
      // the field type, so a view of another class under this id throws ClassCastException.
      RecyclerView appointmentDaysList = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDaysList == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, as getRoot promises.
      return new CalendarBinding((LinearLayout) rootView, appointmentDaysList, monthText,
          nextButton, previousButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
