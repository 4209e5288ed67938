/*
 * Bundles several unrelated roles in one class: the constructor sets mode and fills the untyped
 * slots key, secondary, target and handle with role-specific objects, which every method then
 * casts back. The roles shown are reflective linking of an external SDK, serializing ad loads
 * behind a lock, AES/GCM string encryption with an Android keystore key, forwarding load events
 * after remapping their index, identifier and timestamps, building an object from four providers,
 * and downloading an image into the shared Pictures collection. Most methods do not check mode, so
 * calling a method meant for another role fails at its casts or returns early on a null slot.
 */
package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers

import F0.f
import F0.g

import Z2.q_2

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair

import com.applovin.impl.N_2
import com.velvovik.adapters.exchange.LogUtil
import com.velvovik.adapters.exchange.rendering.sdk.ValueProvider
import com.velvovik.adapters.exchange.rendering.utils.helpers.Utils
import com.velvovik.adapters.exchange.rendering.utils.url.UrlResolver
import com.velvovik.internal.content.AdRequest2
import com.velvovik.internal.content.AdLoader2 as AdLoader
import com.velvovik.internal.content.CauseException as ContentError
import com.velvovik.internal.content.screen.RewardedScreenAd as RewardedAdLoader
import com.velvovik.internal.main.ConfigReceiver
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.Services
import com.velvovik.mediation.MediationListener as LogTagHolder
import com.velvovik.sdk.AdFormat

import e1.B_2
import e1.Z_2
import e1.i_2
import e1.n_2
import e1.s_2
import e1.x_2

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import java.net.URL
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.Executor

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import kotlin.jvm.internal.j

import org.json.JSONObject

import u1.A_2

import v3.e

import w0.d

import z1.c

/**
 * Multi-purpose component; the meaning of its fields and methods depends on [mode].
 */
class MultiModeService : LogTagHolder, ConfigReceiver, B_2, g, r0.b_2, e {
    /**
     * Fixed at construction; only the Int constructor and initialize branch on it, other methods
     * rely on the slots their constructor filled.
     */
    @JvmField
    val mode: Int
    /**
     * Holds the log tag, API key, request currently loading, SecretKey, owner, tracks or
     * identifier, depending on the role.
     */
    @JvmField
    var key: Any? = null
    /**
     * Holds the resolver, keystore spec, native loader list, impression method, provider, handler
     * or event source, depending on the role.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Holds the context, linked SDK instance, pending request queue, encryption marker, callback
     * or cached event target, depending on the role.
     */
    @JvmField
    var target: Any? = null

    /**
     * Holds the list, connect method, lock object, decryption marker, fallback or second cached
     * event target, depending on the role.
     */
    @JvmField
    var handle: Any? = null

    /**
     * Mode 3; savePicture reads key as the string tag it passes to every log call.
     */
    constructor(utilUrl: UrlResolver, context: Context?, list: List<*>?, config: String?) {
        mode = 3
        secondary = utilUrl
        target = context
        handle = list
        key = config
    }

    /**
     * Sets only the mode; the Boolean is not stored and every slot stays null.
     */
    constructor(mode: Int, z: Boolean) {
        this.mode = mode
    }

    /**
     * Mode 4 prepares what loadAd needs; every other value prepares the keystore spec that
     * initialize consumes in mode 1.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            4 -> {
                target = ArrayDeque<AdRequest2>()
                handle = Any()
                secondary = ArrayList<Any?>()
            }

            else -> {
                // Stays null until initialize finds a SecretKey, so encryptString and
                // decryptString cannot run before it.
                key = null
                z.a_2.a("%s : create specs", "KeyGeneratorSpecCreator")
                // Purposes 3 = encrypt and decrypt
                secondary = KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setRandomizedEncryptionRequired(false)
                    .build()
            }
        }
    }

    /**
     * Mode 10; get resolves all four providers on every call.
     */
    constructor(
        executorProvider: L2.a_2,
        registryProvider: L2.a_2,
        schedulerProvider: ValueProvider,
        storeProvider: L2.a_2
    ) {
        mode = 10
        key = executorProvider
        target = registryProvider
        handle = schedulerProvider
        secondary = storeProvider
    }

    /**
     * Mode 11; the two middle callbacks are cast to j here, so passing any other type throws
     * during construction.
     */
    constructor(owner: Any?, callback: q_2, fallback: q_2, handler: q_2) {
        mode = 11
        key = owner
        target = callback as j
        handle = fallback as j
        secondary = handler
    }

    /**
     * Mode 6; both cached targets start for index 0 with no identifier, and prepareLoad replaces
     * them once an event names a different pair.
     */
    constructor(source: i_2, id: Any?) {
        mode = 6
        secondary = source
        target = F0.f(source.c.c, 0, null)
        handle = F0.f(source.d.c, 0, null)
        key = id
    }

    /**
     * Mode 7; the caller's array is kept as given, while handle and secondary are new arrays of
     * length tracks.b, all false.
     */
    constructor(tracks: Z_2, selected: BooleanArray) {
        mode = 7
        key = tracks
        target = selected
        val size = tracks.b
        handle = BooleanArray(size)
        secondary = BooleanArray(size)
    }

    /**
     * Like every event override here, the event is dropped when prepareLoad rejects its
     * identifier; otherwise it goes to target with remapped timestamps.
     */
    override fun D(i1: Int, x: x_2?, n: n_2, s: s_2) {
        if (prepareLoad(i1, x)) {
            (target as f).f(n, offsetTimestamps(s))
        }
    }

    /**
     * Needs linkSdk to have stored the SDK instance in target, a key, and the connect method in
     * handle; a missing piece returns silently and an invocation failure is only logged at level
     * 6.
     */
    fun connectSdk() {
        val context = target ?: return
        (key as String?) ?: return
        try {
            val method = (handle as Method?) ?: return
            method.invoke(context)
        } catch (e: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.l(
                6, "Tenjin Service: Connect failed",
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e), "CAS.AI"
            )
        }
    }

    override val logTag: String
        get() = "Tenjin Service"

    /**
     * Returns the SDK instance or null, and on success leaves target, handle and secondary set for
     * connectSdk and later calls.
     */
    fun linkSdk(sdkClass: Class<*>?): Any? {
        if (sdkClass == null) return null
        if ((key as String?) == null) {
            // A key set earlier by readTenjinApiKey wins; the mediation extras are consulted only
            // when none was set.
            key = Services.mediationExtras["tenjin_key"]
        }
        try {
            // With a key, the static getInstance(Context, String) is called and a null result
            // throws through !! into the catch; without one, the private static field tenjinSDK is
            // read with access granted only for the read.
            target = (key as String?)?.let { apiKey ->
                sdkClass.getMethod(
                    "getInstance",
                    Context::class.java,
                    String::class.java
                ).invoke(
                    null,
                    Services.contextService.getContext(),
                    apiKey
                )!!
            } ?: run {
                val field = sdkClass.getDeclaredField("tenjinSDK")
                field.isAccessible = true
                val sdkInstance = field[null]
                field.isAccessible = false
                sdkInstance
            }
        } catch (e: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.l(
                5, "Tenjin Service: Failed to link SDK",
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e), "CAS.AI"
            )
            // Any failure here also clears the global service reference before returning null.
            Services.tenjinService = null
            return null
        }
        val sdk = target
        // The static field can be null when no instance was created, which ends linking without a
        // failure log.
        if (sdk == null) {
            if (Services.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "Tenjin Service: SDK instance not available")
            }
            return null
        }

        try {
            // If lookup fails, handle keeps its previous value, which is null on a first link, so
            // connectSdk then returns without calling anything.
            handle = sdkClass.getMethod("connect")
        } catch (e: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.l(
                6, "Tenjin Service: Find connect()",
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e), "CAS.AI"
            )
        }

        try {
            // A missing impression method is logged, and linking still succeeds.
            secondary = sdkClass.getMethod("eventAdImpressionCAS", JSONObject::class.java)
        } catch (e: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.l(
                6, "Tenjin Service: Find eventAdImpressionCAS()",
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e), "CAS.AI"
            )
        }

        try {
            // The result is not kept; the lookup only logs when this method is absent.
            sdkClass.getMethod("eventWithNameAndValue", String::class.java, String::class.java)
        } catch (e: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.l(
                6, "Tenjin Service: Find eventWithNameAndValue()",
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e), "CAS.AI"
            )
        }
        // Debug builds only: reads the instance's private apiKey field, and when a required key
        // differs from it, logs an error and adopts the instance's key so key matches what the SDK
        // uses.
        if (Services.debugMode) {
            val result = try {
                val apiKeyField = sdkClass.getDeclaredField("apiKey")
                apiKeyField.isAccessible = true
                val apiKey: Any? = apiKeyField.get(sdk)
                val keyString: String? = apiKey as? String
                val requiredKey = key as String?
                if (requiredKey != null && requiredKey != keyString) {
                    Log.println(
                        Log.ERROR, "CAS.AI",
                        "Tenjin Service: Already initialized but required API key: $key"
                    )
                    key = keyString
                }
                "Linked with API key: $keyString"
            } catch (e: Throwable) {
                "API key read failed: $e"
            }
            Log.println(Log.DEBUG, "CAS.AI", "Tenjin Service: $result")
        }
        return sdk
    }

    /**
     * Allows one request to load at a time: the first becomes key and proceeds, later distinct
     * requests are queued in target and return early. Example: A starts, B arrives and is queued,
     * A arrives again and proceeds to init again.
     */
    fun loadAd(loader: AdLoader, adapter: MainAdAdapter) {
        val internalContent = loader.adapterInfo
        val isNativeAd = internalContent.format == AdFormat.NATIVE
        internalContent.setCallback(loader)
        // True when another content is already loading and this one was queued
        val isQueued = synchronized(handle!!) {
            when (key as AdRequest2?) {
                null -> {
                    key = internalContent
                    if (isNativeAd) {
                        (secondary as ArrayList<Any?>).add(loader)
                    }
                    false
                }
                // Returning false lets a repeated call for the current request run its init and
                // event again.
                internalContent -> {
                    // Repeat call.
                    false
                }
                else -> {
                    val list = target as ArrayDeque<AdRequest2>
                    // A request already in the queue is not added twice, yet the call still
                    // reports it as queued.
                    if (!list.contains(internalContent)) {
                        list.addLast(internalContent)
                        if (isNativeAd) {
                            (secondary as ArrayList<Any?>).add(loader)
                        }
                    }
                    true
                }
            }
        }
        if (isQueued) {
            if (Services.debugMode) {
                Log.println(
                    Log.DEBUG, "CAS.AI",
                    internalContent.logTag + ": " +
                            "Another ad is already in the process of loading. " +
                            "The next loading will continue after the current one is completed."
                )
            }
            return
        }
        // An init failure is reported through the loader and no load event is created.
        try {
            internalContent.setCallback(loader)
            internalContent.initAdapter()
        } catch (e: Throwable) {
            loader.onLoadFailed(internalContent, ContentError("Load ad content", e))
            return
        }
        // A rewarded loader reports REWARDED whatever format its content declares.
        val type = internalContent.format.let { type ->
            if (loader is RewardedAdLoader)
                AdFormat.REWARDED else type
        }
        // The event is created with code 0 only when the pipeline and its services exist;
        // otherwise nothing is reported.
        val task = adapter.pipeline?.services?.createEvent(0)
        if (task != null) {
            task.putFormat(type)
            task.putLoadMode(loader.loadMode)
            task.run()
        }
    }

    /**
     * A missing field leaves key unchanged; an explicit JSON null yields the string "null" through
     * toString.
     */
    override fun readTenjinApiKey(services: MainAdAdapter) {
        services.pipeline?.json?.let { json ->
            json.opt("tenjin_api_key")?.toString()?.let { apiKey ->
                key = apiKey
            }
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns null until initialize has set target; otherwise a pair of Base64 IV and Base64
     * ciphertext with its 128-bit tag appended, both encoded with the DEFAULT flag, which adds
     * line breaks.
     */
    fun encryptString(s: String): Pair<String, String>? {
        if ((target as A.a_2?) == null) return null
        val secKey = this.key as SecretKey
        // A fresh 12-byte IV per call matters because GCM must never reuse an IV under one key;
        // the spec disables keystore-chosen randomization so a caller-supplied IV is accepted.
        val iv = SecureRandom().generateSeed(12)
        // создаем шифр
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secKey, spec)
        // шифруем текст
        val byteOut = ByteArrayOutputStream()
        val cipherOut = CipherOutputStream(byteOut, cipher)
        cipherOut.write(s.toByteArray())
        cipherOut.close()
        val byteEncrypted = byteOut.toByteArray()
        byteOut.close()
        // кодируем
        val encoded = Base64.encodeToString(byteEncrypted, 0)

        return Pair(
            Base64.encodeToString(iv, 0),
            encoded
        )
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * bytes must be the raw 12-byte IV, so the caller decodes the first element returned by
     * encryptString; this returns null until initialize has set handle.
     */
    fun decryptString(s: String, bytes: ByteArray): String? {
        if ((handle as A.a_2?) == null) return null
        val secKey = this.key as SecretKey
        // создаем дешифратор
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, bytes)
        cipher.init(Cipher.DECRYPT_MODE, secKey, spec)
        // дешефруем
        val byteDecode = Base64.decode(s, 0)
        val byteIn = ByteArrayInputStream(byteDecode)
        val cipherIn = CipherInputStream(byteIn, cipher)
        val values = ArrayList<Byte>()
        var nextByte: Int
        // Reads one byte at a time into a list, then copies it to an array decoded as UTF-8.
        while (cipherIn.read().also { nextByte = it } != -1) {
            values.add(nextByte.toByte())
        }
        val bytes = ByteArray(values.size)
        for (i in bytes.indices) {
            bytes[i] = values[i]
        }
        return String(bytes)
    }

    /**
     * Mode 1 creates the AES key under the alias once and reuses it later; key, target and handle
     * are set only when the stored entry is a SecretKey, which is what enables encryption. Other
     * modes register a receiver once.
     */
    fun initialize() {
        when (mode) {
            1 -> {
                z.a_2.a("%s : init", "EncryptionManager")
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
                    val keyGenerator = KeyGenerator.getInstance(
                        "AES", "AndroidKeyStore"
                    )
                    keyGenerator.init((secondary as KeyGenParameterSpec))
                    keyGenerator.generateKey()
                }
                keyStore.getKey("dtx_ignite_service_storage", null)?.let { key ->
                    if (key is SecretKey) {
                        this.key = key
                        target = A.a_2(6)
                        handle = A.a_2(5)
                    }
                }
            }

            else -> {

                z.a_2.a("%s : start", "OneDTPropertyWatchdog")
                // Requires a context in target and a receiver in key; its b flag stops a second
                // registration on repeated calls.
                val context = target as Context? ?: return
                (key as B.a_2?)?.let { receiver ->
                    if (!receiver.b) {
                        val intentFilter =
                            IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED")
                        // API 33 and above register through N_2.m; older versions use the plain
                        // Context call.
                        if (Build.VERSION.SDK_INT >= 33) {
                            N_2.m(context, receiver, intentFilter)
                        } else {
                            context.registerReceiver(receiver, intentFilter)
                        }
                        (key as B.a_2).b = true
                    }
                }
            }
        }
    }

    override fun f(i1: Int, x: x_2?, s: s_2) {
        if (prepareLoad(i1, x)) {
            (target as f).b(offsetTimestamps(s))
        }
    }

    /**
     * Builds a new v0.g on every call from freshly resolved providers; only the mode 10
     * constructor fills these slots.
     */
    override fun get(): Any {
        val instance = v0.g(
            (key as L2.a_2).get() as Executor,
            (target as L2.a_2).get() as d,
            (handle as ValueProvider).get() as v0.c,
            (secondary as L2.a_2).get() as x0.c
        )
        return instance
    }

    override fun h(i1: Int, x: x_2?, n: n_2, s: s_2, e: IOException, z: Boolean) {
        if (prepareLoad(i1, x)) {
            (target as f).e(n, offsetTimestamps(s), e, z)
        }
    }

    /**
     * Returns false when source.r maps a non-null identifier to null, meaning the event is
     * dropped. Otherwise the index is mapped through source.t, and either cached target is rebuilt
     * only when its index or identifier differs. Example: cached (0, null) with an event for index
     * 2 rebuilds both, and a second index 2 event reuses them.
     */
    fun prepareLoad(i1: Int, x: x_2?): Boolean {
        val source = secondary as i_2
        val key = this.key
        var x2 = x
        if (x2 != null) {
            x2 = source.r(key, x2)
            if (x2 == null) {
                return false
            }
        }
        val i1 = source.t(key, i1)
        var d2 = target as f
        if (d2.a != i1 || !A_2.a(d2.b, x2)) {
            target = F0.f(source.c.c, i1, x2)
        }

        d2 = handle as f
        if (d2.a != i1 || !A_2.a(d2.b, x2)) {
            handle = F0.f(source.d.c, i1, x2)
        }
        return true
    }

    override fun o(i1: Int, x: x_2?, n: n_2, s: s_2) {
        if (prepareLoad(i1, x)) {
            (target as f).c(n, offsetTimestamps(s))
        }
    }

    override fun p(i1: Int, x: x_2?, n: n_2, s: s_2) {
        if (prepareLoad(i1, x)) {
            (target as f).d(n, offsetTimestamps(s))
        }
    }

    /**
     * Maps both timestamps through source.s and returns the same object when neither changes, so
     * unaffected events allocate nothing.
     */
    fun offsetTimestamps(s: s_2): s_2 {
        val source = secondary as i_2
        val key = key
        val startStamp = s.d
        val endStamp = s.e
        val resStart = source.s(key, startStamp)
        val resEnd = source.s(key, endStamp)
        return if (resStart == startStamp && resEnd == endStamp) {
            s
        } else s_2(s.a, s.b, s.c, resStart, resEnd)
    }

    /**
     * Requires mounted read-write storage; otherwise it logs and returns without touching the
     * network.
     */
    @Throws(IOException::class)
    fun savePicture(url: String?) {
        var isExternalStorageAvailable = false
        var isExternalStorageWritable = false
        val state = Environment.getExternalStorageState()

        if (Environment.MEDIA_MOUNTED == state) {
            // We can read and write the media
            isExternalStorageAvailable = true
            isExternalStorageWritable = true
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            // We can only read the media
            isExternalStorageAvailable = true
            isExternalStorageWritable = false
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            isExternalStorageAvailable = false
            isExternalStorageWritable = false
        }

        val tag = key as String?
        if (!isExternalStorageAvailable || !isExternalStorageWritable) {
            LogUtil.error(tag, "storePicture: Failed. External storage is not available")
            return
        }

        var fileName: String
        // A valid URL is named by its MD5 digest as 32 lowercase hex characters, since 16 bytes
        // give two digits each, with negative bytes printed as e.g. "ff"; any other input gets an
        // empty base name.
        val isMd5 = Utils.isValidUrl(url)
        if (isMd5) {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(url!!.toByteArray())
                val md5bytes = messageDigest.digest()
                val buffer = StringBuilder()
                for (b in md5bytes) {
                    buffer.append(String.format("%02x", b))
                }
                fileName = buffer.toString()
            } catch (e1: NoSuchAlgorithmException) {
                e1.printStackTrace()
                fileName = ""
            }
        } else {
            fileName = ""
        }

        var fileExt = ""
        if (url != null) {
            // The extension is taken from the last dot of the last path segment, so
            // ".../cat.png?x=1" gives ".png" and a segment without a dot adds nothing.
            val urlString: String? = Uri.parse(url).lastPathSegment
            if (urlString != null) {
                val lastIndexOf = urlString.lastIndexOf(".")
                if (lastIndexOf != -1) {
                    fileExt = urlString.substring(lastIndexOf)
                }
            }
        }
        if (!TextUtils.isEmpty(fileExt)) {
            fileName = A0.d.A(fileName, fileExt)
        }
        var output: OutputStream? = null
        // Android Q and later insert a row into the Pictures collection through MediaStore; older
        // versions write straight into the public Pictures directory, creating it first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val application = c.v()
            // No context only logs, leaving output null, which ends in the error branch below.
            if (application == null) {
                LogUtil.log(
                    Log.VERBOSE,
                    tag,
                    "getOutPutStreamForQ: Failed. Context is null"
                )
            } else {
                val resolver: ContentResolver = application.contentResolver
                val contentValues = ContentValues()
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                val imageUri = resolver.insert(
                    MediaStore.Images.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                    ), contentValues
                )
                if (imageUri != null) {
                    output = resolver.openOutputStream(imageUri)
                } else {
                    LogUtil.log(
                        Log.VERBOSE,
                        tag,
                        "Could not save content uri"
                    )
                }
            }
        } else {
            val picturesDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            picturesDirectory.mkdirs()
            output = FileOutputStream(File(picturesDirectory, fileName))
        }
        // If the connection cannot be opened, the output stream is closed before the exception is
        // rethrown.
        if (output != null) {
            val input = try {
                val url = URL(url)
                val connection = url.openConnection()
                BufferedInputStream(connection.getInputStream())
            } catch (e: Throwable) {
                output.close()
                throw e
            }
            // The whole download is buffered in memory and written in one call; finally closes all
            // three streams even when reading fails.
            val buffer = ByteArrayOutputStream()
            val byteArray = ByteArray(1024)
            var byteCount: Int
            val bout = BufferedOutputStream(output)
            try {
                while (input.read(byteArray, 0, 1024).also { byteCount = it } != -1) {
                    buffer.write(byteArray, 0, byteCount)
                }
                bout.write(buffer.toByteArray())
            } finally {
                buffer.close()
                input.close()
                bout.close()
            }
        } else {
            LogUtil.error(
                tag,
                "Could not get Outputstream to write file to"
            )
        }
    }

    companion object {
        @JvmStatic
        fun getScreenOrientation(): Int {
            var orientation = 0
            val context: Context? = c.v()
            if (context != null) {
                val resources = context.resources
                orientation = resources.configuration?.orientation ?: orientation;
            }
            return orientation
        }
    }
}
