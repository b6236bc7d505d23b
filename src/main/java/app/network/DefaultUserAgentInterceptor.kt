/*
 * Applies the parent's User-Agent and accept-language headers without adding authorization.
 */
package app.network

import android.content.Context

class DefaultUserAgentInterceptor (appContext: Context
                                   ) : UserAgentInterceptor(appContext) {

}
