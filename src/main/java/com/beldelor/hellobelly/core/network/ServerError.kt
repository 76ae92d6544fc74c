/*
 * Memberless class; with no equals override, instances compare only by identity.
 */
package com.beldelor.hellobelly.core.network

class ServerError
