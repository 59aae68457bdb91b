/*
 * Handles plain String request and response bodies. For every other type it returns null, which
 * tells Retrofit to try the next factory in its list.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Plain-text bodies for String types; other types are left to the next factory.
 */
public class StringConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an exact match, so a parameterised or other type never equals String.class and
        // falls through.
        if (type != String.class) return null;
        // The whole body is read into one String, decoded with the charset in Content-Type or
        // UTF-8.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) return null;
        // The String is sent unchanged as UTF-8 text/plain.
        return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
    }
}
