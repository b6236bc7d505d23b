/*
 * Holds the already-found views of a date picker sheet in public final fields, with a nested
 * ViewAvailabilityCardBinding for the calendar part. There is no inflate or bind method, so
 * whoever builds it must find every view first and pass each one to the constructor.
 */
package app.view;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jhu.findmyway2.databinding.ViewAvailabilityCardBinding;

public final class DatePickerSheetBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ViewAvailabilityCardBinding calendar;

    @NonNull
    public final DatePickerHeader header;

    @NonNull
    public final RecyclerView dayList;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final NestedScrollView scrollView;

    public DatePickerSheetBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ViewAvailabilityCardBinding calendar,
            @NonNull DatePickerHeader header,
            @NonNull RecyclerView dayList,
            @NonNull LinearLayout footer,
            @NonNull NestedScrollView scrollView
    ) {
        this.rootLayout = rootLayout;
        this.calendar = calendar;
        this.header = header;
        this.dayList = dayList;
        this.footer = footer;
        this.scrollView = scrollView;
    }
}
