/*
 * Lets the user pick one of fourteen languages, applies it as the app locale, saves its code and
 * then opens a dashboard chosen by the "a_or_b" extra. Each click handler keeps the same order:
 * changeLocale sets the default Locale and the base context resources and stores the code under
 * "Lang" in the "trans" preferences. Next, recreate rebuilds this activity, startActivity opens
 * DashbordActivity when the extra is "a" and CallDashboardActivity otherwise, and a toast names
 * the language. loadLocale reads the stored code back in onCreate, so an earlier choice is applied
 * again whenever this screen is built.
 */
package com.evdenia.videocall.videochat.livevideocall.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.evdenia.videocall.videochat.livevideocall.R
import java.util.Locale

class LanguageTwo : BaseActivity() {


    private lateinit var english: ImageView
    private lateinit var hindi: TextView
    private lateinit var arabic: TextView
    private lateinit var indonesian: TextView
    private lateinit var french: TextView
    private lateinit var spanish: TextView
    private lateinit var german: TextView
    private lateinit var portugues: TextView
    private lateinit var urdu: TextView
    private lateinit var turkish: TextView
    private lateinit var bengali: TextView
    private lateinit var filipino: TextView
    private lateinit var japanese: TextView
    private lateinit var russian: TextView
    /**
     * Holds the "a_or_b" extra for the click handlers and onBackPressed; it stays "" when the
     * extra is missing, which routes every navigation to CallDashboardActivity.
     */
    private var a_or_b=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.language_two)

        // Runs before the views are looked up, so the locale saved by an earlier visit is set
        // again each time onCreate runs.
        loadLocale()
        // "a" selects DashbordActivity in every handler and in onBackPressed; any other value or a
        // missing extra selects CallDashboardActivity.
        a_or_b = intent.getStringExtra("a_or_b") ?: ""
        english = findViewById(R.id.english_two)
        hindi = findViewById(R.id.hindi_two)
        arabic = findViewById(R.id.arabic_two)
        indonesian = findViewById(R.id.indonisian_two)
        french = findViewById(R.id.french_two)
        spanish = findViewById(R.id.spanish_two)
        german = findViewById(R.id.german_two)
        portugues = findViewById(R.id.portugues_two)
        urdu = findViewById(R.id.urdu_two)
        turkish = findViewById(R.id.turkish_two)
        bengali = findViewById(R.id.bengali_two)
        filipino = findViewById(R.id.filipino_two)
        japanese = findViewById(R.id.japanese_two)
        russian = findViewById(R.id.russian_two)

        // English uses "en"; each handler below repeats this sequence, changing only the code and
        // the toast text.
        english.setOnClickListener {
            val languageCode = "en"
            changeLocale(languageCode)
            // No finish is called, so this activity is rebuilt with the new resources and stays on
            // the back stack under the dashboard that startActivity opens next.
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            // The toast text is fixed per language, written in that language, not read from string
            // resources.
            Toast.makeText(this, "English", Toast.LENGTH_SHORT).show()
        }

        hindi.setOnClickListener {
            val languageCode = "hi"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "हिंदी", Toast.LENGTH_SHORT).show()

        }
        arabic.setOnClickListener {
            val languageCode = "ar"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "عربي", Toast.LENGTH_SHORT).show()

        }
        indonesian.setOnClickListener {
            // Indonesian is stored as "in", not "id", so anything that reads "Lang" must expect
            // that value.
            val languageCode = "in"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Indonesia", Toast.LENGTH_SHORT).show()
        }
        french.setOnClickListener {
            val languageCode = "fr"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Français", Toast.LENGTH_SHORT).show()

        }
        spanish.setOnClickListener {
            val languageCode = "es"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Española", Toast.LENGTH_SHORT).show()

        }
        german.setOnClickListener {
            val languageCode = "de"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Deutsch", Toast.LENGTH_SHORT).show()
        }
        portugues.setOnClickListener {
            val languageCode = "pt"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "português", Toast.LENGTH_SHORT).show()
        }
        urdu.setOnClickListener {
            val languageCode = "ur"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "اردو", Toast.LENGTH_SHORT).show()
        }
        turkish.setOnClickListener {
            val languageCode = "tr"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Türkçe", Toast.LENGTH_SHORT).show()
        }
        bengali.setOnClickListener {
            val languageCode = "bn"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "বাংলা", Toast.LENGTH_SHORT).show()

        }
        filipino.setOnClickListener {
            // Filipino uses the three-letter code "fil", which Locale accepts as given.
            val languageCode = "fil"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Filipino", Toast.LENGTH_SHORT).show()
        }
        japanese.setOnClickListener {
            val languageCode = "ja"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "日本", Toast.LENGTH_SHORT).show()
        }
        russian.setOnClickListener {
            val languageCode = "ru"
            changeLocale(languageCode)
            recreate()
            if (a_or_b == "a") {
                startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
            } else {
                startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
            }
            Toast.makeText(this, "Русский", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Locale.setDefault changes the process-wide default, so later formatting anywhere in the app
     * uses the chosen language. Building a new Configuration means only its locale is set before
     * it is applied to the base context resources, and the code is then saved so loadLocale can
     * restore it.
     */
    private fun changeLocale(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        // updateConfiguration replaces the resources' configuration in place, so strings loaded
        // after this call come from the chosen language.
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

        val sharedPreferences = getSharedPreferences("trans", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("Lang", languageCode)
        // apply writes to disk in the background; the in-memory value can be read at once, so
        // loadLocale in the next onCreate sees it.
        editor.apply()
    }

    /**
     * Called from onCreate; because changeLocale saves the code again, each load writes the same
     * value back under "Lang".
     */
    fun loadLocale() {
        val sharedPreferences = getSharedPreferences("trans", MODE_PRIVATE)
        val languageCode = sharedPreferences.getString("Lang", "")
        // Only a null result skips changeLocale; any other stored string, including the default,
        // is passed on.
        languageCode?.let {
            changeLocale(it)
        }
    }

    /**
     * Does not call super, so the activity is not finished; the dashboard picked by a_or_b opens
     * on top and this screen stays on the back stack.
     */
    override fun onBackPressed() {
        if (a_or_b == "a") {
            startActivity(Intent(this@LanguageTwo, DashbordActivity::class.java))
        } else {
            startActivity(Intent(this@LanguageTwo, CallDashboardActivity::class.java))
        }
    }
}
