package unnamed;

/**
 * Key-Value型缓存接口,与SharedPreferences一致，支持加密操作
 */
public interface KeyValueCache {

    String getString(String key, String defValue);

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    /**
     * Put methods return the cache so calls can be chained, ending with commit().
     */
    KeyValueCache putString(String key, String value);

    KeyValueCache putBoolean(String key, boolean value);

    KeyValueCache putInt(String key, int value);

    KeyValueCache remove(String key);

    /**
     * 清空
     */
    void clear();

    /**
     * 提交
     */
    KeyValueCache commit();

    /**
     * Same as commit(), under the SharedPreferences name.
     */
    default KeyValueCache apply() {
        return commit();
    }

    default String get(String key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * Stores a Boolean or Integer under its own type and anything else as its string form.
     */
    default KeyValueCache put(String key, Object value) {
        if (value instanceof Boolean) {
            return putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            return putInt(key, (Integer) value);
        }
        return putString(key, value == null ? null : String.valueOf(value));
    }
}
