/*
 * Click handler for a GeneralDialog's two buttons: kind 0 runs the builder's positive callback and
 * kind 1 the negative one, each receiving the dialog itself.
 */
package unnamed;

import android.view.View;

import app.common.GeneralDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Other kinds throw a NullPointerException.
                throw null;
            }
            // The callback is looked up on every click, so one set on the builder after this
            // listener was made still runs; with no callback the click does nothing.
            GeneralDialog.Callback secondCallback = ((GeneralDialog) this.target).getBuilder().getNegativeListener();
            if (secondCallback != null) {
                Intrinsics.checkNotNull(secondCallback);
                secondCallback.onResult((GeneralDialog) this.target);
                return;
            }
            return;
        }
        GeneralDialog.Callback firstCallback = ((GeneralDialog) this.target).getBuilder().getPositiveListener();
        if (firstCallback != null) {
            Intrinsics.checkNotNull(firstCallback);
            firstCallback.onResult((GeneralDialog) this.target);
        }
    }
}
