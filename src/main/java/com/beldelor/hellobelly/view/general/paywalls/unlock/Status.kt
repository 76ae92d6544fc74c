/*
 * These are the three states a Resource can carry: loaded, failed, or still loading.
 */
package com.beldelor.hellobelly.view.general.paywalls.unlock

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
