/*
 * Supplies a horizontal strip with one image per drawable resource id. The custome_tattoo_act row
 * is inflated only when no recycled row is offered, and the id at the position is set on its
 * grid_item123 image every time.
 */
package norbedor.winxphotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Effect strip adapter: one thumbnail a drawable id, and an item's id is its position.
 */
public class EffectAdapter extends BaseAdapter {

    /**
     * Drawable resource ids in strip order. getItem returns the id itself while getItemId returns
     * the position, so a click listener can index this array with the id it receives.
     */
    int[] thumbs;
    LayoutInflater inflater;

    public EffectAdapter(Context context, int[] thumbs) {
        this.thumbs = thumbs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return thumbs.length;
    }

    @Override
    public Integer getItem(int position) {
        return thumbs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the row's root are not applied.
            convertView = inflater.inflate(R.layout.custome_tattoo_act, null);
        }
        ImageView thumb = convertView.findViewById(R.id.grid_item123);
        thumb.setImageResource(thumbs[position]);
        return convertView;
    }
}
