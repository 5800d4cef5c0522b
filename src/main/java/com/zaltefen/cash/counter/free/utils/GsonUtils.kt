/*
 * Static helpers that share one Gson instance for converting objects to JSON and back.
 */
package com.zaltefen.cash.counter.free.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {

    private val gson: Gson = Gson()
    @JvmStatic
    fun objectToJson(obj: Any): String {
        return gson.toJson(obj)
    }
    @JvmStatic
    fun <T> jsonToObject(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }
    @JvmStatic
    fun <T> jsonToList(json: String, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }

}
