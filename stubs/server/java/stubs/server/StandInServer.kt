// Stand-in for the app's backend server, which cannot be had here: a small HTTP server on this
// machine (127.0.0.1, a free port) that serves the paths of the app's Retrofit interfaces from the
// data files in stubs/server/data, records the progress and time on task it is sent, translates
// from a glossary (a text it does not know comes back as it was sent), and judges a writing answer
// and a pronunciation recording by simple rules of its own. README's start command runs it.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer(private val data: File = File("stubs/server/data")) {

    /** A request the server was sent to record: its path and body. */
    data class Recorded(val path: String, val body: String)

    val recorded = CopyOnWriteArrayList<Recorded>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    fun start(): StandInServer {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, """{"error": "${e.message}"}""")
            } finally {
                exchange.close()
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val body = exchange.requestBody.readBytes()
        if (exchange.requestMethod == "GET") {
            val file = listOf(File(data, "$path.json"), File(data, path)).firstOrNull { it.isFile }
            println("stand-in server: GET /$path ${if (file == null) "not found" else "from " + file.name}")
            if (file == null) respond(exchange, 404, """{"error": "not found"}""")
            // Data files name the media this server holds as {server}path, as its port changes each run.
            else if (file.name.endsWith(".json")) respond(exchange, 200, file.readText().replace("{server}", url))
            else respond(exchange, 200, file.readBytes(), URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
            return
        }
        when (path) {
            "api/activity_labs/progress", "api/activity_labs/quiz_progress", "api/time_on_task" -> {
                recorded.add(Recorded(path, String(body)))
                println("stand-in server: recorded $path ${String(body)}")
                respond(exchange, 200, "{}")
            }
            "api/translate" -> respond(exchange, 200, translate(Json.parseToJsonElement(String(body)).jsonObject).toString())
            "api/activity_labs/writing/answer" -> respond(exchange, 200, judgeWriting(Json.parseToJsonElement(String(body)).jsonObject).toString())
            "api/pronunciation/record" ->
                respond(exchange, 200, judgeRecording(multipart(exchange.requestHeaders.getFirst("Content-Type"), body)).toString())
            else -> respond(exchange, 404, """{"error": "not found"}""")
        }
    }

    /** Each text: the glossary's for its key in the target language, else the text as it was sent. */
    private fun translate(request: JsonObject): JsonElement {
        val language = request["target_language"]?.jsonPrimitive?.content
        val glossary = Json.parseToJsonElement(File(data, "glossary.json").readText()).jsonObject[language]?.jsonObject
        return buildJsonObject {
            putJsonObject("translations") {
                request["texts"]?.jsonArray?.forEach { input ->
                    val key = input.jsonObject["key"]?.jsonPrimitive?.content ?: return@forEach
                    val text = glossary?.get(key) ?: input.jsonObject["text"] ?: return@forEach
                    putJsonObject(key) { put("target_language_text", text) }
                }
            }
        }
    }

    /**
     * Grades an answer by its length, the variety of its words and how its sentences begin and end.
     */
    private fun judgeWriting(answer: JsonObject): JsonElement {
        val text = answer["answer"]?.jsonObject?.get("task_text")?.jsonPrimitive?.content.orEmpty()
        val words = Regex("[A-Za-z']+").findAll(text).map { it.value.lowercase() }.toList()
        val sentences = text.split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }
        val completion = (words.size / 10).coerceAtMost(10)
        val vocabulary = if (words.isEmpty()) 0 else (words.toSet().size * 10 / words.size).coerceAtMost(10)
        val wellFormed = sentences.count { it.first().isUpperCase() && it.last() in ".!?" }
        val grammar = if (sentences.isEmpty()) 0 else wellFormed * 10 / sentences.size
        val overall = when ((completion + vocabulary + grammar) / 3) {
            in 0..3 -> "Needs more work"
            else -> "Ok for your level"
        }
        fun section(score: Int, evaluation: String, suggestions: String) = buildJsonObject {
            put("score", "$score/10")
            put("evaluation", evaluation)
            put("suggestions", suggestions)
        }
        return buildJsonObject {
            putJsonObject("summary") {
                put("overall", overall)
                put("summary", "You wrote ${words.size} words in ${sentences.size} sentences.\n" +
                    "You used ${words.toSet().size} different words.")
            }
            put("task_completion", section(completion, "Your answer has ${words.size} words.", "Write at least 100 words."))
            put("vocabulary", section(vocabulary, "${words.toSet().size} of your ${words.size} words are different.", "Use new words instead of repeating the same ones."))
            put("grammatical_accuracy", section(grammar, "$wellFormed of ${sentences.size} sentences start with a capital and end with a full stop.", "Start each sentence with a capital letter and end it with a full stop."))
        }
    }

    /**
     * A recording counts as spoken when it holds at least MIN_RECORDING bytes; the stressed syllable
     * comes from stress.json, or is the word's first syllable.
     */
    private fun judgeRecording(parts: Map<String, ByteArray>): JsonElement {
        val keyword = parts["keyword"]?.let { String(it) }.orEmpty()
        val stress = Json.parseToJsonElement(File(data, "stress.json").readText()).jsonObject
        val syllable = stress[keyword.lowercase()]?.jsonPrimitive?.content
            ?: Regex("^[^aeiouy]*[aeiouy]+[^aeiouy]?", RegexOption.IGNORE_CASE).find(keyword)?.value ?: keyword
        return buildJsonObject {
            put("primary_stress_success", (parts["audio_file"]?.size ?: 0) >= MIN_RECORDING)
            put("primary_stress_syllable", JsonPrimitive(syllable))
        }
    }

    private fun multipart(contentType: String?, body: ByteArray): Map<String, ByteArray> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    private fun respond(exchange: HttpExchange, status: Int, body: String) =
        respond(exchange, status, body.toByteArray(), "application/json")

    private fun respond(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private companion object {
        const val MIN_RECORDING = 1024
    }
}
