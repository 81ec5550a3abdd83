/*
 * Decodes a JSON array string into a list of strings using the default Json instance.
 */
package app.data.dao

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class JsonListConverter {
    fun fromStringList(names: String): List<String> {
        return Json.decodeFromString(names)
    }
}
