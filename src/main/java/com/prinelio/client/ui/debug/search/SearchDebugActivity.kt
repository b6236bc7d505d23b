/*
 * Shows a debug screen for the current search query: for each recent bigram in the search
 * repository it asks the native search for debug results by that bigram's index and sorts them
 * with DebugResultRankComparator. It then shows one group per bigram in a list, under a header
 * with the query phrase and the group count. onCreate attaches the presenter first because the
 * repository is read through it.
 */
package com.prinelio.client.ui.debug.search

import android.os.Bundle

import app.search.debug.SearchDebugResultsAdapter

import analytics.AnalyticsManager

import com.prinelio.client.data.model.local.search.SearchDebugResult

import com.jhu.findmyway2.R

import databinding.ActivitySearchDebugBinding

import extensions.fixItemSpace

import app.cache.DebugResultRankComparator

class SearchDebugActivity : Hilt_SearchDebugActivity() {
  lateinit var presenter: SearchDebugPresenter
  lateinit var binding: ActivitySearchDebugBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySearchDebugBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.toolbar.setTitleText(R.string.debug_results)
    binding.toolbar.showUpButton()
    binding.searchDebugList.fixItemSpace()

    presenter.attachView(this)
    val searchRepository = presenter.searchRepository
    // With no search query the list is empty and the title blank, so the count reads zero; with a
    // query and three recent bigrams it holds three groups.
    val pivot =
        searchRepository.searchQuery?.let { query ->
          searchRepository.recentBigrams.map { (index, bigram) ->
            SearchDebugResult(
                bigram,
                searchRepository.searchNative
                    .debugResult(query, index)
                    .sortedWith(DebugResultRankComparator()))
          }
        }
            ?: emptyList()
    showResults(searchRepository.searchQuery?.phrase ?: "", pivot)
  }

  override fun onResume() {
    super.onResume()
    AnalyticsManager.trackScreen("Debug")
  }

  /**
   * Each call replaces the adapter, so the view always shows only the latest results.
   */
  fun showResults(title: String, results: List<SearchDebugResult>) {
    binding.searchDebugTitle.text = title
    // The count is the number of bigram groups, not the total of their debug results; the string
    // needs one integer placeholder.
    binding.searchDebugResultCount.text =
        getString(R.string.search_debug_result_count).format(results.size)
    binding.searchDebugList.adapter = SearchDebugResultsAdapter(results)
    binding.searchDebugList.setHasFixedSize(true)
  }
}
