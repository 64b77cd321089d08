/*
 * Shows a PDF file in a ViewPager with one page per screen. The constructor opens the file and a
 * PdfRenderer, and getCount reads the page count from that renderer. instantiateItem renders one
 * page into a bitmap as wide as the screen and wraps it in an ImageView. destroyItem only removes
 * that view. The renderer and the file stay open until close() runs, and close() sets both to null
 * so that getCount drops to 0.
 */
package com.norvania.commonlib.widget.pdf.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * 一页 PDF 一个 ImageView，用系统的 PdfRenderer 按屏宽画成位图。文件打不开时没有页。
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Kept open for the renderer's whole life, because the renderer reads pages from it on demand.
     */
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            close();
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's item object is its ImageView itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        PdfRenderer.Page page = renderer.openPage(position);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the page's aspect ratio at screen width. For example, width 1080 and a 612×792
        // page give 1080*792/612 = 1397 in integer division. Both max(1, …) guards stop a
        // zero-width page or a zero result from reaching createBitmap.
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, so it is filled with white first; the page is rendered on
        // top and its empty areas show as paper.
        bitmap.eraseColor(Color.WHITE);
        // With a null destination rect and a null matrix, the page is scaled to fill the whole
        // bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // Closed before returning so that the next openPage call can succeed.
        page.close();
        image.setImageBitmap(bitmap);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is dropped; the bitmap is not recycled here.
        container.removeView((View) object);
    }

    /**
     * Releases the renderer and the file; the screen calls it when it closes.
     */
    public void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | RuntimeException ignored) {
        }
        renderer = null;
        descriptor = null;
    }
}
