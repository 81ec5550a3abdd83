// Stand-in for androidx ads-identifier (AdvertisingIdClient, AdvertisingIdInfo): a provider is a
// system app's service for the GET_AD_ID action; none can be reached from here, so the id lookup
// fails and callers go on without an advertising id.
package androidx.ads.identifier

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class AdvertisingIdInfo internal constructor(val id: String)

object AdvertisingIdClient {
    @JvmStatic
    fun isAdvertisingIdProviderAvailable(context: Context) =
        context.packageManager.queryIntentServices(
            Intent("androidx.ads.identifier.provider.GET_AD_ID"), PackageManager.MATCH_SYSTEM_ONLY).isNotEmpty()

    /**
     * Fails even when a provider is found above, unlike the androidx client, which connects to
     * that provider and completes with its id.
     */
    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): ListenableFuture<AdvertisingIdInfo> =
        FailedFuture(IllegalStateException("No advertising id provider can be reached"))

    private class FailedFuture<V>(private val cause: Throwable) : ListenableFuture<V> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get(): V = throw ExecutionException(cause)
        override fun get(timeout: Long, unit: TimeUnit): V = get()
    }
}
