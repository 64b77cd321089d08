/*
 * Shows nutrient rows, each stored as one string that getView splits at the first '&' into a name
 * column and a value column. The list starts folded; refresh sets expanded and nothing sets it
 * back, so data from a later setData is shown in full once the list has been expanded.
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
 * Nutrient rows of the food detail screen. Each row is "name&value"; the list first shows
 * FOLDED_COUNT rows, and refresh (the "more" button) shows them all.
 */
public class NutritionAdapter extends BaseAdapter {

    static final int FOLDED_COUNT = 6;

    private final List<String> rows = new ArrayList<>();
    private boolean expanded;

    public void setData(List<String> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows every row.
     */
    public void refresh() {
        expanded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Folded, ten rows give six cells and four rows give four; expanded, ten rows give ten.
        return expanded ? rows.size() : Math.min(FOLDED_COUNT, rows.size());
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_healthy_nutrition, parent, false);
        }
        // Limit 2 keeps any later '&' in the value: "Fat&3&g" shows Fat and "3&g", while a row
        // with no '&' shows its whole text as the name and an empty value.
        String[] parts = rows.get(position).split("&", 2);
        ((TextView) view.findViewById(R.id.nutrition_name)).setText(parts[0]);
        ((TextView) view.findViewById(R.id.nutrition_value)).setText(parts.length > 1 ? parts[1] : "");
        return view;
    }
}
