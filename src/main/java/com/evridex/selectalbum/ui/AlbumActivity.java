/*
 * Invisible screen behind AlbumPicker.openAlbum: opens the system picture picker and answers its
 * caller with the picked picture as a FileItem ("album_data"), or cancels.
 */
package com.evridex.selectalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evridex.selectalbum.bean.FileItem;
import com.evridex.selectalbum.utils.AlbumPicker;

public class AlbumActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileItem item = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            item = AlbumPicker.toFileItem(this, data.getData());
        }
        if (item != null) {
            setResult(RESULT_OK, new Intent().putExtra(AlbumPicker.EXTRA_ALBUM_DATA, item));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
