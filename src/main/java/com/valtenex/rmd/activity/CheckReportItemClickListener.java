/*
 * Handles taps on the report picture grid. The active picture category picks which list is used.
 * In edit mode a tap opens the picker or removes a picture; otherwise it previews the tapped
 * picture in a full-size dialog.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.model.ReportPic;

import java.util.ArrayList;

class CheckReportItemClickListener implements AdapterView.OnItemClickListener
{
    final CheckReportDetailActivity activity;

    CheckReportItemClickListener( CheckReportDetailActivity activity )
    {

        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position,
            long id )
    {
        ArrayList<ReportPic> list = null;
        // picType 1, 2, 3 and 5 pick the x-ray, CT, MRI and ultrasound lists. Every other value,
        // including 4, uses the other-pictures list.
        switch ( activity.picType )
        {
        case 1:
            list = activity.xrayPics;
            break;
        case 2:
            list = activity.ctPics;
            break;
        case 3:
            list = activity.mriPics;
            break;
        case 5:
            list = activity.ultrasoundPics;
            break;
        default:
            list = activity.otherPics;
            break;
        }
        if ( activity.editing )
        {
            // At ten or more pictures, any tap removes the tapped one and the picker is never
            // opened.
            if ( list.size() >= 10 )
            {
                // 移除当前选中的图片
                activity.removeItemAt( position, list );

            }
            else
            {
                // 检查点击的位置，是否是选择图片
                if ( position >= list.size() )
                {
                    // 选择图片
                    if ( activity.imagePicker == null )
                    {
                        // Created on first use and kept on the activity, so later taps reuse the
                        // same picker.
                        activity.imagePicker = new PhotoSelectDialog(
                                activity );
                    }
                    // The picker is limited to the free slots; for example, seven pictures leave
                    // 10 - 7 = 3.
                    int actual = 10 - list.size();
                    if ( actual < 0 )
                    {
                        actual = 0;
                    }

                    activity.imagePicker.show( actual );
                }
                else
                {
                    // 移除当前选中的图片
                    activity.removeItemAt( position, list );
                }
            }
            // The grid is redrawn after every edit-mode tap, including one that only opened the
            // picker.
            activity.refreshPicGrid();
        }
        else
        {
            // 预览图片
            if ( activity.uploadTask == null )
            {
                activity.uploadTask = new FullPicDialog( activity );
            }
            ReportPic item;
            item = list.get( position );
            // Pictures with a positive id load from picUrl with mode 2; the others pass their
            // description with mode 1.
            if ( item.id > 0 )
            {
                activity.uploadTask.loadImage( item.picUrl, 2 );
            }
            else
            {
                activity.uploadTask.loadImage( item.description, 1 );
            }
        }
    }
}
