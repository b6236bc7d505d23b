/*
 * Hosts NorbeVikFragment, passing it the launching intent's extras and forwarding pause and resume
 * to it. Back either opens MainActivity or finishes with RESULT_OK and a slide-down exit.
 */
package com.prinelio.client.ui.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.prinelio.client.ui.main.MainActivity
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ActivityNorbeVikBinding
import dagger.hilt.android.AndroidEntryPoint
import app.norbevik.NorbeVikFragment
import com.bumptech.glide.Glide

@AndroidEntryPoint
class NorbeVikActivity : Hilt_NorbeVikActivity() {
    lateinit var binding: ActivityNorbeVikBinding
    private lateinit var norbeVikFragment: NorbeVikFragment

    override fun onBackPressed() {
        // With returnToDashboard true, MainActivity starts and this activity is not finished here.
        if (intent.extras?.getBoolean("returnToDashboard", false) == true) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            // An empty OK result; the exit uses no enter animation and push_out_down for leaving.
            setResult(Activity.RESULT_OK, Intent())
            super.onBackPressed()
            overridePendingTransition(0, R.anim.push_out_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNorbeVikBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // After recreation the fragment manager's existing fragment is reused; only a new one gets
        // the extras and is added.
        norbeVikFragment = (supportFragmentManager.findFragmentById(R.id.norbeVikFragmentContainer) as? NorbeVikFragment)
            ?: NorbeVikFragment()
            .apply {
                arguments = intent.extras
            }
            .also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.norbeVikFragmentContainer, it)
                    .commit()
            }
    }

    override fun onPause() {
        norbeVikFragment.run {
            // The fragment pauses before the activity's own onPause.
            onFragmentPause()
            super.onPause()
        }
    }

    /** The destination's arrival photo, shown in the navigation screen once the route ends. */
    fun showArrivalImage(arrivalImageUrl: String) {
        // Needs the fragment's view to exist, since it loads into the fragment's binding.
        Glide.with(this).load(arrivalImageUrl).into(norbeVikFragment.binding.navArrivalImageContainer.navArrivalImage)
    }

    override fun onResume() {
        super.onResume()
        // The fragment resumes after the activity's own onResume, the reverse of the pause order.
        norbeVikFragment.onFragmentResume()
    }
}
