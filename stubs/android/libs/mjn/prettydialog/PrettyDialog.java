// Stand-in for the PrettyDialog library, which is not served here: a plain dialog for the layout it is given.
package libs.mjn.prettydialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class PrettyDialog extends AppCompatDialog {
    public PrettyDialog(Context context) {
        super(context);
    }
}
