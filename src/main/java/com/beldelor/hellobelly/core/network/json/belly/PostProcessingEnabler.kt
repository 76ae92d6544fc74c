/*
 * Hooks into Gson so that code runs after any object is read. Each type's normal adapter does the
 * parsing, then objects that opt in through the nested interface get a callback to finish setting
 * themselves up.
 */
package com.beldelor.hellobelly.core.network.json.belly

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Wraps every adapter so that deserialized objects implementing [PostProcessable]
 * get their [PostProcessable.postProcess] called after reading.
 */
class PostProcessingEnabler : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Requesting the delegate while skipping this factory returns the adapter Gson would
        // otherwise use, so the wrapper never wraps itself.
        val delegate = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            @Throws(IOException::class)
            override fun read(`in`: JsonReader): T {
                val obj = delegate.read(`in`)
                // Runs only after the delegate has filled every field. A null result is not
                // PostProcessable and passes through untouched.
                if (obj is PostProcessable) {
                    obj.postProcess()
                }
                return obj
            }

            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }
        }
    }

    /**
     * Implemented by models that need derived state computed once parsing is done.
     */
    interface PostProcessable {
        fun postProcess()
    }
}
