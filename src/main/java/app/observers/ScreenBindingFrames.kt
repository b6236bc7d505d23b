package app.observers

import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ScreenBinding

/**
 * ChangeDataFragment builds ScreenBinding positionally and passes its environmentApplyFrame as
 * contentLayout; this gives the apply frame back its name.
 */
val ScreenBinding.environmentApplyFrame: ConstraintLayout
    get() = contentLayout
