/*
 * Declares one callback, refresh(), taking no arguments and returning nothing.
 */
package com.meldetra.huinongbao.logistics.region

interface AreaRefresher {
    fun refresh()
}
