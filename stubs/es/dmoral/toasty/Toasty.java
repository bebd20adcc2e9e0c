// Stand-in for es.dmoral.toasty.Toasty (Toasty), which no registry here serves: shows the message
// as a plain Android toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
