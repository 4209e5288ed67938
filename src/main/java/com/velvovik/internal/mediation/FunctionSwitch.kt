/*
 * Packs several unrelated two-argument operations into one TwoArgFunction, and the constructor's
 * kind picks which one each invoke call runs. Most branches treat acc as a running accumulator and
 * element as the next item, then return the updated accumulator, while kind 0 compares two
 * requests.
 */
package com.velvovik.internal.mediation

import builtins.Nullables
import com.velvovik.internal.content.AdRequest2
import com.facebook.appevents.g
import context.ContextElement
import context.ExecutionContext
import functions.TwoArgFunction
import modules.EmptyModule
import reflect.TypeClass
import serializers.TypeArgumentProvider
import threadcontext.ThreadBoundElement
import threadcontext.ThreadStateHolder

class FunctionSwitch(@JvmField val kind: Int) : TwoArgFunction {

    override fun invoke(acc: Any?, element: Any?): Any? {
        return when (kind) {
            // Orders requests by price, highest first: if first costs 1.5 and second costs 2.0,
            // then 2.0.compareTo(1.5) is positive. A null on either side counts as a tie.
            0 -> {
                val first = acc as AdRequest2?
                val second = element as AdRequest2?
                if (first != null && second != null) second.price.compareTo(first.price) else 0
            }
            1 -> acc as Boolean
            2, 3 -> (acc as ExecutionContext).plus(element as ContextElement)
            4 -> (acc as Int) + 1
            // Counts thread-bound elements. A non-Int accumulator starts the count at 1, and a
            // count of 0 is replaced by the element itself. Any other element leaves acc
            // unchanged.
            5 -> if (element is ThreadBoundElement) (acc as? Int ?: 1).let { if (it == 0) element else it + 1 } else acc
            6 -> (acc as ThreadBoundElement?) ?: (element as? ThreadBoundElement)
            // Stores each thread-bound element's returned value and the element itself at the same
            // index, then advances the index, so both arrays need room for every such element.
            7 -> {
                val state = acc as ThreadStateHolder
                if (element is ThreadBoundElement) {
                    val value = element.updateThreadContext(state.context)
                    val index = state.index
                    state.values[index] = value
                    state.index = index + 1
                    state.elements[index] = element
                }
                state
            }
            8 -> {
                val clazz = acc as TypeClass
                val types = element as List<*>
                val serializers = g.t(EmptyModule.INSTANCE, types, true)!!
                g.m(clazz, serializers, TypeArgumentProvider(types, 0))
            }
            else -> {
                val clazz = acc as TypeClass
                val types = element as List<*>
                val serializers = g.t(EmptyModule.INSTANCE, types, true)!!
                val serializer = g.m(clazz, serializers, TypeArgumentProvider(types, 1))
                if (serializer != null) Nullables.nullable(serializer) else null
            }
        }
    }
}
