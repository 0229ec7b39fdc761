/*
 * Adds nothing to AppCompatTextView; having only the constructor that takes context and
 * attributes, it is meant to be inflated from XML.
 */
package com.dorraro.My.hindivideostatus.CustomViews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The TextView that the list rows inflate for a video's name.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
