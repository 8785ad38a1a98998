/*
 * Binds the web page screen, exposing the WebView and its ProgressBar for the activity's code to
 * drive; a click action is kept for callers.
 */
package app.shared.lock.main.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import app.binding.ScreenBinding;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/activity_h5: the page and its loading bar.
 */
public class H5Binding extends ScreenBinding {
    public final WebView webView;
    public final ProgressBar progressBar;
    private ClickAction mClick;

    public H5Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Looked up once in the constructor; a field stays null if the layout lacks that id.
        webView = root.findViewById(R.id.webView);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public ClickAction getClick() {
        return mClick;
    }

    public void setClick(ClickAction click) {
        mClick = click;
    }
}
