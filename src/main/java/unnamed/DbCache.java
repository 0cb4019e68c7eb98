/*
 * A key-value store that keeps every entry as a string in one in-memory map and saves the whole
 * map as a single SnappyDB object. The constructor loads the map through refresh. Getters read the
 * map, and put and remove change only the map, so nothing reaches disk until commit writes the
 * full map back under one key. Each refresh or commit opens the database and closes it in a
 * finally block, so no handle is held between calls.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * SnappyDB 实现的 KeyValueCache。整个缓存是一张表，存在数据库 fileName 的一个键下；
 * 修改先作用在内存里，commit() 时写入，refresh() 从数据库重新读取。
 * absolutePath 目前总是 null（CacheOptions 没有设置它的方法），数据库放在默认目录。
 * encrypt 为 true 时字符串值以 Base64 存储。
 */
public class DbCache implements KeyValueCache {

    private static final String TABLE_KEY = "key_value_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final WeakReference<Context> contextRef;
    private final String fileName;
    private final boolean encrypt;
    /**
     * Booleans and ints are stored as their String.valueOf text, and strings are stored
     * Base64-encoded when encrypt is set.
     */
    private HashMap<String, String> values = new HashMap<>();

    public DbCache(WeakReference<Context> contextRef, String fileName, String absolutePath, boolean encrypt) {
        this.contextRef = contextRef;
        this.fileName = fileName;
        this.encrypt = encrypt;
        // Loading here lets the getters work straight after construction; if the open or read
        // fails, values stays the empty map it started as.
        refresh();
    }

    /**
     * 丢弃未提交的修改，重新读取数据库里的内容
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        DB db = null;
        try {
            db = DBFactory.open(contextRef.get(), fileName);
            // The whole map is replaced, so uncommitted puts are dropped, and a database with no
            // table key yet gives an empty map; getObject returns a raw HashMap, hence the
            // unchecked suppression.
            values = db.exists(TABLE_KEY) ? db.getObject(TABLE_KEY, HashMap.class) : new HashMap<String, String>();
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        String value = values.get(key);
        if (value == null) {
            return defValue;
        }
        // Only strings are decoded, with the same NO_WRAP flag putString encodes with; booleans
        // and ints are never encoded.
        return encrypt ? new String(Base64.decode(value, Base64.NO_WRAP), UTF_8) : value;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = values.get(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = values.get(key);
        // putInt stores decimal text that parses back exactly; a stored value that is not int text
        // makes parseInt throw NumberFormatException.
        return value == null ? defValue : Integer.parseInt(value);
    }

    @Override
    public KeyValueCache putString(String key, String value) {
        if (value == null) {
            // A null value deletes the key, so getString later returns its defValue for it.
            return remove(key);
        }
        values.put(key, encrypt ? Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP) : value);
        return this;
    }

    @Override
    public KeyValueCache putBoolean(String key, boolean value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    @Override
    public KeyValueCache putInt(String key, int value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    @Override
    public KeyValueCache remove(String key) {
        values.remove(key);
        return this;
    }

    @Override
    public void clear() {
        values.clear();
        // Unlike remove, clear is saved at once by writing the empty map over the stored one.
        commit();
    }

    @Override
    public KeyValueCache commit() {
        DB db = null;
        try {
            db = DBFactory.open(contextRef.get(), fileName);
            // The whole map replaces the stored object each time; on failure the error is only
            // printed and the map keeps the changes.
            db.put(TABLE_KEY, values);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            close(db);
        }
        return this;
    }

    private static void close(DB db) {
        // A failed open leaves db null, and there is nothing to close.
        if (db == null) {
            return;
        }
        try {
            db.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }
}
