// Stand-in for the com.joanzapata PDFView library, which no registry serves: only the members this app calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of a PDF file at a time, rendered with android.graphics.pdf.PdfRenderer and
 * fitted inside the view. Pages are numbered from 1. Tapping the right half shows the next page,
 * the left half the previous one. A file that cannot be opened is logged and leaves the view empty.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener pageChangeListener;
    private Bitmap pageBitmap;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Options for one load; load() opens the file and shows the default page. */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        Configurator(File file) {
            this.file = file;
        }

        /** 1-based page shown first (clamped to the document). */
        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage, onPageChangeListener);
        }
    }

    private void load(File file, int defaultPage, OnPageChangeListener listener) {
        recycle();
        pageChangeListener = listener;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.e(TAG, "cannot open " + file, e);
            recycle();
            invalidate();
            return;
        }
        if (pageCount > 0) {
            showPage(defaultPage);
        }
    }

    /** Shows the 1-based page (clamped) and tells the listener. */
    private void showPage(int page) {
        currentPage = Math.max(1, Math.min(page, pageCount));
        render();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    private void render() {
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        if (renderer == null || currentPage < 1 || getWidth() <= 0 || getHeight() <= 0) {
            invalidate();
            return;
        }
        PdfRenderer.Page page = null;
        try {
            page = renderer.openPage(currentPage - 1);
            float scale = Math.min(getWidth() / (float) page.getWidth(), getHeight() / (float) page.getHeight());
            int width = Math.max(1, Math.round(page.getWidth() * scale));
            int height = Math.max(1, Math.round(page.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageBitmap = bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot render page " + currentPage, e);
        } finally {
            if (page != null) {
                page.close();
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            float left = (getWidth() - pageBitmap.getWidth()) / 2f;
            float top = (getHeight() - pageBitmap.getHeight()) / 2f;
            canvas.drawBitmap(pageBitmap, left, top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null || pageCount == 0) {
            return super.onTouchEvent(event);
        }
        // The library's view pans, zooms and swipes between pages; this stub only changes page
        // when a finger lifts, by which half of the view it lands in. On a 1000-pixel-wide view, a
        // lift at x 600 shows the next page and one at x 400 the previous one.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            int next = event.getX() >= getWidth() / 2f ? currentPage + 1 : currentPage - 1;
            if (next >= 1 && next <= pageCount) {
                showPage(next);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void recycle() {
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException ignored) {
                // already closed
            }
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
            descriptor = null;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        pageCount = 0;
        currentPage = 0;
    }
}
