/*
 * The print framework calls onLayout to learn the job's name and type, then onWrite to copy the
 * file's bytes unchanged into its destination; each step reports its outcome through the given
 * callback.
 */
package com.solrinix.genesis_core.control;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a PDF file to the print framework as it is (MyPrinter.Print_File).
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final String path;

    public PdfDocumentAdapter(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The job is named after the file's last path segment, and the page count stays unknown
        // because the PDF is never parsed here.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // The second argument is true only when the print attributes changed.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    /** Copies the file into destination; a cancellation stops the copy. */
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Cancellation is checked between 8 KB chunks, so a cancelled job leaves a partly
                // written destination and never reports finished.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buffer, 0, len);
            }
            // The whole file is reported as ALL_PAGES, whatever the pages argument asked for.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception ex) {
            ex.printStackTrace();
            // The message passed on can be null when the exception carries none.
            callback.onWriteFailed(ex.getMessage());
        }
    }
}
