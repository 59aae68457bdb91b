package app.ui.base.preview;

import android.webkit.WebView;
import android.widget.ImageView;

import java.util.Map;

/**
 * Picture/video preview support: what the preview screens need from the hosting app.
 */
public class PreviewHelper {

    /** Services the host app provides to the preview screens. */
    public interface HostCallback {
        void sendEventWithKeyValue(String type, String key, String value);

        void sendEventWithMap(String type, Map<String, String> map);

        void onEvent(String content);

        String getTextWaterMark();

        String getImageWaterMark();

        void invokeJs(WebView webView, String url, String arguments);

        void displayImage(String url, ImageView imgView);

        String getImageUrl(String url);
    }
}
