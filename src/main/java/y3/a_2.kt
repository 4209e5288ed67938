package y3

import A3.n_2
import C3.c0
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Its descriptor carries the fixed serial name "kotlinx.serialization.ContextualSerializer"
 * together with kClass.
 */
class a_2(
    kClass: kotlin.jvm.internal.e,
    vararg typeArgumentsSerializers: KSerializer<*>
) : KSerializer<Any> {

    val kClass: kotlin.jvm.internal.e = kClass
    /**
     * toList copies the vararg array, so later writes to the caller's array do not show here.
     */
    val typeArgumentsSerializers: List<KSerializer<*>> = typeArgumentsSerializers.toList()
    override val descriptor: SerialDescriptor = A3.b_2(
        M.l.e(
            "kotlinx.serialization.ContextualSerializer",
            n_2.e,
            arrayOf<SerialDescriptor>(),
            A3.i_2(this, 11)
        ),
        kClass
    )

    override fun deserialize(decoder: Decoder): Any {
        // The serializer is resolved from the module; the class is reported as not registered when absent.
        @Suppress("UNCHECKED_CAST")
        val serializer = decoder.serializersModule.getContextual(kClass as kotlin.reflect.KClass<Any>, typeArgumentsSerializers)
            ?: c0.i(kClass)
        return decoder.decodeSerializableValue(serializer)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // The serializer is resolved from the module; the class is reported as not registered when absent.
        @Suppress("UNCHECKED_CAST")
        val serializer = encoder.serializersModule.getContextual(kClass as kotlin.reflect.KClass<Any>, typeArgumentsSerializers)
            ?: c0.i(kClass)
        encoder.encodeSerializableValue(serializer, value)
    }
}
