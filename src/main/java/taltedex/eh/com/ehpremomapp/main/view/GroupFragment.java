/*
 * Builds its WebView in code, with JavaScript on and a plain WebViewClient so pages open inside
 * the view, and loads the page again each time the language flag flips.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import taltedex.eh.com.datalibrary.util.UrlUtil;

/**
 * The community's Facebook group in a WebView: the group for the app's language, or, after
 * switchLanguage, the same group shown in English (and back again).
 */
public class GroupFragment extends Fragment {

    private WebView webView;
    /**
     * Lives on the fragment, not the view, so the choice survives a view being destroyed and
     * created again.
     */
    private boolean english;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        load();
        return webView;
    }

    public void switchLanguage() {
        english = !english;
        load();
    }

    private void load() {
        // switchLanguage may run before onCreateView or after onDestroyView. The flag still flips
        // and is used at the next onCreateView.
        if (webView == null) {
            return;
        }
        String url = UrlUtil.getFacebookCommunityUrl();
        if (english) {
            // Replaces the first language value only: ...&language=es&x=1 becomes
            // ...&language=en&x=1. A url without one loads unchanged.
            url = url.replaceFirst("language=[^&]*", "language=en");
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Clearing the reference keeps load() away from a destroyed WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
