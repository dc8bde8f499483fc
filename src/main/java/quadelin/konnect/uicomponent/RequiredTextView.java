/*
 * Text view that shows the label given in its layout attributes followed by a red asterisk, with
 * the styled text built once in the constructor.
 */
package quadelin.konnect.uicomponent;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import rotary.trichur.R;

public class RequiredTextView extends AppCompatTextView {

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getText() already holds the attribute text set by super, so "Name" becomes "Name *".
        String txt = String.format("%s *", getText().toString());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(txt);
        // The span runs from length-1 to length, covering only the asterisk; for "Name *" (length
        // 6) that is [5, 6).
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

}
