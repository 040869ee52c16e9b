/*
 * Converts JSON to and from objects through one Gson reused for every call; parserJsonToArrayBean
 * returns a single instance of clazz.
 */
package com.ixvodor.core.tools;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class GJsonHelper {
    private static final Gson gson = new Gson();

    /**
     * Throws JsonSyntaxException when the text is not JSON for the class.
     */
    public static <T> T parserJsonToArrayBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }
}
