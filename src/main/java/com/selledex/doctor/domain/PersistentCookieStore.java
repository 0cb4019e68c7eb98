/*
 * Keeps HTTP cookies in two in-memory maps that mirror one SharedPreferences file. The cookies map
 * holds the live HttpCookie objects per host, and the expiries map holds each cookie's absolute
 * expiry time, which save writes next to it. The constructor decodes every stored entry. add and
 * remove change the maps and then rewrite only the host they touched. get, getCookies and getURIs
 * read the maps without touching storage. Every public method is synchronized on the store, so the
 * two maps always change together.
 */
package com.selledex.doctor.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore kept in SharedPreferences, so the session survives a restart. Cookies are grouped
 * by the host of the URI they were added for; each host is one preference entry holding a JSON
 * array. Every instance reads the stored cookies when it is created and writes through on each
 * change, so instances made later see what earlier ones stored.
 */
public class PersistentCookieStore implements CookieStore {

    /**
     * removeAll clears this whole preferences file, including any host entry this instance never
     * loaded.
     */
    private static final String PREFS_NAME = "CookiePrefsFile";

    private final SharedPreferences prefs;

    /**
     * host -> (name, domain and path) -> cookie
     */
    private final Map<String, Map<String, HttpCookie>> cookies = new HashMap<>();

    /**
     * host|name|domain|path -> absolute expiry time (-1 for a cookie without max-age)
     */
    private final Map<String, Long> expiries = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Entries whose value is not a String are skipped, so a preference of another type in
            // this file does not stop loading.
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            Map<String, HttpCookie> hostCookies = new HashMap<>();
            // Each value is a JSON array written by save. Cookies already past their stored expiry
            // are dropped from memory, but they stay in the preference until that host is saved
            // again.
            for (Object item : JSON.parseArray((String) entry.getValue())) {
                HttpCookie cookie = decode((JSONObject) item);
                if (!cookie.hasExpired()) {
                    hostCookies.put(key(cookie), cookie);
                    // Example key: host "h" with a cookie named "sid", no domain and path "/"
                    // gives "h|sid|null|/", because a null domain concatenates as "null".
                    expiries.put(entry.getKey() + "|" + key(cookie), ((JSONObject) item).getLongValue("expires"));
                }
            }
            // A host whose cookies have all expired still gets an empty map, so getURIs still
            // lists it.
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    /**
     * A cookie with the same name, domain and path replaces the stored one; an expired cookie
     * removes it.
     */
    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String host = hostOf(uri, cookie);
        Map<String, HttpCookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        if (cookie.hasExpired()) {
            hostCookies.remove(key(cookie));
        } else {
            hostCookies.put(key(cookie), cookie);
            // Example: a cookie arriving at time T with max-age 3600 is stored as T + 3,600,000
            // ms. A negative max-age, the session case, is stored as -1.
            expiries.put(host + "|" + key(cookie), cookie.getMaxAge() < 0 ? -1L : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        }
        // Every change is written through at once; commit blocks until the preference file is
        // written.
        save(host);
    }

    /**
     * The unexpired cookies added for this URI's host, and those whose domain matches it.
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        // With a null host, equalsIgnoreCase(null) is false and the domain test is skipped, so a
        // URI without a host gets an empty list.
        String host = uri.getHost();
        List<HttpCookie> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, HttpCookie>> entry : cookies.entrySet()) {
            for (HttpCookie cookie : entry.getValue().values()) {
                if (cookie.hasExpired()) {
                    continue;
                }
                // Example: a cookie whose domain is ".x.y" is returned for host "a.x.y" even when
                // it was stored under another host key.
                boolean matches = entry.getKey().equalsIgnoreCase(host)
                        || (host != null && cookie.getDomain() != null && HttpCookie.domainMatches(cookie.getDomain(), host));
                if (matches) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (Map<String, HttpCookie> hostCookies : cookies.values()) {
            for (HttpCookie cookie : hostCookies.values()) {
                if (!cookie.hasExpired()) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (String host : cookies.keySet()) {
            // Each host key becomes an http URI whatever scheme the cookie came over, and hosts
            // with empty maps are included.
            result.add(URI.create("http://" + host));
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String host = hostOf(uri, cookie);
        Map<String, HttpCookie> hostCookies = cookies.get(host);
        // Identity is name, domain and path found through the same hostOf as add. On no match,
        // nothing is written and false is returned.
        if (hostCookies == null || hostCookies.remove(key(cookie)) == null) {
            return false;
        }
        save(host);
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        // Computed before clearing and counting unexpired cookies only, so a store holding only
        // expired cookies returns false even though it clears them.
        boolean hadCookies = !getCookies().isEmpty();
        cookies.clear();
        prefs.edit().clear().commit();
        return hadCookies;
    }

    /**
     * The URI's host; without a URI, the cookie's own domain.
     */
    private static String hostOf(URI uri, HttpCookie cookie) {
        // Example without a URI: the domain ".x.y" gives host "x.y", and a null domain gives "".
        if (uri != null && uri.getHost() != null) {
            return uri.getHost();
        }
        String domain = cookie.getDomain() == null ? "" : cookie.getDomain();
        return domain.startsWith(".") ? domain.substring(1) : domain;
    }

    private static String key(HttpCookie cookie) {
        // The value is not part of the key, so a cookie with new content but the same name, domain
        // and path replaces the old one.
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    private void save(String host) {
        Map<String, HttpCookie> hostCookies = cookies.get(host);
        // A host with no cookies left has its preference entry removed rather than stored as an
        // empty array.
        if (hostCookies == null || hostCookies.isEmpty()) {
            prefs.edit().remove(host).commit();
            return;
        }
        JSONArray array = new JSONArray();
        for (HttpCookie cookie : hostCookies.values()) {
            array.add(encode(cookie, expiries.get(host + "|" + key(cookie))));
        }
        // The whole host entry is rewritten, so each save holds exactly the host's in-memory
        // cookies.
        prefs.edit().putString(host, array.toJSONString()).commit();
    }

    /**
     * max-age is relative to when the cookie arrived, so it is stored as the absolute expiry time
     * kept in expiries (-1 for a cookie without max-age, which is kept until it is replaced or
     * removed).
     */
    private static JSONObject encode(HttpCookie cookie, long expires) {
        JSONObject json = new JSONObject();
        json.put("name", cookie.getName());
        json.put("value", cookie.getValue());
        json.put("domain", cookie.getDomain());
        json.put("path", cookie.getPath());
        json.put("secure", cookie.getSecure());
        json.put("httpOnly", cookie.isHttpOnly());
        json.put("version", cookie.getVersion());
        json.put("expires", expires);
        return json;
    }

    private static HttpCookie decode(JSONObject json) {
        HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
        cookie.setDomain(json.getString("domain"));
        cookie.setPath(json.getString("path"));
        cookie.setSecure(json.getBooleanValue("secure"));
        cookie.setHttpOnly(json.getBooleanValue("httpOnly"));
        cookie.setVersion(json.getIntValue("version"));
        long expires = json.getLongValue("expires");
        // Integer division truncates. For example, expires 90,500 ms from now gives max-age 90. A
        // past time gives 0, which hasExpired reports as expired. -1 stays -1 and never expires.
        cookie.setMaxAge(expires < 0 ? -1 : Math.max(0, (expires - System.currentTimeMillis()) / 1000));
        return cookie;
    }
}
