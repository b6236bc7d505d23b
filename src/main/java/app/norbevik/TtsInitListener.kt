/*
 * Sets the fragment's speech engine to the device default locale once initialization succeeds; any
 * other status leaves the language unchanged.
 */
package app.norbevik

import android.speech.tts.TextToSpeech
import java.util.Locale

class TtsInitListener(
    private val fragment: NorbeVikFragment
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            fragment.textToSpeech.setLanguage(Locale.getDefault())
        }
    }
}
