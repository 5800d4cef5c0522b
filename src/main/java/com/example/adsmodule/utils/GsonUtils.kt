/*
 * Converts between JSON text and objects through one shared Gson instance, including generic
 * lists.
 */
package com.example.adsmodule.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> jsonToList(json: String, typeOfT: Type): T {
        // typeOfT carries generic arguments that a plain Class cannot express.
        return gson.fromJson<T>(json, typeOfT)
    }

    @JvmStatic
    fun <T> jsonToObject(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun objectToJson(obj: Any): String {
        return gson.toJson(obj)
    }


}
