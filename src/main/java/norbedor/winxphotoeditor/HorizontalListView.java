package norbedor.winxphotoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * One sideways-scrolling row of an adapter's items, for layouts. A tap on an item reaches the
 * listener set with setOnItemClickListener, with its position and id.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
