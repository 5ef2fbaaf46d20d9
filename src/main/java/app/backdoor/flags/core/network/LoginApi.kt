/*
 * Declares the flag request, GET flag.php?task=<id>, whose raw body arrives as an Observable.
 */
package app.backdoor.flags.core.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface LoginApi {
    @GET("flag.php")
    fun checkFlag(@Query("task") task: String): Observable<ResponseBody>
}
