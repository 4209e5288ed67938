package com.velvovik.mediation.core

/** Source of an integration ad. */
interface j
