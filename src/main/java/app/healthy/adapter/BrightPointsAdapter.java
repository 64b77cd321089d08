/*
 * Feeds a grid with plain strings, one per cell, copied from the list given to setData; a null
 * list empties the grid. Each cell is reused when the list view offers a recycled one, and only
 * its text is set.
 */
package app.healthy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a food's highlights ("亮点"), one short text per cell.
 */
public class BrightPointsAdapter extends BaseAdapter {

    private final List<String> points = new ArrayList<>();

    public void setData(List<String> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a cell per scroll; the text is set on every bind,
        // so no stale text remains.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_healthy_bright_point, parent, false);
        }
        ((TextView) view.findViewById(R.id.bright_point_text)).setText(points.get(position));
        return view;
    }
}
