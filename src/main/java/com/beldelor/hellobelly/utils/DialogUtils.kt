/*
 * Builds the app's AlertDialogs for logout, permissions, purchase problems, waiting states, ad
 * warnings and leaving a meditation. Each create method returns a dialog that is not yet shown, so
 * the caller must call show() and keep the reference to dismiss it. showMeditationExitDialog is
 * the exception and shows its dialog at once. Positive buttons pass through private handlers that
 * only invoke the caller's lambda. Negative buttons, back presses on cancelable dialogs and
 * outside taps close the dialog without running any callback.
 */
package com.beldelor.hellobelly.utils

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.R
import java.util.Locale

object DialogUtils {

    /**
     * Positive-button handlers ignore the DialogInterface and button index: AlertDialog already
     * closes itself after a button click, so these only forward to the callback.
     */
    private fun onLogoutConfirmed(onPositive: () -> Unit, di: DialogInterface, i: Int) {
        onPositive()
    }

    private fun onOAuthLogoutConfirmed(onEnd: () -> Unit, di: DialogInterface, i: Int) {
        onEnd()
    }

    private fun onPermissionSettingsClicked(onEnd: () -> Unit, di: DialogInterface, i: Int) {
        onEnd()
    }

    /**
     * Dismisses explicitly, which behaves the same as passing a null listener to
     * setNegativeButton, as other dialogs here do.
     */
    private fun dismissPermissionDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onSendFeedbackClicked(onPositive: () -> Unit, di: DialogInterface, i: Int) {
        onPositive()
    }

    private fun onStoragePermissionYes(onSuccess: () -> Unit, di: DialogInterface, i: Int) {
        onSuccess()
    }

    private fun dismissStoragePermissionDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onAdWarningOk(onEnd: () -> Unit, di: DialogInterface, i: Int) {
        onEnd()
    }

    private fun onMeditationExitOk(onEnd: () -> Unit, di: DialogInterface, i: Int) {
        onEnd()
    }

    private fun onWriteStorageOk(onEnd: () -> Unit, di: DialogInterface, i: Int) {
        onEnd()
    }

    private fun dismissWriteStorageDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onPermissionRationaleOk(onEnd: () -> Unit, di: DialogInterface, i: Int) {
        onEnd()
    }

    private fun dismissPermissionRationaleDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Cancelable, so a back press or an outside tap closes it without calling onPositive; it also
     * uses TipsAlertDialogTheme rather than BellyAlertDialogTheme.
     */
    fun createLogoutDialog(context: Context, onPositive: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.TipsAlertDialogTheme)
            .setCancelable(true)
            .setTitle(R.string.tips_dialog_logout_title)
            .setMessage(R.string.tips_dialog_logout_message)
            .setPositiveButton(R.string.general_ok) { di, i -> onLogoutConfirmed(onPositive, di, i) }
            .setNegativeButton(R.string.close, null)
            .create()
    }

    /**
     * provider is capitalized in the default locale before it is inserted into the format string,
     * for example "google" becomes "Google"; only OK calls onEnd.
     */
    fun createOAuthLogoutDialog(context: Context, provider: String, onEnd: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.belly_oauth_logout)
            .setMessage(context.getString(R.string.belly_oauth_logout_message, provider.capitalize(Locale.getDefault())))
            .setPositiveButton(android.R.string.ok) { di, i -> onOAuthLogoutConfirmed(onEnd, di, i) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * The caller chooses the explanation through messageRes; the Settings button runs onEnd, while
     * Close only dismisses.
     */
    fun createPermissionDialog(context: Context, @StringRes messageRes: Int, onEnd: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.belly_dialog_permissions_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.general_settings) { di, i -> onPermissionSettingsClicked(onEnd, di, i) }
            .setNegativeButton(R.string.general_close) { di, i -> dismissPermissionDialog(di, i) }
            .create()
    }

    /**
     * Only the send-feedback button calls onPositive; Close dismisses without a callback.
     */
    fun createPurchaseProblemDialog(context: Context, onPositive: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.dialog_problem_with_purchase_title)
            .setMessage(R.string.dialog_problem_with_purchase_message)
            .setPositiveButton(R.string.send_feedback) { di, i -> onSendFeedbackClicked(onPositive, di, i) }
            .setNegativeButton(R.string.general_close, null)
            .create()
    }

    /**
     * This dialog and the two after it have no buttons and cannot be cancelled, so the caller's
     * code alone must dismiss them.
     */
    fun createProcessingDialog(context: Context): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setView(R.layout.belly_dialog_view_processing)
            .create()
    }

    fun createProgressDialog(context: Context): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setView(R.layout.dialog_view_progress)
            .setCancelable(false)
            .create()
    }

    /**
     * No theme argument is given, so the dialog takes its style from the context's theme.
     */
    fun createWaitDialog(context: Context): AlertDialog {
        return AlertDialog.Builder(context)
            .setView(R.layout.tips_view_wait_dialog)
            .setCancelable(false)
            .create()
    }

    /**
     * setCancelable is not called, so the builder's default of cancelable applies and a back press
     * dismisses the dialog without running onSuccess.
     */
    fun createStoragePermissionDialog(context: Context, onSuccess: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setMessage(R.string.general_get_permission_external_storage)
            .setPositiveButton(R.string.general_permission_yes) { di, i -> onStoragePermissionYes(onSuccess, di, i) }
            .setNegativeButton(R.string.general_permission_no) { di, i -> dismissStoragePermissionDialog(di, i) }
            .create()
    }

    // advertising warning
    fun createAdWarningDialog(context: Context, onEnd: () -> Unit): AlertDialog {
        // OK runs onEnd; Cancel closes the dialog and runs nothing.
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.general_dialog_ad_warning_title)
            .setMessage(R.string.general_dialog_ad_warning_text)
            .setPositiveButton(android.R.string.ok) { di, i -> onAdWarningOk(onEnd, di, i) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * Builds and shows the dialog in one step and returns nothing, so the caller cannot dismiss it
     * from code.
     */
    fun showMeditationExitDialog(context: Context, onEnd: () -> Unit) {
        AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.belly_meditation_exit_title)
            .setMessage(R.string.belly_meditation_exit_text)
            .setPositiveButton(android.R.string.ok) { di, i -> onMeditationExitOk(onEnd, di, i) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Uses the same explanation text as the non-camera branch of createPermissionRationaleDialog.
     */
    fun createWriteStorageDialog(context: Context, onEnd: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.belly_dialog_permissions_title)
            .setMessage(R.string.belly_permission_write_external_storage_explanation)
            .setPositiveButton(android.R.string.ok) { di, i -> onWriteStorageOk(onEnd, di, i) }
            .setNegativeButton(R.string.general_close) { di, i -> dismissWriteStorageDialog(di, i) }
            .create()
    }

    /**
     * Only an exact match with Manifest.permission.CAMERA gets the camera text; any other string,
     * including unrelated permissions, falls back to the write-storage explanation.
     */
    fun createPermissionRationaleDialog(context: Context, permission: String, onEnd: () -> Unit): AlertDialog {
        return AlertDialog
            .Builder(context, R.style.BellyAlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.belly_dialog_permissions_title)
            .setMessage(
                if (permission == Manifest.permission.CAMERA)
                    R.string.belly_permission_camera_explanation
                else
                    R.string.belly_permission_write_external_storage_explanation
            )
            .setPositiveButton(android.R.string.ok) { di, i -> onPermissionRationaleOk(onEnd, di, i) }
            .setNegativeButton(R.string.general_close) { di, i -> dismissPermissionRationaleDialog(di, i) }
            .create()
    }

}
