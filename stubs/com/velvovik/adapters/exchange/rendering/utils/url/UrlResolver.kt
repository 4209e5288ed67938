// Stand-in for the DT Exchange rendering SDK's URL resolver (UrlResolver); no members are called.
package com.velvovik.adapters.exchange.rendering.utils.url

class UrlResolver
