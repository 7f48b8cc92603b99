package com.valdalia.octopusreader

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the usage page or the release note (HTML in res/raw) in its WebView; the two buttons switch
 * between them.
 */
class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        val webView = findViewById<WebView>(R.id.webView1)
        val show = { rawId: Int ->
            val html = resources.openRawResource(rawId).bufferedReader().use { it.readText() }
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
        findViewById<Button>(R.id.usageBT).setOnClickListener { show(R.raw.usage) }
        findViewById<Button>(R.id.releaseNoteBT).setOnClickListener { show(R.raw.releasenote) }
        show(R.raw.usage)
    }
}
