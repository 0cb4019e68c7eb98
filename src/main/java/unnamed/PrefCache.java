/*
 * Reads and writes one named SharedPreferences file through the KeyValueCache interface. All
 * writes share one Editor, created on first use and kept until commit, so several puts form one
 * batch. Reads go straight to the stored values and do not see puts that are not yet committed.
 * Only strings are encoded; booleans and ints are stored as they are.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

/**
 * SharedPreferences 实现的 KeyValueCache。put/remove/clear 先记在 Editor 里，commit() 时写入。
 * encrypt 为 true 时字符串值以 Base64 存储，不以明文出现在 xml 里。
 */
public class PrefCache implements KeyValueCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SharedPreferences preferences;
    private final boolean encrypt;
    private SharedPreferences.Editor editor;

    public PrefCache(WeakReference<Context> contextRef, String fileName, boolean encrypt) {
        // The weak reference is read only here and must still hold a context; the preferences
        // object is kept, not the context.
        this.preferences = contextRef.get().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.encrypt = encrypt;
    }

    @Override
    public String getString(String key, String defValue) {
        // Null is read first so a missing key returns defValue as given, never passed through
        // Base64 decoding.
        String value = preferences.getString(key, null);
        if (value == null) {
            return defValue;
        }
        // A file must be read with the same encrypt setting it was written with, since plain
        // stored text is not in general valid Base64.
        return encrypt ? new String(Base64.decode(value, Base64.NO_WRAP), UTF_8) : value;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public KeyValueCache putString(String key, String value) {
        // With encrypt on, "ab" is stored as "YWI=". Null is stored as null, which
        // SharedPreferences treats as removing the key.
        if (encrypt && value != null) {
            value = Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
        }
        edit().putString(key, value);
        return this;
    }

    @Override
    public KeyValueCache putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    @Override
    public KeyValueCache putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    @Override
    public KeyValueCache remove(String key) {
        edit().remove(key);
        return this;
    }

    @Override
    public void clear() {
        // Unlike the other writes, this takes effect at once. SharedPreferences applies clear
        // before the batch's puts, so puts pending in the same editor are kept.
        edit().clear();
        commit();
    }

    @Override
    public KeyValueCache commit() {
        if (editor != null) {
            // apply updates memory at once and writes to disk in the background. Dropping the
            // editor makes the next put start a new batch.
            editor.apply();
            editor = null;
        }
        return this;
    }

    /**
     * Created on first write and reused until commit, so put, remove and clear all land in the
     * same batch.
     */
    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
