// Stand-in for the ad exchange's bid server (an ad service the SDK's server-side bid units POST to;
// the config's unit setting "endpoint" points them here). It runs on this machine on the JDK's HTTP
// server: POST /bid answers a bid at the CPM [offers] holds for the request's "placement_id" when
// that reaches the request's "bid_floor", with [markup] as the ad and win/bill/loss notice URLs back
// at itself; otherwise no bid (HTTP 204). Every notice it gets is kept in [notices].
package bidserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

class BidServer(port: Int, private val markup: String) {
    val offers = HashMap<String, Double>()
    val notices = CopyOnWriteArrayList<String>()
    /** While down, notices go unanswered (the connection closes) and are kept as "missed". */
    @Volatile
    var down = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val base = "http://127.0.0.1:$port"

    init {
        server.createContext("/bid") { bid(it) }
        server.createContext("/notice") {
            if (down) {
                notices.add("missed " + it.requestURI.query)
                it.close()
            } else {
                notices.add(it.requestURI.query)
                answer(it, 200, "")
            }
        }
        server.start()
    }

    private fun bid(exchange: HttpExchange) {
        val body = exchange.requestBody.let {
            if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(it) else it
        }
        val request = JSONObject(body.bufferedReader().readText())
        val placement = request.optString("placement_id")
        val cpm = offers[placement]
        if (cpm == null || cpm < request.optDouble("bid_floor")) return answer(exchange, 204, "")
        val notice = "$base/notice?p=$placement&"
        val result = JSONObject().put("ecpm", cpm).put("request_id", markup)
            .put("nurl", notice + "win=\${AUCTION_PRICE}")
            .put("burl", notice + "bill=\${AUCTION_PRICE}")
            .put("lurl", notice + "loss=\${AUCTION_LOSS}&won=\${AUCTION_PRICE}")
        answer(exchange, 200, JSONObject().put("code", 1).put("bid_result", result).toString())
    }

    private fun answer(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun stop() = server.stop(0)
}
