/*
 * A ListView adapter for cities sorted by their sort letters. It also acts as a SectionIndexer,
 * where a section is the char code of the upper-cased first sort letter. getView shows the letter
 * header only on the first row of each section. It does this by comparing the row's position with
 * the first position found for its section.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * This adapter owns the list; setCities copies the input into it, so later changes to the
     * caller's list have no effect.
     */
    private List<ProvinceBean.City> cities = new ArrayList<>();

    public void setCities(List<ProvinceBean.City> list) {

        // A null list clears the adapter instead of leaving old cities shown.
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return cities.size();
    }

    @Override
    public ProvinceBean.City getItem(int position) {

        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {

        // This is a linear scan that returns the first matching index. For example, section 'B'
        // (66) returns the first city whose sort letters start with b or B. It returns -1 when
        // none match.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        // The section is the upper-case first char, so "a" and "A" fall in the same section.
        return cities.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // An empty section array means no letter labels come from here; only the position and
        // section lookups are used.
        return new Object[0];
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Recycled row views are reused, so both text views are set on every call.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.select_city_list_item_layout, parent, false);
        }

        TextView keyTextView = (TextView) view.findViewById(R.id.city_key_tv);
        TextView valueTextView = (TextView) view.findViewById(R.id.city_name_tv);

        valueTextView.setText(cities.get(position).getName());
        int section = getSectionForPosition(position);
        // Because getPositionForSection returns the first match, the header shows once per letter,
        // as long as the list is grouped by letter.
        if (position == getPositionForSection(section)) {
            keyTextView.setVisibility(View.VISIBLE);
            keyTextView.setText(cities.get(position).getSortLetters());
        } else {
            keyTextView.setVisibility(View.GONE);
        }

        return view;
    }
}
