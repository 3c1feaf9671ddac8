// Stand-in for the WeBank cloud OCR SDK (com.webank.mbank.ocr) RoundImageView: shows the scanned
// card picture; here a plain ImageView.
package com.webank.mbank.ocr.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
