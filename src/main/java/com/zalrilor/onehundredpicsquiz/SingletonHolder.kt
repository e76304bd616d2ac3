/*
 * Lazily builds one instance of T from the first argument and returns that instance on every later
 * call, using double-checked locking.
 */
package com.zalrilor.onehundredpicsquiz

import kotlin.jvm.Volatile

open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                // Later arguments are ignored, and the creator is released once used.
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
