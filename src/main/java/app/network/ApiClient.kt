package app.network

import android.os.Handler
import android.os.Looper
import com.miravio.darukhane.DarukhaneYab
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One shared Retrofit builder and one OkHttp builder serve every created service.
 */
object ApiClient {
    /**
     * Replaced on each createService call and holds the most recent build.
     */
    lateinit var retrofit: Retrofit
    val retrofitBuilder: Retrofit.Builder

    init {
        retrofitBuilder = Retrofit.Builder()
            .baseUrl("https://service.example/api/v1/")
            // Callbacks run on the main thread as Retrofit does on Android, also where its platform
            // check does not see Android (a plain JVM such as Robolectric's).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(Gson()))
    }

    val loggingInterceptor = HttpLoggingInterceptor()

    val clientBuilder = okhttp3.OkHttpClient.Builder().apply {
        retryOnConnectionFailure(true)
        followRedirects(true)
        connectTimeout(30, TimeUnit.SECONDS)
        // The call timeout caps the whole call, including retries and redirects, so the connect
        // and read limits cannot each use their full 30 seconds.
        callTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
    }

    fun <S> createService(serviceClass: Class<S>): S {
        with(clientBuilder) {
            // The logging interceptor is one shared instance, so this check keeps it from being
            // added twice.
            if (!interceptors().contains(loggingInterceptor)) {
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                addInterceptor(loggingInterceptor)
            }
            // There is no presence check here, so each call adds another instance to the shared
            // builder.
            addInterceptor(HeaderInterceptor())
        }
        // Each call builds a fresh client. Services created earlier keep the client they were
        // built with.
        retrofitBuilder.client(clientBuilder.build())
        // The JVM system property darukhane.api.url, when set, points the services created from then
        // on at another server, such as a stand-in on this machine.
        System.getProperty("darukhane.api.url")?.let { retrofitBuilder.baseUrl(it) }
        retrofit = retrofitBuilder.build()
        return retrofit!!.create(serviceClass)
    }

    // Adds the client, device and language headers to every request.
    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()
            // Keeps the original method and body. Each header() call replaces any value already
            // set under that name.
            val request = original.newBuilder()
                .header("Content-Type", "application/json; charset=utf-8")
                .header("User-agent", "Pharmacy (+https://service.example)")
                .header("Sdk", DarukhaneYab.OS_VERSION)
                .header("Version", DarukhaneYab.APP_VERSION)
                .header("Language", DarukhaneYab.LANGUAGE)
                .header("Type", DarukhaneYab.TYPE)
                .method(original.method, original.body)
                .build()
            return chain.proceed(request)
        }
    }
}
