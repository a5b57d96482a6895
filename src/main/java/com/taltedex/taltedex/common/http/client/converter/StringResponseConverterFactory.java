package com.taltedex.taltedex.common.http.client.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * response 为 String 类型时, 直接返回响应内容
 *
 */

public class StringResponseConverterFactory extends Converter.Factory {

    public static StringResponseConverterFactory create() {
        return new StringResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Other types return null, so Retrofit asks the next factory (Gson).
        if (type != String.class) {
            return null;
        }
        return ResponseBody::string;
    }
}
