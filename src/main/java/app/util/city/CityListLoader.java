/*
 * Loads city entries from the allcity.json asset and splits them by key. getHotCities keeps
 * entries whose key is 热门 and getNonHotCities keeps all the others. Each method reads and parses
 * the whole file itself, builds a CityEntity from the name, key, full, first and code fields of
 * each element of the City array, and filters inside the loop. A JSON error ends the loop and
 * returns the entries collected so far. An unreadable asset leaves nothing to parse, so the list
 * comes back empty.
 */
package app.util.city;

import android.content.Context;

import app.util.asset.AssetTextReader;

import com.norvania.shianxia.model.domain.CityEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListLoader {

    public static List<CityEntity> getHotCities(Context context) {
        List<CityEntity> cityListHot = new ArrayList<>();

        // Every call rereads and reparses the asset, so getting both lists parses the file twice.
        String cityStr = AssetTextReader.readAssetText(context, "allcity.json");
        try {
            JSONObject cityObject = new JSONObject(cityStr);
            JSONArray array = cityObject.getJSONArray("City");
            for (int i = 0; i < array.length(); i++) {
                // Each element needs all five string fields; if one is missing, getString throws
                // JSONException and the loop stops early.
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String key = object.getString("key");
                String pinyin = object.getString("full");
                String pinyinFirst = object.getString("first");
                String cityCode = object.getString("code");

                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(name);
                cityEntity.setKey(key);
                cityEntity.setPinyin(pinyin);
                cityEntity.setFirst(pinyinFirst);
                cityEntity.setCityCode(cityCode);
                // Only an exact match on 热门 counts as hot; the entity is fully built either way
                // and is simply dropped otherwise.
                if (key.equals("热门")) {
                    cityListHot.add(cityEntity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return cityListHot;
    }

    public static List<CityEntity> getNonHotCities(Context context) {
        List<CityEntity> cityListNonHot = new ArrayList<>();

        // This is the same parse as getHotCities; only the filter test below differs.
        String cityStr = AssetTextReader.readAssetText(context, "allcity.json");
        try {
            JSONObject cityObject = new JSONObject(cityStr);
            JSONArray array = cityObject.getJSONArray("City");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String key = object.getString("key");
                String pinyin = object.getString("full");
                String pinyinFirst = object.getString("first");
                String cityCode = object.getString("code");

                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(name);
                cityEntity.setKey(key);
                cityEntity.setPinyin(pinyin);
                cityEntity.setFirst(pinyinFirst);
                cityEntity.setCityCode(cityCode);
                // This test is the exact opposite of the one in getHotCities, so the two lists
                // together hold every parsed entry exactly once.
                if (!key.equals("热门")) {
                    cityListNonHot.add(cityEntity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cityListNonHot;
    }
}
