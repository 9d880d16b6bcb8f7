package norbedor.winxphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class TattooStyleAdapter extends BaseAdapter {

    /**
     * Bare asset file names, one per cell. The default empty list makes getCount return 0 until
     * the two-argument constructor replaces it.
     */
    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> backupItems = new ArrayList<String>();
    File[] listFile;
    LayoutInflater inflater;
    Context context;
    String applicationname;
    final int THUMBSIZE = 110;

    public TattooStyleAdapter(Context c) {
        context = c;
    }

    public TattooStyleAdapter(Context context, ArrayList<String> items) {

        this.context = context;
        this.items = items;
        // Runs the loader setup on every construction, so each group switch in TattoostyleGrid
        // passes through it again.
        initImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a cell only when the grid has none to recycle, and tags it with a holder so
        // that later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.custome_tattoo_act, null);

            holder.imageview = convertView.findViewById(R.id.grid_item123);
            convertView.setTag(holder);
        }
        // Read back from the tag on both paths, so fresh and recycled cells are handled the same
        // way.
        holder = (ViewHolder) convertView.getTag();
        if (Utils.selecttat == 1) {
            ImageLoader.getInstance().displayImage("assets://love/" + items.get(position), holder.imageview);
        }
        if (Utils.selecttat == 2) {
            ImageLoader.getInstance().displayImage("assets://love2/" + items.get(position), holder.imageview);
        }
        if (Utils.selecttat == 3) {
            ImageLoader.getInstance().displayImage("assets://love3/" + items.get(position), holder.imageview);
        }
        if (Utils.selecttat == 4) {
            ImageLoader.getInstance().displayImage("assets://love4/" + items.get(position), holder.imageview);
        }
        if (Utils.selecttat == 5) {
            ImageLoader.getInstance().displayImage("assets://love5/" + items.get(position), holder.imageview);
        }
        if (Utils.selecttat == 6) {
            ImageLoader.getInstance().displayImage("assets://love6/" + items.get(position), holder.imageview);
        }
        if (Utils.selecttat == 7) {
            ImageLoader.getInstance().displayImage("assets://love7/" + items.get(position), holder.imageview);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageview;

    }

    /**
     * Tunes image loading for a thumbnail grid. RGB_565 uses two bytes per pixel instead of four,
     * and images are stretched to fill the view exactly. LIFO order serves the most recently
     * requested cells first, which while scrolling are the ones coming into view. Only one size
     * per URI is kept in memory, disc cache files are named by the MD5 of the URI, and loader
     * threads run at NORM_PRIORITY - 2, that is 3.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

}
