// Stand-in for the KaTeX MathView (katex.hourglass.in.mathlib, not served by the registry):
// a WebView that shows the text it is given as plain HTML-escaped text in the set colour;
// no KaTeX rendering.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {

    private String displayText = "";
    private int textColor = 0xFF000000;

    public MathView(Context context, AttributeSet attrs) {
        // Ignores the library's XML attributes (setDisplayText, setTextColor, setTextSize).
        super(context, attrs);
    }

    public void setDisplayText(String text) {
        displayText = text == null ? "" : text;
        show();
    }

    public void setTextColor(int color) {
        textColor = color;
        show();
    }

    private void show() {
        String html = String.format("<html><body style=\"color:#%06X\">%s</body></html>",
                textColor & 0xFFFFFF, TextUtils.htmlEncode(displayText));
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
