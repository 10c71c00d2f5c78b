/*
 * Loads the address from the "url" extra into a WebView on this screen.
 */
package earth.retailtrendsinc.www.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Shows the page of the "url" extra

public class ReadMore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_more);
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link taps and redirects loading inside this WebView instead
        // of handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
