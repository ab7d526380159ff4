// Stand-in for the media picker library com.quexin.pickmedialib, which no registry serves: it hands
// the pick to the system's picker.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.b.b;
import com.quexin.pickmedialib.b.c;

import java.util.ArrayList;

public class MediaPickerContract extends ActivityResultContract<c, MediaPickerContract.Result> {

    private Context context;

    @Override
    public Intent createIntent(Context context, c input) {
        this.context = context;
        return new Intent(Intent.ACTION_PICK).setType(input.imagesOnly ? "image/*" : "*/*");
    }

    @Override
    public Result parseResult(int resultCode, Intent intent) {
        Result result = new Result();
        Uri uri = intent == null ? null : intent.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return result;
        }
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            }
        }
        if (path != null) {
            result.items.add(new b(path));
        }
        return result;
    }

    public static class Result {

        final ArrayList<b> items = new ArrayList<>();

        /** Whether anything was picked. */
        public boolean e() {
            return !items.isEmpty();
        }

        /** The picked items. */
        public ArrayList<b> b() {
            return items;
        }
    }
}
