// Stand-in for PDFViewPager (es.voghdev.pdfviewpager.library.subscaleview): where an image comes from (a file path or uri).
package es.voghdev.pdfviewpager.library.subscaleview;

import android.net.Uri;

public final class ImageSource {
    final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(String uri) {
        if (!uri.contains("://")) {
            if (uri.startsWith("/")) uri = uri.substring(1);
            uri = "file:///" + uri;
        }
        return new ImageSource(Uri.parse(uri));
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }
}
