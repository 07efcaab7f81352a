/*
 * Adds each file path returned from a list dialog as a picture on the check report screen.
 */
package com.valtenex.rmd.activity;

import java.util.ArrayList;

import com.valtenex.rmd.dialog.ListCallback;

class CheckReportDetailCallback implements ListCallback
{
    final CheckReportDetailActivity activity;

    CheckReportDetailCallback( CheckReportDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( ArrayList list )
    {
        // 加载文件
        ArrayList<String> pathList = list;
        // Each element is cast to String as it is iterated, and the grid refreshes once after
        // every path is added.
        for ( String path : pathList )
        {
            activity.addPicture( path );
        }

        // 再通知刷新
        activity.refreshPicGrid();
    }

}
