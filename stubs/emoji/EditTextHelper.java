/*
 * Stand-in for AndroidX's EmojiEditTextHelper: its delegate is the no-op emoji helper.
 */
package emoji;

import android.widget.EditText;

import app.shared.ModalAdapter;

public final class EditTextHelper {
    public final Object delegate = new ModalAdapter();

    public EditTextHelper(EditText editText) {
    }
}
