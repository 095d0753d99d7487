/*
 * Builds a SpannableString that colours every occurrence of one substring in the theme colour.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;

public class TextColorUtils {

    public static SpannableString getTextHighLight(Context context,String highLightString,String containString){
        SpannableString spannableString = new SpannableString(containString);
        // An empty search string is refused because indexOf would keep finding the same position
        // and the loop would never end.
        if(!highLightString.isEmpty() && containString.contains(highLightString)){
            int index = containString.indexOf(highLightString);
            while (index!=-1){
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)),
                        index,index+highLightString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so occurrences never overlap:
                // "aa" in "aaa" is coloured once.
                index=containString.indexOf(highLightString,index+highLightString.length());
            }
        }
        return spannableString;
    }
}
