/*
 * Mutable holder for a nullable link and description plus two integer counters, all starting as
 * null or zero.
 */
package com.beldelor.hellobelly.data.models

class Gift {
    var link: String? = null
    var description: String? = null
    var linksLimit: Int = 0
    var usedLinks: Int = 0
}
