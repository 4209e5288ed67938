/*
 * Receives each ad event as a single AdEventData object.
 */
package com.velvovik.adapters.exchange.rendering.models;

import com.velvovik.adapters.exchange.rendering.models.internal.AdEventData;

public interface AdEventListener {
    void onEvent(AdEventData eventData);
}
