/*
 * Converts Retrofit bodies with fastjson for every type. This factory never returns null, so
 * Retrofit uses it for any type that no earlier-registered factory claims. A factory such as the
 * String one must therefore be added before it to have any effect.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * fastjson converter: response bodies (the BaseHttpResult envelope with its data) are parsed into
 * the declared type; request bodies are written as JSON.
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // body.string() reads the whole body as text, and fastjson then builds the
                // declared type, generics included.
                return JSON.parseObject(body.string(), type);
            } finally {
                // Closing in finally releases the body when parsing throws, too.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Any value is serialised with fastjson and sent as UTF-8 application/json.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
    }
}
