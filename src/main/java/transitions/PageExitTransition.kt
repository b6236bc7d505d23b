package transitions

import androidx.transition.Fade

/** How a page leaves when the next page opens over it: it fades out. */
class PageExitTransition : Fade(Fade.OUT)
