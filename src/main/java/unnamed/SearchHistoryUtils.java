/*
 * Keeps up to ten recent search terms, newest first, as a JSON string list under one cache key.
 * Adding moves a repeated term to the front, and reading creates an empty stored list when none
 * exists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtils {

    public static boolean addSearchHistory(Context context, String searchHistoryEntity) {
        // Null, empty and whitespace-only terms are rejected; accepted terms are stored untrimmed.
        if (TextUtils.isEmpty(searchHistoryEntity) ||
                TextUtils.isEmpty(searchHistoryEntity.trim())) {
            return false;
        }

        try {

            List<String> stringList = getSearchHistory(context);
            // A repeated term is removed first so it moves to the front instead of appearing
            // twice.
            if (stringList.contains(searchHistoryEntity)) {
                stringList.remove(searchHistoryEntity);
            }

            int size = stringList.size();
            // At ten entries, the oldest is dropped before the insert, so the list stays at ten.
            // For example, with ten entries and a new term, it drops the last and ends at ten. A
            // repeated term was removed first, so it drops nothing.
            if (size >= 10) {
                stringList.remove(size - 1);
            }

            stringList.add(0, searchHistoryEntity);
            CacheManager.init(AppConfig2.CACHE_NAME).
                    put("search_history", JsonUtils.toJson(stringList)).
                    apply();

            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void clearSearchHistory(Context context) {
        CacheManager.init(AppConfig2.CACHE_NAME).
                remove("search_history").
                apply();
    }

    public static List<String> getSearchHistory(Context context) {
        List<String> list = null;

        String localCache = CacheManager
                .init(AppConfig2.CACHE_NAME)
                .getString("search_history", "");

        // An empty or missing cache writes "[]" back, so later reads go through the parse path.
        if (TextUtils.isEmpty(localCache)) {
            list = new ArrayList<String>();
            CacheManager
                    .init(AppConfig2.CACHE_NAME)
                    .put("search_history", JsonUtils.toJson(list))
                    .apply();
        } else {
            list = JsonUtils.parseList(localCache, String.class);
        }

        return list;
    }
}
