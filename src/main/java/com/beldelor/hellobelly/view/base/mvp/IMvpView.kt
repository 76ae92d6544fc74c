/*
 * Marker type that every view handed to a presenter must implement.
 */
package com.beldelor.hellobelly.view.base.mvp

interface IMvpView {

}
