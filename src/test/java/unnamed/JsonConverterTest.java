package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.TypeReference;
import com.selledex.doctor.bean.AreaBean;
import com.selledex.doctor.domain.GMResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;

public class JsonConverterTest {

    @Test
    public void readsTheServersEnvelopeIntoTheCallsType() throws Exception {
        String json = "{\"error\":0,\"message\":\"\",\"data\":[{\"name\":\"中国\",\"phone_prefix\":\"+86\"}]}";
        JsonResponseConverter<GMResponse<List<AreaBean>>> converter =
                new JsonResponseConverter<>(new TypeReference<GMResponse<List<AreaBean>>>() {}.getType());
        GMResponse<List<AreaBean>> response = converter.convert(
                ResponseBody.create(MediaType.parse("application/json"), json));
        assertEquals(0, response.error);
        assertEquals("+86", response.data.get(0).phone_prefix);
    }
}
