// Stand-in for AndroidPdfViewer (not served by Maven Central): the page scroll handle type.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
