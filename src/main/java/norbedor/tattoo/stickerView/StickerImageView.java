/*
 * Draws an image that the user can select, drag and resize inside a frame layout. A touch down
 * clears the selected state of every StickerImageView among its parent's children, this one
 * included, then selects this one and stores its id in Utils.view_id. onDraw paints the border and
 * the filled corner square only while the view is selected. Move events either translate the view
 * or grow its layout size, depending on whether the down landed in the corner square.
 */
package norbedor.tattoo.stickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import norbedor.winxphotoeditor.Utils;

/**
 * A sticker over the editor's photo. Touching it selects it: its border and the resize button at
 * its bottom-right corner show, those of the other stickers in its parent hide, and Utils.view_id
 * becomes its id. Dragging it moves it, and dragging its button resizes it.
 */
public class StickerImageView extends ImageView {

    private final Paint paint = new Paint();
    /**
     * Side of the corner square in pixels, 24dp. It is also the zone where a down starts a resize,
     * and half the smallest width and height a resize allows.
     */
    private final int button;
    private String ownerId;
    private boolean resizing;
    /**
     * Last raw screen position of the finger. Raw coordinates are kept because translating the
     * view shifts its local coordinates under the finger.
     */
    private float lastX, lastY;

    public StickerImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        button = (int) (24 * density);
        // The sticker starts as a 120dp square. At density 2 that is 240 by 240 pixels, with a 48
        // pixel handle.
        int size = (int) (120 * density);
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFF00E5FF);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void hideButtonAndBorder() {
        setSelected(false);
    }

    /** Sets the alpha of the image, from 0 (clear) to 255 (opaque). */
    public void setTransparency(int alpha) {
        setImageAlpha(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every sticker in the parent is deselected before this one is selected, so after a touch
        // only this one of them shows its marks.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof StickerImageView) {
                    ((StickerImageView) child).hideButtonAndBorder();
                }
            }
            setSelected(true);
            Utils.view_id = getId();
            // A resize starts only when the down falls in the bottom-right square. For a 240 pixel
            // view with a 48 pixel handle, x and y must both be at least 192.
            resizing = event.getX() >= getWidth() - button && event.getY() >= getHeight() - button;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastX and lastY are set at the end of every event, so the first move measures from
            // the down point.
            float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
            if (resizing) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // Size never drops below twice the handle, so the handle stays inside the view.
                // For example, a 100 pixel wide view with a 48 pixel handle dragged 20 left gives
                // max(96, 80) = 96.
                lp.width = Math.max(2 * button, lp.width + Math.round(dx));
                lp.height = Math.max(2 * button, lp.height + Math.round(dy));
                setLayoutParams(lp);
            } else {
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
            }
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            int width = getWidth(), height = getHeight();
            paint.setStyle(Paint.Style.STROKE);
            // Inset by one pixel so that more of the stroke, which is centred on the rectangle's
            // edges, falls inside the view.
            canvas.drawRect(1, 1, width - 1, height - 1, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(width - button, height - button, width, height, paint);
        }
    }
}
