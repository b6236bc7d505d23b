/*
 * Gives the search debug screen its search repository.
 */
package com.prinelio.client.ui.debug.search

import app.cache.SearchRepository

import com.prinelio.client.ui.base.BasePresenter

class SearchDebugPresenter(
        val searchRepository: SearchRepository,
) : BasePresenter<Any>()
