/*
 * Settings for one cache: file name, storage type (0 for preferences, 1 for database), an optional
 * absolute path and an encryption flag. Instances can only be made through Builder, whose build()
 * validates the values before copying them in.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 缓存配置
 */
public class CacheOptions {



    private String fileName = null;

    // 0：SharedPreferences 缓存，1：数据库缓存
    private int type = 0;

    private String absolutePath = null;

    private boolean encrypt = false;


    /**
     * Private, so every instance has passed the checks in Builder.build().
     */
    private CacheOptions(Builder builder) {
        this.fileName = builder.fileName;
        this.type = builder.type;
        this.absolutePath = builder.absolutePath;
        this.encrypt = builder.encrypt;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    /**
     * Unset values default to type 0, no path and no encryption.
     */
    public static class Builder {

        private String fileName = null;
        private int type = 0;
        private String absolutePath = null;
        private boolean encrypt = false;

        public Builder() {

        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Any int is accepted here; an unknown type fails only later, in CacheManager.getCache.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public CacheOptions build() {
            // A null or empty file name fails with a NullPointerException, even though the value
            // is empty rather than null.
            if (TextUtils.isEmpty(fileName)) {
                throw new NullPointerException("fileName can't be null," +
                        "please invoke defaultFileName(String fileName)");
            }

            // 不支持 PrefCache 自定义路径
            if (type == 0 && !TextUtils.isEmpty(absolutePath)) {
                // A preference cache with a non-empty absolutePath is rejected at build time
                // rather than when the cache is opened.
                throw new RuntimeException("not support custom absolutePath of TYPE_PREFERENCE yet. Please use TYPE_DB or use the SharedPreferences default path.");
            }

            return new CacheOptions(this);
        }
    }
}
