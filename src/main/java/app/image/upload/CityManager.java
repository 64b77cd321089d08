/*
 * Reads a province and city list from an XML asset, builds ProvinceBean objects and indexes each
 * province's cities by province name. parseXml puts a synthetic "全部" province first and fills it
 * with every city after parsing. loadCities then passes each province's cities to buildCityList,
 * which copies the names, adds an upper-case pinyin initial and sorts them. getAllCities and
 * getCitiesOf read only cityMap, so they return empty lists until loadCities has run.
 */
package app.image.upload;

import android.content.Context;
import android.util.Xml;

import app.util.sort.CitySortComparator;
import app.util.sort.PinyinUtils;

import com.norvania.shianxia.model.domain.ProvinceBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 从assets目录下获取xml文件
 */
public class CityManager {

    /**
     * 省份列表
     */
    private List<ProvinceBean> provinces = new ArrayList<>();

    /**
     * 根据省份名寻出各城市
     * key:省份名
     * value:该省份下面全部的城市
     */
    private Map<String, List<ProvinceBean.City>> cityMap = new HashMap<>();

    public List<ProvinceBean> getProvinces() {
        return provinces;
    }

    /**
     * 读取assets下的城市列表
     */
    public void loadCities(Context context) {
        // Any failure, such as a missing asset or bad XML, is only printed. provinces and cityMap
        // keep whatever was set before the failure.
        try {
            String fileName = "cityXML.txt";
            try (InputStream inputStream = context.getAssets().open(fileName)) {
                // try-with-resources closes the asset stream once parsing ends, even on error.
                provinces = parseXml(inputStream);
            }

            for (int i = 0; i < provinces.size(); i++) {
                ProvinceBean province = provinces.get(i);
                List<ProvinceBean.City> cities = province.getCityList();

                // Index 0 is the "全部" entry, so its merged list is indexed here too. A repeated
                // province name overwrites the earlier entry.
                cityMap.put(provinces.get(i).getName(), buildCityList(cities));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析Xml文件  获得省份列表
     */
    private List<ProvinceBean> parseXml(InputStream inputStream) throws Exception {
        ProvinceBean currentProvince = null;

        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(inputStream, "UTF-8");
        int event = pullParser.getEventType();

        List<ProvinceBean> provinces = null;

        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    // START_DOCUMENT arrives first, so the list and its leading "全部" entry exist
                    // before any tag is read.
                    provinces = new ArrayList<>();

                    ProvinceBean all = new ProvinceBean();
                    all.setName("全部");
                    provinces.add(all);

                    break;

                case XmlPullParser.START_TAG:
                    if ("province".equals(pullParser.getName())) {
                        currentProvince = new ProvinceBean();
                        currentProvince.setCityList(new ArrayList<>());
                        // Attributes are read by position: index 0 is taken as the id and index 1
                        // as the name, whatever they are called.
                        String id = pullParser.getAttributeValue(0);
                        String name = pullParser.getAttributeValue(1);
                        currentProvince.setId(id);
                        currentProvince.setName(name);
                    }

                    if ("city".equals(pullParser.getName())) {
                        ProvinceBean.City currentCity = new ProvinceBean.City();
                        // A city is attached to the most recently opened province, so city tags
                        // must sit inside a province tag.
                        currentProvince.getCityList().add(currentCity);
                        String id = pullParser.getAttributeValue(0);
                        String cityName = pullParser.getAttributeValue(1);
                        currentCity.setId(id);
                        currentCity.setName(cityName);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if ("province".equals(pullParser.getName())) {
                        // The province is added only at its end tag, once all its cities are in
                        // place.
                        provinces.add(currentProvince);
                        currentProvince = null;
                    }
                    break;
                default:
                    break;
            }
            event = pullParser.next();
        }

        //把所有省份的城市汇总到“全部”下
        List<ProvinceBean.City> cityList = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceBean provinceBean = provinces.get(i);
            // The null check skips entries that have no city list.
            if (provinceBean.getCityList() != null) {
                cityList.addAll(provinceBean.getCityList());
            }
        }
        // Index 0 is the "全部" entry added at START_DOCUMENT, and it receives the merged list.
        provinces.get(0).setCityList(cityList);
        return provinces;
    }

    /**
     * 获取所有的城市列表
     * 包含“全部”
     */
    public List<ProvinceBean.City> getAllCities() {
        List<ProvinceBean.City> citiesOfQb = cityMap.get("全部");
        return citiesOfQb != null ? citiesOfQb : new ArrayList<>();
    }

    /**
     * 通过省份名称获取下面的城市
     */
    public List<ProvinceBean.City> getCitiesOf(String provinceName) {
        return cityMap.containsKey(provinceName) ? cityMap.get(provinceName) : new ArrayList<>();
    }

    /**
     * 生成带拼音首字母并排序的城市列表
     */
    private List<ProvinceBean.City> buildCityList(List<ProvinceBean.City> cities) {
        List<ProvinceBean.City> cityList = new ArrayList<>();
        List<String> nameStrList = new ArrayList<>();

        for (int i = 0; i < cities.size(); i++) {
            // Each city is copied into a new object that carries only the name and the sort
            // letter, so the parsed City objects stay unchanged.
            ProvinceBean.City city = new ProvinceBean.City();
            city.setName(cities.get(i).getName());
            // Example: a name whose pinyin starts with "b" gives "B". Anything outside A to Z
            // leaves sortLetters unset.
            String first = PinyinUtils.toPinyin(cities.get(i).getName()).substring(0, 1).toUpperCase();

            if (first.matches("[A-Z]")) {
                city.setSortLetters(first.toUpperCase());
                if (!nameStrList.contains(first)) {
                    nameStrList.add(first);
                }
            }
            cityList.add(city);
        }

        Collections.sort(nameStrList); //A-Z排序
        Collections.sort(cityList, new CitySortComparator());  //根据a-z进行排序源数据
        return cityList;
    }
}
