// Stand-in for kotlinx.serialization's Json configuration classes (renamed package json): the
// settings of a Json format, its builder and the default format.
package json

enum class DiscriminatorMode { NONE, ALL_JSON_OBJECTS, POLYMORPHIC }

class JsonFormatSettings(
    val encodeDefaults: Boolean = false,
    val ignoreUnknownKeys: Boolean = false,
    val isLenient: Boolean = false,
    val allowStructuredMapKeys: Boolean = false,
    val prettyPrint: Boolean = false,
    val explicitNulls: Boolean = true,
    val prettyPrintIndent: String = "    ",
    val coerceInputValues: Boolean = false,
    val useArrayPolymorphism: Boolean = false,
    val classDiscriminator: String = "type",
    val allowSpecialFloatingPointValues: Boolean = false,
    val useAlternativeNames: Boolean = true,
    val namingStrategy: Any? = null,
    val decodeEnumsCaseInsensitive: Boolean = false,
    val allowTrailingComma: Boolean = false,
    val classDiscriminatorMode: DiscriminatorMode = DiscriminatorMode.POLYMORPHIC
)

open class JsonFormat(val settings: JsonFormatSettings, val module: Any?) {
    companion object {
        /**
         * Null module here, whereas the library's Json.Default holds an empty serializers module.
         */
        val Default = JsonFormat(JsonFormatSettings(), null)
    }
}

class JsonFormatImpl(settings: JsonFormatSettings, module: Any?) : JsonFormat(settings, module)

/**
 * Unlike JsonBuilder, this builder copies no existing format and has no build step, so no setting
 * checks run.
 */
class JsonFormatBuilder {
    var encodeDefaults = false
    var explicitNulls = true
    var ignoreUnknownKeys = false
    var isLenient = false
    var prettyPrint = false
    var prettyPrintIndent = "    "
    var coerceInputValues = false
    var classDiscriminator = "type"
    var classDiscriminatorMode = DiscriminatorMode.POLYMORPHIC
    var useAlternativeNames = true
    var namingStrategy: Any? = null
    var decodeEnumsCaseInsensitive = false
    var allowTrailingComma = false
    var allowSpecialFloatingPointValues = false
    var allowStructuredMapKeys = false
    var useArrayPolymorphism = false
    var module: Any? = null
}
