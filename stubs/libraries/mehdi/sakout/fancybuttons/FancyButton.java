/*
 * Stand-in for FancyButtons (not served by any registry): a plain Button, so layouts keep the
 * class name and set its text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
