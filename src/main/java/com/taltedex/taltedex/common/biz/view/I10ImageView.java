/*
 * Image view whose custom i10Text attribute is read once, during inflation. The attribute may be a
 * string resource or a literal string, and the resulting text, along with the android:src resource
 * id, goes to GlideHelper.loadIntoView. Only the constructors that take attributes exist.
 */
package com.taltedex.taltedex.common.biz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import taltedex.eh.com.utillibrary.log.AppLog;

public class I10ImageView extends AppCompatImageView {
    public I10ImageView(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.styleable.I10ImageView,0,0);

        try{
            // A non-zero resource id is resolved as a string. Otherwise the attribute is read as a
            // literal, which is null if it is missing.
            int i10Text = array.getResourceId(AppResources.styleable.I10ImageView_i10Text,0);

            // Fallback resource id given by android:src
            int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","src",0);
            AppLog.devLog("src_resource: " + resourceId);

            String locale = null;
            if(i10Text != 0) {
                locale = context.getString(i10Text);
            }else{
                locale = array.getString(AppResources .styleable.I10ImageView_i10Text);
            }

            GlideHelper.loadIntoView(getContext(), locale, this, resourceId);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if loading throws.
            array.recycle();
        }
    }

    public I10ImageView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        init(context,attrs);
    }
}
