// Stand-in for SnappyDB's DB (whose native store cannot load in a JVM): a key-value store on
// files, one file per key in the database's folder. Values are stored as JSON with their class
// names (fastjson), so getObject(key, ArrayList.class) gives back the elements' own classes.
// Calls on one database folder are serialised; after close() every call throws.
package com.snappydb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DB {

    /** Parser that may create the classes named in our own files (the app's private storage). */
    private static final ParserConfig PARSER = new ParserConfig();

    static {
        PARSER.setAutoTypeSupport(true);
    }

    private final File dir;
    private boolean open = true;

    DB(File dir) {
        this.dir = dir;
    }

    public boolean exists(String key) throws SnappydbException {
        synchronized (lock()) {
            return file(key).isFile();
        }
    }

    public void put(String key, Object value) throws SnappydbException {
        if (value == null) {
            throw new SnappydbException("null value for key " + key);
        }
        synchronized (lock()) {
            File target = file(key);
            File tmp = new File(dir, target.getName() + ".tmp");
            // Values here are fastjson text with class names, whereas SnappyDB serialises them
            // with Kryo into its LevelDB store, so data written by one cannot be read by the
            // other.
            byte[] data = JSON.toJSONString(value, SerializerFeature.WriteClassName,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(data);
            } catch (IOException e) {
                throw new SnappydbException("cannot write " + key, e);
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
                throw new SnappydbException("cannot write " + key);
            }
        }
    }

    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        synchronized (lock()) {
            File f = file(key);
            if (!f.isFile()) {
                throw new SnappydbException("no value for key " + key);
            }
            try {
                String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                return JSON.parseObject(json, className, PARSER);
            } catch (IOException | RuntimeException e) {
                throw new SnappydbException("cannot read " + key, e);
            }
        }
    }

    public void del(String key) throws SnappydbException {
        synchronized (lock()) {
            File f = file(key);
            if (f.exists() && !f.delete()) {
                throw new SnappydbException("cannot delete " + key);
            }
        }
    }

    public void close() throws SnappydbException {
        open = false;
    }

    private Object lock() {
        return dir.getAbsolutePath().intern();
    }

    /** The file of a key: its UTF-8 bytes in hex, so any key is a safe file name. */
    private File file(String key) throws SnappydbException {
        if (!open) {
            throw new SnappydbException("database is closed");
        }
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("empty key");
        }
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(dir, name.toString());
    }
}
