package com.yb.ballworld.baselib.utils

import android.Manifest.permission
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.annotation.RequiresPermission
import androidx.core.content.FileProvider

import com.chad.library.adapter.base.constant.BaseCommonConstant

import java.io.File

object IntentUtils {
    /**
     * Return the intent of install app.
     *
     * @param filePath The path of file.
     * @return the intent of install app
     */
    fun getInstallAppIntent(filePath: String, authority: String): Intent? {
        return getInstallAppIntent(FileUtils.getFileByPath(filePath), authority)
    }

    /**
     * Return the intent of install app.
     *
     * @param file The file.
     * @return the intent of install app
     */
    fun getInstallAppIntent(file: File?, authority: String): Intent? {
        return getInstallAppIntent(file, authority, false)
    }

    /**
     * Return the intent of install app.
     *
     * @param file        The file.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @param authority The authority of FileProvider
     * @return the intent of install app
     */
    fun getInstallAppIntent(
        file: File?,
        authority: String,
        isNewTask: Boolean
    ): Intent? {
        // A null file yields null, for example when the path could not be turned into a File.
        if (file == null) return null
        val intent = Intent(Intent.ACTION_VIEW)
        val type = BaseCommonConstant.Android_Application_Package_Archive
        val data: Uri
        if (Build.VERSION.SDK_INT < 24) {
            data = Uri.fromFile(file)
        } else {
            // Assigning replaces any earlier flags. This happens before getIntent, so a requested
            // new-task flag is still added afterwards.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The authority must match a FileProvider declared in the manifest. A file outside
            // that provider's configured paths makes this throw IllegalArgumentException.
            data = FileProvider.getUriForFile(
                AppUtils.getContext(),
                authority,
                file
            )
        }
        intent.setDataAndType(data, type)
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of uninstall app.
     *
     * @param packageName The name of the package.
     * @return the intent of uninstall app
     */
    fun getUninstallAppIntent(packageName: String): Intent {
        return getUninstallAppIntent(packageName, false)
    }

    /**
     * Return the intent of uninstall app.
     *
     * @param packageName The name of the package.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of uninstall app
     */
    fun getUninstallAppIntent(
        packageName: String,
        isNewTask: Boolean
    ): Intent {
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = Uri.parse("package:$packageName")
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of launch app.
     *
     * @param packageName The name of the package.
     * @return the intent of launch app
     */
    fun getLaunchAppIntent(packageName: String): Intent? {
        return getLaunchAppIntent(packageName, false)
    }

    /**
     * Return the intent of launch app.
     *
     * @param packageName The name of the package.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of launch app
     */
    fun getLaunchAppIntent(
        packageName: String,
        isNewTask: Boolean
    ): Intent? {
        val pm: PackageManager = AppUtils.getContext().getPackageManager()
        // Null when the package is not installed or has no launcher activity. In that case no
        // intent is returned.
        val launcherIntent = pm.getLaunchIntentForPackage(packageName)
        return if (launcherIntent != null) getIntent(launcherIntent, isNewTask) else null
    }

    /**
     * Return the intent of launch app details settings.
     *
     * @param packageName The name of the package.
     * @return the intent of launch app details settings
     */
    fun getLaunchAppDetailsSettingsIntent(packageName: String): Intent {
        return getLaunchAppDetailsSettingsIntent(packageName, false)
    }

    /**
     * Return the intent of launch app details settings.
     *
     * @param packageName The name of the package.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of launch app details settings
     */
    fun getLaunchAppDetailsSettingsIntent(
        packageName: String,
        isNewTask: Boolean
    ): Intent {
        val intent = Intent(BaseCommonConstant.Android_Application_Details_Setting)
        intent.data = Uri.parse("package:$packageName")
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of share text.
     *
     * @param content The content of share.
     * @return the intent of share text
     */
    fun getShareTextIntent(content: String): Intent {
        return getShareTextIntent(content, false)
    }

    /**
     * Return the intent of share text.
     *
     * @param content   The content of share.
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent of share text
     */
    fun getShareTextIntent(content: String, isNewTask: Boolean): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of share image.
     *
     * @param content   The content of share.
     * @param imagePath The path of image.
     * @return the intent of share image
     */
    fun getShareImageIntent(
        content: String,
        imagePath: String
    ): Intent? {
        return getShareImageIntent(content, imagePath, false)
    }

    /**
     * Return the intent of share image.
     *
     * @param content   The content of share.
     * @param imagePath The path of image.
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent of share image
     */
    fun getShareImageIntent(
        content: String,
        imagePath: String?,
        isNewTask: Boolean
    ): Intent? {
        // Null or empty paths give null rather than an intent with no stream.
        return if (imagePath == null || imagePath.length == 0) null else
            getShareImageIntent(
                content,
                File(imagePath),
                isNewTask
            )
    }

    /**
     * Return the intent of share image.
     *
     * @param content The content of share.
     * @param image   The file of image.
     * @return the intent of share image
     */
    fun getShareImageIntent(content: String, image: File): Intent? {
        return getShareImageIntent(content, image, false)
    }

    /**
     * Return the intent of share image.
     *
     * @param content   The content of share.
     * @param image     The file of image.
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent of share image
     */
    fun getShareImageIntent(
        content: String,
        image: File?,
        isNewTask: Boolean
    ): Intent? {
        // Only an existing regular file is shared. A missing file or a directory gives null.
        if (image == null || !image.isFile) return null
        // From Android 7 on a file:// Uri may not leave the app, so the file goes by its FileProvider Uri
        val uri = FileProvider7.INSTANCE.getUriForFile(AppUtils.getContext(), image)
        return getShareImageIntent(content, uri, isNewTask)
    }

    /**
     * Return the intent of share image.
     *
     * @param content The content of share.
     * @param uri     The uri of image.
     * @return the intent of share image
     */
    fun getShareImageIntent(content: String, uri: Uri): Intent {
        return getShareImageIntent(content, uri, false)
    }

    /**
     * Return the intent of share image.
     *
     * @param content   The content of share.
     * @param uri       The uri of image.
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent of share image
     */
    fun getShareImageIntent(
        content: String,
        uri: Uri,
        isNewTask: Boolean
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // No read-grant flag is set, so the receiving app must be able to open uri on its own.
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of component.
     *
     * @param packageName The name of the package.
     * @param className   The name of the class.
     * @return the intent of component
     */
    fun getComponentIntent(
        packageName: String,
        className: String
    ): Intent {
        return getComponentIntent(packageName, className, null, false)
    }

    /**
     * Return the intent of component.
     *
     * @param packageName The name of the package.
     * @param className   The name of the class.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of component
     */
    fun getComponentIntent(
        packageName: String,
        className: String,
        isNewTask: Boolean
    ): Intent {
        return getComponentIntent(packageName, className, null, isNewTask)
    }

    /**
     * Return the intent of component.
     *
     * @param packageName The name of the package.
     * @param className   The name of the class.
     * @param bundle      The bundle.
     * @return the intent of component
     */
    fun getComponentIntent(
        packageName: String,
        className: String,
        bundle: Bundle
    ): Intent {
        return getComponentIntent(packageName, className, bundle, false)
    }

    /**
     * Return the intent of component.
     *
     * @param packageName The name of the package.
     * @param className   The name of the class.
     * @param bundle      The bundle.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of component
     */
    fun getComponentIntent(
        packageName: String,
        className: String,
        bundle: Bundle?,
        isNewTask: Boolean
    ): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // The bundle's extras are copied into the intent, so later changes to bundle do not reach
        // it.
        if (bundle != null) intent.putExtras(bundle)
        // The explicit component decides the target. ACTION_VIEW is not used to pick a handler.
        val cn = ComponentName(packageName, className)
        intent.component = cn
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of shutdown.
     *
     * @return the intent of shutdown
     */
    fun getShutdownIntent(): Intent {
        return getShutdownIntent(false)
    }

    /**
     * Return the intent of shutdown.
     *
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent of shutdown
     */
    fun getShutdownIntent(isNewTask: Boolean): Intent {
        val intent = Intent(BaseCommonConstant.Android_Action_Request_ShutDown)
        // The confirm extra is false, so no confirmation is requested.
        intent.putExtra(BaseCommonConstant.Android_Action_Key_Confirm, false)
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of dial.
     *
     * @param phoneNumber The phone number.
     * @return the intent of dial
     */
    fun getDialIntent(phoneNumber: String): Intent {
        return getDialIntent(phoneNumber, false)
    }

    /**
     * Return the intent of dial.
     *
     * @param phoneNumber The phone number.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of dial
     */
    fun getDialIntent(phoneNumber: String, isNewTask: Boolean): Intent {
        // ACTION_DIAL only opens the dialer with the number filled in. Unlike the call intent, it
        // needs no permission.
        return getIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")), isNewTask)
    }

    /**
     * Return the intent of call.
     *
     * `<uses-permission android:name="android.permission.CALL_PHONE" />`
     *
     * @param phoneNumber The phone number.
     * @return the intent of call
     */
    @RequiresPermission(permission.CALL_PHONE)
    fun getCallIntent(phoneNumber: String): Intent {
        return getCallIntent(phoneNumber, false)
    }

    /**
     * Return the intent of call.
     *
     * `<uses-permission android:name="android.permission.CALL_PHONE" />`
     *
     * @param phoneNumber The phone number.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of call
     */
    @RequiresPermission(permission.CALL_PHONE)
    fun getCallIntent(phoneNumber: String, isNewTask: Boolean): Intent {
        // Callers must hold CALL_PHONE, as the annotation states.
        return getIntent(Intent(BaseCommonConstant.Android_Action_Call, Uri.parse("tel:$phoneNumber")), isNewTask)
    }

    /**
     * Return the intent of send sms.
     *
     * @param phoneNumber The phone number.
     * @param content     The content.
     * @return the intent of send sms
     */
    fun getSendSmsIntent(phoneNumber: String, content: String): Intent {
        return getSendSmsIntent(phoneNumber, content, false)
    }

    /**
     * Return the intent of send sms.
     *
     * @param phoneNumber The phone number.
     * @param content     The content.
     * @param isNewTask   True to add flag of new task, false otherwise.
     * @return the intent of send sms
     */
    fun getSendSmsIntent(
        phoneNumber: String,
        content: String,
        isNewTask: Boolean
    ): Intent {
        val uri = Uri.parse("smsto:$phoneNumber")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // The message text travels in the "sms_body" extra, alongside the smsto: recipient Uri.
        intent.putExtra("sms_body", content)
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent of capture.
     *
     * @param outUri The uri of output.
     * @return the intent of capture
     */
    fun getCaptureIntent(outUri: Uri): Intent {
        return getCaptureIntent(outUri, false)
    }

    /**
     * Return the intent of capture.
     *
     * @param outUri    The uri of output.
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent of capture
     */
    fun getCaptureIntent(outUri: Uri, isNewTask: Boolean): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera app writes the captured image to outUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        // addFlags keeps any flags already set on the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return getIntent(intent, isNewTask)
    }

    /**
     * Return the intent.
     *
     * @param intent    The intent.
     * @param isNewTask True to add flag of new task, false otherwise.
     * @return the intent
     */
    private fun getIntent(intent: Intent, isNewTask: Boolean): Intent {
        // addFlags returns the same instance, so both branches return the intent that was passed
        // in. NEW_TASK is needed when the caller starts the activity from a non-Activity context.
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }
}
