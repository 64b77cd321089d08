/*
 * Orders cities by their sort letters, with "@" before every other value and "#" after every other
 * value.
 */
package app.util.sort;

import com.norvania.shianxia.model.domain.ProvinceBean;

import java.util.Comparator;

public class CitySortComparator implements Comparator<ProvinceBean.City> {
    @Override
    public int compare(ProvinceBean.City o1, ProvinceBean.City o2) {

        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Other letters compare as plain strings; for example "B" against "D" gives a negative
            // value, so B comes first.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
