/*
 * Sets the pdfView field of a PdfLookActivity to its layout view on bind and clears it on unbind.
 */
package com.ixdelio.ddsafety.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.ixdelio.ddsafety.R;

public class PdfLookActivity$$ViewBinder<T extends PdfLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, so bind never leaves the field null.
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
  }

  @Override
  public void unbind(T target) {
    target.pdfView = null;
  }
}
