/*
 * Lazily walks a pipeline's units and yields those of the given network type that have a positive
 * weight at their own index in at least one weights row. The next match is found ahead of time, so
 * hasNext() is a null check.
 */
package com.velvovik.internal.content

import com.velvovik.internal.main.AdPipeline
import com.velvovik.internal.mediation.UnitConfig

internal class ImpressionIterator(private val pipeline: AdPipeline?, private val networkType: Int) :
    Iterator<UnitConfig> {
    private var index = 0
    private var unit: UnitConfig? = null

    init {
        advance()
    }

    private fun advance() {
        unit = null
        if (pipeline == null) return
        while (index < pipeline.units.size) {
            val current = index++
            val unitInfo = pipeline.units[current]
            // A null row or an index past a row's end counts as weight 0; with weights [[0, 0.5]],
            // only the unit at index 1 is yielded.
            if (unitInfo.network.type != networkType) continue
            pipeline.weights.forEach {
                if ((it?.getOrNull(current) ?: 0F) > 0F) {
                    unit = unitInfo
                    return
                }
            }
        }
    }

    override fun hasNext(): Boolean {
        return unit != null
    }

    override fun next(): UnitConfig {
        // Calling next() after hasNext() returns false throws NullPointerException.
        val result = unit!!
        advance()
        return result
    }
}
