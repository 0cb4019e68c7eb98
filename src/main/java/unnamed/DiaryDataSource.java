/*
 * Supplies the diary filter options: createCall fetches them with getDiaryFilters, and the type
 * key is "diary".
 */
package unnamed;

import retrofit2.Call;

public class DiaryDataSource extends TypedDataSource {
    @Override
    public Call createCall() {
        return ApiManager.getApiService().getDiaryFilters();
    }

    @Override
    public String getTypeKey() {
        return "diary";
    }
}
