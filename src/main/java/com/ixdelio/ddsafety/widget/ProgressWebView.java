/*
 * Lays a three-dp horizontal ProgressBar over a WebView as a child view. The constructor adds the
 * bar and installs a WebChromeClient that feeds load progress into it, hiding it at 100 and
 * showing it again when a new load reports less. onScrollChanged moves the bar with the scroll
 * offset so it stays on screen.
 */
package com.ixdelio.ddsafety.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin horizontal progress bar along its top edge. The bar follows the page's
 * load progress through the WebChromeClient set here and hides itself at 100%.
 */
public class ProgressWebView extends WebView {
    /**
     * The bar is a child of the WebView itself, positioned through WebView's deprecated absolute
     * LayoutParams, which is why both members suppress deprecation warnings.
     */
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        if (progressBar.getProgressDrawable() != null) {
            progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#FF8200"), PorterDuff.Mode.SRC_IN);
        }
        // Converts 3 dp to pixels, rounding to nearest: at density 2.75 that is 8.25 + 0.5 = 8.75,
        // truncated to 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // A later setWebChromeClient call from outside replaces this client, and the bar then
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A load started after an earlier one finished finds the bar GONE, so it is
                    // made visible again before the new progress is set.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Keeps the bar at the top of the visible area while the page scrolls.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because the constructor added the bar with these LayoutParams; its x and
        // y are in content coordinates, so setting them to the scroll offsets pins the bar to the
        // visible top-left.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
