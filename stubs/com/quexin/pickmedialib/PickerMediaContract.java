// Stand-in for the media picker (com.quexin.pickmedialib): hands the picking to the system's
// picker Intent and turns the returned uris into readable file paths. Used raw by the callers.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract<I extends PickerMediaParameter, O extends PickerMediaResult>
        extends ActivityResultContract<I, O> {
    private Context context;
    private int requestCode;
    private int maxCount = 1;

    @Override
    public Intent createIntent(Context context, I input) {
        this.context = context.getApplicationContext();
        requestCode = input.requestCode;
        maxCount = input.maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public O parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else {
                uris.add(intent.getData());
            }
        }
        List<MediaModel> items = new ArrayList<>();
        for (int i = 0; i < uris.size() && items.size() < maxCount; i++) {
            String path = uris.get(i) == null ? null : toPath(uris.get(i));
            if (path != null) {
                items.add(new MediaModel(path));
            }
        }
        return (O) new PickerMediaResult(requestCode, items);
    }

    /** A file uri's own path; a content uri's data copied into the cache dir. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme()) || context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, String.valueOf(System.nanoTime()));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
