/*
 * Shows a grid of pictures, one cell per PicsBean, each cell loading its image and opening
 * PicPreviewActivity through PicGridClickListener when tapped. setPics copies the supplied list
 * into the public pics field, and the listener reads that same field at click time to hand the
 * whole list to the preview.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.PicsBean;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {
    /**
     * Public so PicGridClickListener can pass the full list to the preview screen.
     */
    public List<PicsBean> pics;

    public PicGridAdapter() {
        this.pics = new ArrayList<>();
    }

    public void setPics(List<PicsBean> pics) {
        this.pics.clear();
        // A null argument leaves the grid empty rather than throwing.
        if (pics != null) {
            this.pics.addAll(pics);
        }
        PicGridAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_report_pics, parent, false);
        }
        // The image view is looked up in the row on each bind; no holder is cached in the tag.
        ImageView pic = (ImageView) convertView.findViewById(R.id.my_upload_report_pic);
        // A new ImageLoader is created on each bind, built from the parent's context.
        ImageLoader loader = new ImageLoader(parent.getContext());
        loader.load(pics.get(position).getOriginal());
        loader.placeholder(R.mipmap.icon_default_placeholder_small);
        loader.build().into(pic);
        // The listener sits on the image view rather than the row and records the position, so the
        // preview opens on the tapped picture.
        pic.setOnClickListener(new PicGridClickListener(this, parent, position));
        return convertView;
    }
}
