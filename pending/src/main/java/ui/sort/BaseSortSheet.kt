package ui.sort

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the sort option sheet: a bottom sheet dialog (its injector has nothing to fill).
 */
abstract class BaseSortSheet : BottomSheetDialogFragment()
