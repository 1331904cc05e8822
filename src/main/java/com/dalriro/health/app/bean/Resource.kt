package com.dalriro.health.app.bean

/**
 * A value with the state of the load that produced it: data on success, a message (and the
 * throwable, if any) on error, the data known so far while loading.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val throwable: Throwable? = null
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> error(msg: String?, data: T? = null, error: Throwable? = null): Resource<T> =
            Resource(Status.ERROR, data, msg, error)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
