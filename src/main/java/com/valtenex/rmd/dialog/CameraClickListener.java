/*
 * Closes the photo dialog and starts the camera, which writes a new JPEG into
 * StoragePaths.externalDir. The file is named from the current time in yyyyMMddHHmmss format plus
 * ".jpg". Request code 1111 routes the result to PhotoSelectDialog.onActivityResult.
 */
package com.valtenex.rmd.dialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valtenex.rmd.StoragePaths;
import com.valtenex.rmd.util.AppStatus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraClickListener implements View.OnClickListener {

    final PhotoSelectDialog owner;

    CameraClickListener(PhotoSelectDialog outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            if (owner.dialog.isShowing()) {
                owner.dialog.cancel();
            }
        }
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentTime = new Date(System.currentTimeMillis());
        String timespan = timeStampFormat.format(currentTime);
        String filename = timespan + ".jpg";
        // The path is stored before the camera launches because the result handler reads the file
        // location back from AppStatus, not from the returned intent.
        AppStatus.setPhotographPath(StoragePaths.externalDir + "/" + filename);
        Intent carmerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        carmerIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(StoragePaths.externalDir, filename)));
        owner.activity.startActivityForResult(carmerIntent,
                1111);

    }

}
