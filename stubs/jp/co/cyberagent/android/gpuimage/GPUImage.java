// Replacement for GPUImage, which no registry here serves. There is no OpenGL here, so the lookup
// filter is applied on the CPU, pixel by pixel.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private GPUImageLookupFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns a new bitmap: each pixel of the source looked up in the filter's table. The table is
     * 8 x 8 squares; blue picks the square, red the column and green the row inside it. Coordinates
     * are scaled to the table's real size, and alpha is kept.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap source) {
        Bitmap table = filter.table;
        int tableWidth = table.getWidth(), tableHeight = table.getHeight();
        int[] lookup = new int[tableWidth * tableHeight];
        table.getPixels(lookup, 0, tableWidth, 0, 0, tableWidth, tableHeight);
        int cellWidth = tableWidth / 8, cellHeight = tableHeight / 8;

        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int square = ((color & 0xff) * 63 + 127) / 255;
            int x = (square % 8) * cellWidth + (((color >> 16) & 0xff) * (cellWidth - 1) + 127) / 255;
            int y = (square / 8) * cellHeight + (((color >> 8) & 0xff) * (cellHeight - 1) + 127) / 255;
            pixels[i] = (color & 0xff000000) | (lookup[y * tableWidth + x] & 0xffffff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
