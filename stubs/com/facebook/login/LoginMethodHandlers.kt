// Stand-in for the Facebook login SDK's login client and method handlers (com.facebook.login).
// Login is not in the build: the handlers complete nothing.
package com.facebook.login

import android.os.Bundle
import com.facebook.i_2

class LoginClient { class Request }

class NativeAppLoginMethodHandler {
    fun l(request: LoginClient.Request, values: Bundle?) {}
    fun r(request: LoginClient.Request, values: Bundle?) {}
    fun q(request: LoginClient.Request, type: String?, message: String?, code: String?) {}
}

class CustomTabLoginMethodHandler {
    fun l(request: LoginClient.Request, values: Bundle?) {}
    fun q(request: LoginClient.Request, values: Bundle?, error: i_2?) {}
}
