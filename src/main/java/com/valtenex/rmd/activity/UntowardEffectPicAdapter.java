/*
 * Builds the pager pages that show an adverse effect's pictures, taking each slot's item from the
 * base pager adapter. A null item is an empty slot, shown as the add-photo button while editing
 * and hidden otherwise. Pictures with a positive pictureId load from their path through the
 * activity's imageFetcher; others are decoded from note at picWidth by picHeight and kept in the
 * activity's bitmapCache under that key. Delete buttons appear only while editing.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.EffectPicture;
import com.valtenex.rmd.widget.BasePagerAdapter;

import app.core.BitmapUtils;

class UntowardEffectPicAdapter extends BasePagerAdapter
{
    final UntowardEffectDetailActivity activity;
    
    public UntowardEffectPicAdapter(UntowardEffectDetailActivity activity)
    {
        this.activity = activity;
        init();
    }
    
    @SuppressLint("InflateParams")
    private void init()
    {
        
    }
    
    @Override
    public View createView(LayoutInflater inflater, final int position)
    {
        View item = inflater.inflate(R.layout.item_untowardeffectpic, null);
        ImageView imgView = (ImageView) item.findViewById(R.id.img_pic);
        ImageView deleteButton = (ImageView) item.findViewById(R.id.img_delete);
        EffectPicture pic = (EffectPicture) getItem(position);
        if (pic == null)
        {
            // An empty slot shows the "add photo" button while editing
            if (this.activity.isEditing)
            {
                item.setVisibility(View.VISIBLE);
                imgView.setImageResource(R.drawable.btn_manage_addphoto);
                deleteButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Outside editing the empty slot is INVISIBLE, so the page keeps its place but
                // shows nothing.
                item.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            item.setVisibility(View.VISIBLE);
            if (pic.pictureId > 0)
            {
                this.activity.imageFetcher.loadImage(pic.path, imgView);
            }
            else
            {
                // The cache lookup comes first so each local picture is decoded only once; later
                // pages reuse the stored bitmap.
                Bitmap bitmap = (Bitmap) this.activity.bitmapCache.get(pic.note);
                if (bitmap == null)
                {
                    bitmap = BitmapUtils.decodeSampled(pic.note,
                            this.activity.picWidth,
                            this.activity.picHeight);
                    this.activity.bitmapCache.put(pic.note, bitmap);
                }
                imgView.setImageBitmap(bitmap);
            }
            
            // The delete button is set in both branches because the editing state can change
            // between page builds.
            if (this.activity.isEditing)
            {
                deleteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
        return item;
    }
}
