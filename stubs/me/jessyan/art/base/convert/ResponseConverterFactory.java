// Stand-in for the MVPArt framework (me.jessyan.art): the Gson converter that turns a response whose code is not the
// success code into an ApiException with the server's code and message.
package me.jessyan.art.base.convert;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import me.jessyan.art.entity.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ResponseConverterFactory extends Converter.Factory {
    private static final String SUCCESS = "200";

    private final GsonConverterFactory gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = GsonConverterFactory.create(gson);
    }

    public static ResponseConverterFactory create(Gson gson) {
        return new ResponseConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, ?> delegate = gson.responseBodyConverter(type, annotations, retrofit);
        return body -> {
            Object value = delegate.convert(body);
            if (value instanceof BaseResponse && !SUCCESS.equals(((BaseResponse) value).getCode())) {
                BaseResponse response = (BaseResponse) value;
                int code;
                try {
                    code = Integer.parseInt(String.valueOf(response.getCode()));
                } catch (NumberFormatException e) {
                    code = -1;
                }
                throw new ApiException(code, response.getMsg());
            }
            return value;
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
