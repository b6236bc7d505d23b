/*
 * Fetches a value from a subclass-supplied URL on the IO dispatcher and publishes it through
 * LiveData on the main thread. A subclass supplies the URL and the Retrofit call, and may override
 * the response hooks. When etagKey is set and a value is already held, the saved ETag is sent with
 * the request. A successful reply updates pollIntervalMillis, which a caller such as PollingLoop
 * reads between polls.
 */
package app.polling

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cache.AppConfigStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.Logger
import retrofit2.Call
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
abstract class PollingHelper<T>(
    protected val etagKey: String? = null) {

    var scope: Job? = null

    /**
     * Must be assigned before a poll that uses etagKey, because the ETag is read and saved through
     * it.
     */
    lateinit var sharedPreferencesStash: AppConfigStore

    var pollIntervalMillis = 60 * 1000L

    /**
     * Reads the LiveData's current value, so it reflects the last result set on the main thread.
     */
    val value: T?
        get() = result.value

    val result = MutableLiveData<T?>(null)

    var requestInProgress = true

    abstract suspend fun fetchUrl(): String?
    abstract fun fetch(url: String, etag: String?): Call<T?>

    fun observe(lifecycleOwner: LifecycleOwner?, observer: Observer<T?>) {
        if (lifecycleOwner != null) {
            result.observe(lifecycleOwner, observer)
        }
    }

    suspend fun poll() {
        val url = fetchUrl()
        // With no URL, the result is cleared on the caller's thread; LiveData.setValue requires
        // that thread to be the main thread.
        if (url == null) {
            result.setValue(null)
            return
        }
        withContext(Dispatchers.IO) {
            val previousValue = value
            try {
                // For example, on the first poll value is null, so no etag is sent and a full body
                // is requested.
                val etag = if (previousValue != null && etagKey != null) {
                    sharedPreferencesStash.getEtag(url, etagKey)
                } else null

                requestInProgress = true
                // Blocking execute is acceptable only because this runs on Dispatchers.IO.
                val response = fetch(url, etag).execute()
                requestInProgress = false

                withContext(Dispatchers.Main) {
                    onResponse(response)
                }
            } catch (e: Exception) {
                requestInProgress = false
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }
    }

    open val pollInterval: Long?
        get() = null

    @MainThread
    open fun onResponse(response: Response<T?>) {
        if (response.isSuccessful()) {
            if (etagKey != null) {
                sharedPreferencesStash.saveEtag(response, etagKey)
            }
            result.setValue(response.body())
            val pollInterval = pollInterval
            // A null pollInterval falls back to 60000 ms.
            pollIntervalMillis = pollInterval ?: 1 * 60 * 1000L
        } else {
            // Only 403 and 404 clear the result; other failures, such as a 304 reply to an ETag,
            // keep the previous value.
            when (response.raw().code) {
                403, 404 -> {
                    //Reset state
                    result.setValue(null)
                }
            }
        }
    }

    @MainThread
    open fun onError(e: Exception) {
        Logger.log(e)
        result.setValue(null)
    }
    
}
