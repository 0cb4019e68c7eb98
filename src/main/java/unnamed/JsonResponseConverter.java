/*
 * Parses a response body into the Type chosen by JsonConverterFactory, reading the whole body as
 * UTF-8 text before handing it to fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    public T convert(ResponseBody obj) throws IOException {
        return parseBody(obj);
    }

    public T parseBody(ResponseBody body) throws IOException {
        // The source is closed once the text is read, and the full text stays in memory, so a
        // large body costs its whole size.
        BufferedSource source = Okio.buffer(body.source());
        String string = source.readUtf8();
        source.close();
        return JSON.parseObject(string, type, new Feature[0]);
    }
}
