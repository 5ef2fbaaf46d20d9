package app.backdoor.flags.core.network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** The flag server's client; the JVM system property api.base.url points it elsewhere. */
object ApiClient {
    @JvmField
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "http://challenge-site.example/"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
