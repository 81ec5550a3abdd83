/*
 * Stand-in for the app's server (the base URL in app.network.ApiClient): the 12 endpoints of
 * app/remote/api on 127.0.0.1, speaking the app's protocol - the `secret` and `token` headers of
 * app.common.buildToken/buildSignedToken checked with the development keys of the native "keys"
 * library, the fields that app.mapper.ResponseMapper decrypts encrypted under md5(data key), the
 * JSON shapes of api/response - from its data file stand-in-data.json (beside this file).
 * It keeps issued device hashes, ratings, reports, views and every request received, in memory.
 * Standalone: see README (Stand-ins). In tests: StandInServer.start() ... url ... stop().
 */
package stubs.server

import api.request.Position
import api.response.CovidData
import api.response.CovidModel
import api.response.Covid
import api.response.DirectoryViewModel
import api.response.Get
import api.response.GetModel
import api.response.MapData
import api.response.MapModel
import api.response.MedicineItem
import api.response.MedicineViewModel
import api.response.Medicines
import api.response.MedicinesData
import api.response.MedicinesModel
import api.response.MedicinesSearchModel
import api.response.PharmacyItem
import api.response.PharmacyShare
import api.response.PharmacyType
import api.response.Rate
import api.response.RateModel
import api.response.Report
import api.response.ReportData
import api.response.ReportModel
import api.response.Search
import api.response.SearchData
import api.response.SearchModel
import api.response.Setup
import api.response.SetupModel
import api.response.Suggestion
import api.response.SuggestionData
import api.response.SuggestionItem
import api.response.SuggestionsModel
import api.response.View
import api.response.ZoomData
import app.common.encrypt
import app.common.md5
import app.remote.model.Error
import app.remote.model.ErrorResponse
import com.google.gson.Gson
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class StandInServer private constructor(private val http: HttpServer) {
    /** One request as received: path below the base URL, form (and query) fields, device hash of its token. */
    data class Received(val path: String, val form: Map<String, String>, val device: String?)

    private class Fail(val code: Int, msg: String) : Exception(msg)
    private class Pharm(val hash: String, val name: String, val type: Int, val plan: Int, val city: String,
                        val lat: Double, val long: Double, val address: String, val phone: String?,
                        val instagram: String?, val website: String?, val images: List<String>?,
                        val claimable: Boolean, val reportable: Boolean?)
    /** The data file; zoom distances are search radii in km; a medicine row is
     *  name_en, name_fa, brand_en, brand_fa, form, group, indication. */
    private class Seed(val showCovid: Boolean, val zooms: List<ZoomData>, val reasons: List<ReportData>,
                       val cities: List<String>, val types: List<PharmacyType>, val pharmacies: List<Pharm>,
                       val medicines: List<List<String>>, val covid: CovidData, val ads: List<SuggestionItem>)

    val url = "http://127.0.0.1:${http.address.port}$BASE"
    private val gson = Gson()
    private val seed = gson.fromJson(StandInServer::class.java.getResource("/stand-in-data.json")!!
            .readText().replace("{base}", url), Seed::class.java)
    private val medicines = seed.medicines.mapIndexed { i, m -> "m${i + 1}" to m }
    private val keys = KeyNDKRepositoryImpl()
    private val dataKey = md5(keys.getDataKey())

    val received = CopyOnWriteArrayList<Received>()
    /** identity (ANDROID_ID of the setup call) -> issued device hash */
    val devices = ConcurrentHashMap<String, String>()
    /** pharmacy hash -> (device hash -> stars) */
    val ratings = ConcurrentHashMap<String, MutableMap<String, Int>>()
    val reports = CopyOnWriteArrayList<Received>()
    /** pharmacy or medicine hash -> views */
    val views = ConcurrentHashMap<String, Int>()

    init {
        http.createContext(BASE) { handle(it) }
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix(BASE)
        try {
            if (path.startsWith("img/")) return image(ex, path)
            val f = form(ex.requestURI.rawQuery) + form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val secret = ex.requestHeaders.getFirst("secret")
            val device = if (path == "setup") null else device(ex.requestHeaders.getFirst("token"))
            received += Received(path, f, device)
            if (secret == null || runCatching { decrypt(payload(b64(secret), '0'), md5(keys.getSecretKey())) }
                            .getOrNull() != keys.getAppKey()) throw Fail(401, "invalid secret")
            if (path != "setup" && device !in devices.values) throw Fail(401, "invalid token")
            send(ex, 200, when ("${ex.requestMethod} $path") {
                "POST setup" -> setup(f)
                "POST covid19" -> CovidModel(Covid(0, "", seed.covid))
                "GET suggestions/search" -> SuggestionsModel(Suggestion(0, "", SuggestionData(seed.ads)))
                "POST map" -> map(f)
                "POST search" -> search(f)
                "POST directory/get" -> GetModel(Get(0, "", item(pharmacy(f))))
                "POST directory/view" -> DirectoryViewModel(View(0, "")).also { views.merge(pharmacy(f).hash, 1, Int::plus) }
                "POST directory/rate" -> {
                    val p = pharmacy(f)
                    val stars = f.int("rate").takeIf { it in 1..5 } ?: throw Fail(400, "invalid field rate")
                    f.double("lat"); f.double("long")
                    ratings.getOrPut(p.hash) { ConcurrentHashMap() }[device!!] = stars
                    RateModel(Rate(0, ""))
                }
                "POST directory/report" -> {
                    pharmacy(f)
                    if (seed.reasons.none { it.id == f.int("reason") }) throw Fail(400, "invalid field reason")
                    f.double("lat"); f.double("long")
                    reports += Received(path, f, device)
                    ReportModel(Report(0, "گزارش شما ثبت شد"))
                }
                "POST medicines" -> MedicinesModel(medicinePage(f, medicines))
                "POST medicines/search" -> f.text("keyword").let { k ->
                    MedicinesSearchModel(medicinePage(f, medicines.filter { m -> m.second.take(4).any { it.contains(k, true) } }))
                }
                "POST medicine/view" -> f.text("hash").let { h ->
                    if (medicines.none { it.first == h }) throw Fail(404, "no such medicine")
                    views.merge(h, 1, Int::plus)
                    MedicineViewModel(View(0, ""))
                }
                else -> throw Fail(404, "no such endpoint: ${ex.requestMethod} $path")
            })
        } catch (e: Fail) {
            send(ex, e.code, ErrorResponse(Error(e.code, e.message!!)))
        } catch (e: Exception) {
            send(ex, 500, ErrorResponse(Error(500, e.toString())))
        }
    }

    private fun setup(f: Map<String, String>): SetupModel {
        listOf("name", "manufacture", "resolution", "operator", "connection").forEach { f.text(it) }
        val hash = devices.computeIfAbsent(f.text("identity")) { md5(UUID.randomUUID().toString()) }
        return SetupModel(Setup(0, "", api.response.Data(hash, seed.zooms, seed.reasons, seed.showCovid)))
    }

    /** Pharmacies within the radius of the zoom level, nearest first; with none in reach, zoomout is
     *  the closest zoom whose radius reaches the nearest pharmacy. */
    private fun map(f: Map<String, String>): MapModel {
        val lat = f.double("lat")
        val long = f.double("long")
        val zoom = f.int("zoom")
        val near = seed.pharmacies.map { it to km(lat, long, it) }.sortedBy { it.second }
        val radius = seed.zooms.firstOrNull { zoom in it.min..it.max }?.distance ?: 0f
        val hits = near.filter { it.second <= radius }.map { it.first }
        val zoomOut = if (hits.isNotEmpty()) zoom
            else seed.zooms.filter { it.distance >= near[0].second }.maxOfOrNull { it.max } ?: seed.zooms.minOf { it.min }
        return MapModel(api.response.Map(0, "", MapData(seed.reasons, hits.map(::item), hits.size, zoomOut)))
    }

    /** type 1: pharmacy name contains keyword; type 2: in the city named by keyword. Nearest first
     *  when a position is sent. Suggestions: the cities whose names contain the keyword. */
    private fun search(f: Map<String, String>): SearchModel {
        val k = f.text("keyword")
        val found = when (f.int("type")) {
            1 -> seed.pharmacies.filter { it.name.contains(k, true) }
            2 -> seed.pharmacies.filter { it.city.equals(k, true) }
            else -> throw Fail(400, "invalid field type")
        }
        val pos = f["position"]?.let {
            runCatching { gson.fromJson(it, Position::class.java) }.getOrElse { throw Fail(400, "invalid field position") }
        }
        val list = if (pos == null) found else found.sortedBy { km(pos.lat, pos.long, it) }
        return SearchModel(Search(0, "", SearchData(page(f, list).map(::item), seed.cities.filter { it.contains(k, true) }, found.size)))
    }

    private fun medicinePage(f: Map<String, String>, all: List<Pair<String, List<String>>>) =
        Medicines(0, "", MedicinesData(page(f, all).map { (h, m) ->
            MedicineItem(h, enc(m[1]), enc(m[0]), enc(m[3]), enc(m[2]), enc("${m[0]} - ${m[1]}"), m[4], m[5], null, m[6],
                    null, null, null, null, null, null, null, null, null)
        }, all.size))

    private fun <T> page(f: Map<String, String>, all: List<T>): List<T> {
        val from = f.int("from")
        val limit = f.int("limit")
        if (from < 0 || limit < 1) throw Fail(400, "invalid paging")
        return all.drop(from).take(limit)
    }

    private fun item(p: Pharm): PharmacyItem {
        val stars = ratings[p.hash]?.values
        val link = "${url}p/${p.hash}"
        return PharmacyItem(enc(p.name), seed.types.first { it.id == p.type }, p.plan, p.images ?: emptyList(), p.website,
                p.instagram?.let(::enc), enc(p.address), p.phone?.let(::enc), enc(p.lat.toString()), enc(p.long.toString()),
                if (stars.isNullOrEmpty()) -1f else (stars.average() * 10).roundToInt() / 10f, p.hash,
                PharmacyShare(enc("${p.name}\n${p.address}\n$link"), enc(link)), p.claimable, p.reportable ?: true, 0)
    }

    private fun pharmacy(f: Map<String, String>) =
        f.text("hash").let { h -> seed.pharmacies.firstOrNull { it.hash == h } ?: throw Fail(404, "no such pharmacy") }

    private fun enc(s: String) = encrypt(s, dataKey)

    /** The device hash a token carries: b64(prefix16 + b64(<seconds> "1" encrypt(hash, prefix + md5(tokenKey)[0,16)))). */
    private fun device(token: String?) = token?.let {
        runCatching { val t = b64(it); decrypt(payload(b64(t.substring(16)), '1'), t.substring(0, 16) + md5(keys.getTokenKey()).substring(0, 16)) }.getOrNull()
    }

    /** Drops the leading "<unix seconds><marker>" of a header; the payload after it starts with a letter. */
    private fun payload(s: String, marker: Char): String {
        val n = s.takeWhile { it.isDigit() }.length
        require(n > 1 && s[n - 1] == marker)
        return s.substring(n)
    }

    /** Reverses app.common.encrypt: b64(iv16 + separator + b64(b64(AES-CBC-PKCS5))). */
    private fun decrypt(s: String, key: String): String {
        val w = b64(s)
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(w.substring(0, 16).toByteArray()))
        return String(c.doFinal(Base64.getDecoder().decode(b64(w.substring(17)))), Charsets.UTF_8)
    }

    private fun b64(s: String) = String(Base64.getDecoder().decode(s), Charsets.UTF_8)

    private fun form(s: String?) = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val kv = it.split('=', limit = 2).map { p -> URLDecoder.decode(p, "UTF-8") }
        kv[0] to kv.getOrElse(1) { "" }
    }

    private fun Map<String, String>.text(k: String) = this[k]?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "missing field $k")
    private fun Map<String, String>.int(k: String) = text(k).toIntOrNull() ?: throw Fail(400, "invalid field $k")
    private fun Map<String, String>.double(k: String) = text(k).toDoubleOrNull() ?: throw Fail(400, "invalid field $k")

    private fun km(lat: Double, long: Double, p: Pharm): Double {
        fun rad(d: Double) = Math.toRadians(d)
        val h = sin(rad(p.lat - lat) / 2).pow(2) + cos(rad(lat)) * cos(rad(p.lat)) * sin(rad(p.long - long) / 2).pow(2)
        return 12742 * asin(sqrt(h))
    }

    /** The images the data file names: one solid colour each, told apart by name. */
    private fun image(ex: HttpExchange, name: String) {
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        img.setRGB(0, 0, 96, 96, IntArray(96 * 96) { name.hashCode() or 0x404040 }, 0, 96)
        reply(ex, 200, "image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, body: Any) =
        reply(ex, code, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    private fun reply(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The path of the base URL in app.network.ApiClient. */
        const val BASE = "/api/v1/"

        /** Starts on 127.0.0.1 at [port]; 0 takes any free port (see [url]). */
        fun start(port: Int = 0) = StandInServer(
                HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)).also { it.http.start() }

        @JvmStatic
        fun main(args: Array<String>) {
            println("Stand-in server at " + start(args.firstOrNull()?.toIntOrNull() ?: 8080).url)
        }
    }
}
