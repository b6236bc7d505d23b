/*
 * Adapts one wrapped object to four roles: it saves a dashboard's scroll position, handles map
 * marker taps, passes created link URLs to a function, and posts gzip-compressed JSON requests.
 * Each method casts delegate to the type it needs, so a call meant for another role fails with
 * ClassCastException. send maps connection failures, write failures, redirects, non-200 codes and
 * a successful body to a ColorSaveContinuation.Response.
 */
package transport.cct

import androidx.core.widget.NestedScrollView

import dashboard2.DashboardFragment

import diagnostics.ViewFinder

import encoding.EncodeException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import jsonencoding.IndoorNavView

import logging.Logger

import app.map.ClusterMapFragment

import com.google.android.gms.maps.GoogleMap

import com.google.android.gms.maps.model.Marker

import payload.AppointmentClickListener
import payload.PlaceListAdapter

/**
 * Callback holder that forwards scroll, link, marker-click and upload calls to the wrapped object.
 */
class CctTransportBackend(val delegate: Any) : io.branch.referral.Branch.BranchLinkCreateListener, NestedScrollView.b_2, GoogleMap.OnMarkerClickListener {
    /** Stores the dashboard's current scroll position. */
    override fun a(view: NestedScrollView?, scrollY: Int) {
        // A bare cast smart-casts the val delegate for the next line; any other type throws
        // ClassCastException.
        delegate as DashboardFragment
        delegate.scrollPosition = scrollY
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        delegate as ClusterMapFragment
        Logger.debug("onMarkerClick")
        val position = marker.position
        delegate.selectItem(position, false)
        // The item is looked up by the same marker position that was just selected.
        delegate.onItemClickListener(delegate.itemsByPosition[position])
        // Returning true tells GoogleMap the tap is handled, so its default marker behaviour does
        // not run.
        return true
    }

    /**
     * The error argument is dropped; only url, which may be null, reaches the wrapped function.
     */
    override fun onLinkCreate(url: String?, error: io.branch.referral.BranchError?) {
        (delegate as (String?) -> Unit).invoke(url)
    }

    /** Posts the gzip-compressed JSON request and maps the outcome to a response. */
    fun send(param: Any?): Any {
        delegate as ColorSaveContinuation
        param as ColorSaveContinuation.Request
        ViewFinder.debug("CctTransportBackend", "Making request to: %s", param.url)
        val httpURLConnection = param.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
        // delegate.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = delegate.readTimeout
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed here; 301, 302 and 307 are returned below with their Location
        // so the caller decides.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        // Formats to "datatransport/3.0.0 android/".
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = param.apiKey
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use {
                    val config = delegate.encoder.config
                    val encoderContext = IndoorNavView(
                        BufferedWriter(OutputStreamWriter(it)),
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    encoderContext.write(param.payload)
                    encoderContext.finish()
                    // Flushing the BufferedWriter pushes its buffered text into the gzip stream
                    // before use closes that stream; without it the tail of the JSON would be
                    // lost.
                    encoderContext.output.flush()
                }
            }
        } catch (exception: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so they must
            // be caught before the IOException clause or they would map to 400.
            ViewFinder.error("CctTransportBackend", "Couldn't open connection, returning with 500", exception)
            return ColorSaveContinuation.Response(500, null, 0)
        } catch (exception: UnknownHostException) {
            ViewFinder.error("CctTransportBackend", "Couldn't open connection, returning with 500", exception)
            return ColorSaveContinuation.Response(500, null, 0)
        } catch (exception: EncodeException) {
            ViewFinder.error("CctTransportBackend", "Couldn't encode request, returning with 400", exception)
            return ColorSaveContinuation.Response(400, null, 0)
        } catch (exception: IOException) {
            ViewFinder.error("CctTransportBackend", "Couldn't encode request, returning with 400", exception)
            return ColorSaveContinuation.Response(400, null, 0)
        }
        // Only the write is inside the try; exceptions from here on propagate to the caller.
        val responseCode = httpURLConnection.getResponseCode()
        ViewFinder.log("Status Code: $responseCode")
        ViewFinder.log("Content-Type: " + httpURLConnection.getHeaderField("Content-Type"))
        ViewFinder.log("Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"))
        // The third Response value is 0 on every path except a parsed 200 body.
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            ColorSaveContinuation.Response(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0)
        } else if (responseCode != 200) {
            ColorSaveContinuation.Response(responseCode, null, 0)
        } else {
            httpURLConnection.getInputStream().use { inputStream ->
                var inputStream = inputStream
                // Input is decompressed only when the server labels it exactly "gzip"; otherwise
                // the raw stream is parsed.
                if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    inputStream = GZIPInputStream(inputStream)
                }
                inputStream.use { inputStream ->
                    val long = (PlaceListAdapter.parse(BufferedReader(InputStreamReader(inputStream))) as AppointmentClickListener).waitMillis
                    ColorSaveContinuation.Response(responseCode, null, long)
                }
            }
        }
    }
}
