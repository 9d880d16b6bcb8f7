// Replacement for GPUImage's lookup filter, which no registry here serves: it holds the lookup
// table that GPUImage applies on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageLookupFilter {

    Bitmap table;

    public void setBitmap(Bitmap bitmap) {
        table = bitmap;
    }
}
