/*
 * Lists wish standard tips that are either images or text. getItemViewType maps a tip whose type
 * equals "img" to 1 and any other type to 2, and getView inflates the matching layout and fills
 * it, loading image tips through one shared ImageLoader and setting text tips as plain text.
 * setTips copies the caller's list, treating null as empty.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WishStandardAdapter extends BaseAdapter {
    private List<MyWishDetailBean.TipsBean> tips;
    private ImageLoader imageLoader;

    public WishStandardAdapter(Context context) {
        imageLoader = new ImageLoader(context);
        tips = new ArrayList<>();
    }

    public void setTips(List<MyWishDetailBean.TipsBean> tips) {
        this.tips.clear();
        // A null argument leaves the list empty instead of throwing.
        if (tips != null) {
            this.tips.addAll(tips);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 1: image tip, 2: text tip
    @Override
    public int getItemViewType(int position) {
        // Only the exact string "img" counts as an image; "IMG" or any other value is shown as
        // text, and a null type throws on equals.
        return tips.get(position).getType().equals("img") ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new view is inflated on every call and convertView is never reused, so a recycled row
        // of the other type can never be handed back; the holders only locate the child view and
        // are not kept in a tag.
        if (getItemViewType(position) == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wish_standard_img, parent, false);
            StandardImageHolder imageHolder = new StandardImageHolder(view);
            // For image tips the content string is the loader's source, while for text tips the
            // same field is shown as the text itself.
            imageLoader.load(tips.get(position).getContent());
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_big);
            imageLoader.build().into(imageHolder.image);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wish_standard_text, parent, false);
            StandardTextHolder textHolder = new StandardTextHolder(view);
            textHolder.text.setText(tips.get(position).getContent());
        }
        return view;
    }

    private static class StandardImageHolder {
        ImageView image;

        StandardImageHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.standard_image);
        }
    }

    private static class StandardTextHolder {
        TextView text;

        StandardTextHolder(View convertView) {
            text = (TextView) convertView.findViewById(R.id.standard_text);
        }
    }
}
