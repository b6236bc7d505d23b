package filter.specialty

import ui.filter.FilterListCallback

/**
 * View contract for the list of specialties
 */
interface SpecialtyFilterView : FilterListCallback<String>
