/*
 * Serializes a request object to JSON bytes with fastjson and wraps them in a body labelled
 * application/json with UTF-8.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public class JsonRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public RequestBody convert(T obj) throws IOException {
        return convertToBody(obj);
    }

    public RequestBody convertToBody(T t) throws IOException {
        // The empty feature array leaves fastjson on its default serialization settings.
        return RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONBytes(t, new SerializerFeature[0]));
    }
}
