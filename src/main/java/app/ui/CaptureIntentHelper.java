/*
 * Builds a chooser that offers a camera photo, a camera video or a gallery pick, and turns the
 * result into a single content URI. createIntent must run first. It creates empty temp files for
 * both captures and stores their URIs in imageUri and videoUri. parseResult falls back to those
 * fields when the result carries no data URI, and it uses getFileSize on the image file to tell
 * which capture wrote.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import com.mums.date.casual.locals.app.App;

import diagnostics.Diagnostics;
import diagnostics.Trace;

import runtime.ResultContract;

import sdk.SdkExtension;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CaptureIntentHelper extends ResultContract {
    /**
     * Sent as the MIME_TYPES extra so the gallery intent narrows to images and videos.
     */
    public final String[] mimeTypes = {"image/*", "video/*"};
    /**
     * Both URIs stay null until createIntent sets them before launch, and parseResult returns one
     * of them when the result has no data.
     */
    public Uri videoUri;
    public Uri imageUri;

    @Override
    public final Intent createIntent(Context context) {
        Throwable th;
        Uri c;
        Uri c2;
        Intent intent;
        try {
            ResultContract.checkParameter(context, "context");
            Intent intent2 = new Intent("android.intent.action.CHOOSER");
            Intent intent3 = new Intent("android.media.action.IMAGE_CAPTURE");
            // The prefix is IMG_ plus a local timestamp and an underscore. createTempFile adds a
            // unique part and the .jpg suffix, so two launches in the same second still get
            // different files.
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String concat = "IMG_" + format + "_";
            // This is the app-specific external pictures directory. It is null when shared storage
            // is unavailable, which ends in the Dir not found exception.
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalFilesDir != null) {
                File createTempFile = File.createTempFile(concat, ".jpg", externalFilesDir);
                ResultContract.checkValue(createTempFile, "createTempFile(...)");
                // Camera apps reach the file through the FileProvider whose authority is the
                // package name plus .fileprovider, and that authority must match a provider the
                // app declares.
                c = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", createTempFile);
                ResultContract.checkValue(c, "getUriForFile(...)");
                this.imageUri = c;
                // The output extra makes the camera write the full-size photo into the temp file
                // instead of returning only a thumbnail.
                intent3.putExtra("output", c);
                Intent intent4 = new Intent("android.media.action.VIDEO_CAPTURE");
                String concat2 = "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
                File externalFilesDir2 = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (externalFilesDir2 != null) {
                    File createTempFile2 = File.createTempFile(concat2, ".mp4", externalFilesDir2);
                    ResultContract.checkValue(createTempFile2, "createTempFile(...)");
                    c2 = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", createTempFile2);
                    ResultContract.checkValue(c2, "getUriForFile(...)");
                    this.videoUri = c2;
                    intent4.putExtra("output", c2);
                    // the system photo picker is used where the platform offers it
                    boolean z = true;
                    // Example: API 31 with extension version 2 keeps z true, while API 29, or API
                    // 31 with version 1, sets it false.
                    if (Build.VERSION.SDK_INT < 33) {
                        if (Build.VERSION.SDK_INT < 30 || SdkExtension.version() < 2) {
                            z = false;
                        }
                    }
                    if (z) {
                        intent = new Intent("android.provider.action.PICK_IMAGES");
                    } else {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    }
                    Intent intent5 = new Intent(intent);
                    // The picker shows images and videos when no type is set; OPEN_DOCUMENT takes
                    // any type and narrows it by the MIME_TYPES extra.
                    intent5.setType(z ? null : "*/*");
                    intent5.putExtra("android.intent.extra.MIME_TYPES", this.mimeTypes);
                    // The two capture intents appear as extra choices next to the gallery intent
                    // in the chooser.
                    intent2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) new Intent[]{intent3, intent4});
                    intent2.putExtra("android.intent.extra.INTENT", intent5);
                    return intent2;
                }
                throw new IllegalStateException("Dir not found");
            }
            throw new IllegalStateException("Dir not found");
        } catch (Throwable th2) {
            th = th2;
            throw rethrow(th);
        }
    }

    /**
     * Returns the byte length of the image temp file, or null while no image URI exists; each call
     * opens and closes its own descriptor. The length can be -1 when the provider cannot report
     * it.
     */
    public final Long getFileSize() {
        Throwable th;
        Long l;
        try {
            AssetFileDescriptor assetFileDescriptor = null;
            if (this.imageUri != null) {
                App app = App.instance;
                Context context = App.instance;
                // App.instance must be set before this runs, otherwise the uninitialized-app error
                // is thrown.
                if (context != null) {
                    assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(this.imageUri, "r");
                } else {
                    ResultContract.throwUninitialized("app");
                    throw null;
                }
            }
            if (assetFileDescriptor != null) {
                l = Long.valueOf(assetFileDescriptor.getLength());
                assetFileDescriptor.close();
            } else {
                l = null;
            }
            return l;
        } catch (Throwable th2) {
            th = th2;
            throw rethrow(th);
        }
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        Object obj;
        // -1 is RESULT_OK; any other result code yields null.
        if (i == -1) {
            if (intent != null) {
                obj = intent.getData();
            } else {
                obj = null;
            }
            if (obj == null) {
                // an empty image file means the video capture was used instead
                Long fileSize = getFileSize();
                // Example: an untouched photo file reads 0 bytes, so videoUri is returned. A
                // 2048-byte file, an unknown length of -1 or a null size returns imageUri.
                if (fileSize != null && fileSize.longValue() == 0) {
                    obj = this.videoUri;
                } else {
                    obj = this.imageUri;
                }
            } else if (intent != null) {
                obj = intent.getData();
            }
            Trace tracer = Diagnostics.trace;
            getFileSize();
            Long size = getFileSize();
            if (size != null) {
                long length = size;
                int sign = Long.compare(length, 0L);
            }
            Object[] args = new Object[0];
            tracer.getClass();
            Trace.log(args);
            return obj;
        }
        return null;
    }

    // lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
