package com.velvovik.internal.services

/** The device's network state, given to adapters with each request. */
class DeviceInfo
