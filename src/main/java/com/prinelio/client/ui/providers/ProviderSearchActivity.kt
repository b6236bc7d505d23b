/*
 * Hosts a single StartFragment in the fragment container and replaces whatever the container held
 * on each creation. The fragment is created in onCreate, before either lifecycle callback touches
 * it. onPause sets the fragment's N flag, and onResume asks the fragment to queue its resume
 * action.
 */
package com.prinelio.client.ui.providers

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import ui.home.StartFragment

@AndroidEntryPoint
class ProviderSearchActivity : Hilt_ProviderSearchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setupExitTransition()

        super.onCreate(savedInstanceState)
        val frameLayout = layoutInflater.inflate(R.layout.view_fragment_container, null, false) as FragmentContainerView
        setContentView(frameLayout)
        fragment = StartFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    lateinit var fragment: StartFragment

    override fun onPause() {
        fragment.N = true

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        fragment.queueResumeAction()
    }
}
