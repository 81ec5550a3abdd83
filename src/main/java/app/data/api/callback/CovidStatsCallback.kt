/*
 * Maps a CovidModel response into one CovidStats and a list of Covid entries for the CovidCallback
 * held by a CovidStatsHolder. Status 0 gives onCovidStatsLoaded. Other statuses and HTTP errors
 * give onFailure, with HTTP errors decoded into an ErrorResponse first, and transport failures
 * reach only onFinish.
 */
package app.data.api.callback

import api.response.CovidModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import com.miravio.darukhane.domain.Covid
import com.miravio.darukhane.domain.CovidDetail
import com.miravio.darukhane.domain.CovidStats
import com.miravio.darukhane.domain.StatData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CovidStatsCallback(val holder: CovidStatsHolder) : Callback<CovidModel> {
	
	override fun onResponse(call: Call<CovidModel>, response: Response<CovidModel>) {
		
		if (response.body() != null && response.isSuccessful) {
			
			val result = response.body()!!
			
			// status 0 means the server handled the request successfully
			if (result.covid.status == 0) {
				
				// The primary and secondary blocks become two StatData with the same six fields in
				// the same order. last_update and its jdate must be non-null, or !! throws here
				// before the listener is called.
				val stats = CovidStats(
					result.covid.data.stats.last_update!!.jdate!!,
					
					StatData(
						result.covid.data.stats.primary.cases,
						result.covid.data.stats.primary.newCases,
						result.covid.data.stats.primary.deaths,
						result.covid.data.stats.primary.newDeaths,
						result.covid.data.stats.primary.recovered,
						result.covid.data.stats.primary.newRecovered
					),
					
					StatData(
						result.covid.data.stats.secondary.cases,
						result.covid.data.stats.secondary.newCases,
						result.covid.data.stats.secondary.deaths,
						result.covid.data.stats.secondary.newDeaths,
						result.covid.data.stats.secondary.recovered,
						result.covid.data.stats.secondary.newRecovered
					)
				)
				
				val items = mutableListOf<Covid>()
				
				// Builds one Covid per item in server order. Each item's content must be non-null
				// and maps one-to-one onto CovidDetail title and description, so items with three
				// and zero content entries get details of size 3 and 0.
				for (model in result.covid.data.items) {
					val details = mutableListOf<CovidDetail>()
					
					for (item in model.content!!) {
						details.add(
							CovidDetail(
								item.title,
								item.description
							)
						)
					}
					
					items.add(
						Covid(model.title,
						      model.image_list,
						      model.image,
						      details
						)
					)
				}
				
				holder.listener?.onCovidStatsLoaded(stats, items)
				
			} else {
				holder.listener?.onFailure(
					result.covid.status,
					result.covid.message
				)
			}
			
		} else {
			
			// parse the error body sent by the server
			val converter = ApiClient.retrofit.responseBodyConverter<ErrorResponse>(
				ErrorResponse::class.java,
				arrayOf<Annotation>())
			
			// Falls back to a default ErrorResponse when the error body is absent, decodes to null
			// or cannot be read.
			val error = try {
				converter.convert(response.errorBody()!!)!!
			} catch (e: IOException) {
				e.printStackTrace()
				ErrorResponse()
			} catch (e: NullPointerException) {
				e.printStackTrace()
				ErrorResponse()
			}
			
			holder.listener?.onFailure(
				error.error.status,
				error.error.message
			)
		}
	}
	
	override fun onFailure(call: Call<CovidModel>, t: Throwable) {
		t.printStackTrace()
		
		holder.listener?.onFinish()
	}
}
