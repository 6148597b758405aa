/*
 * Handles a date picked in ParseDateSelectionFragment by passing it to the fragment's callback and
 * then dismissing the fragment.
 */
package ui.addfiles;

import app.mediascan.ParsedDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction extends Lambda implements Function1 {
    public final ParseDateSelectionFragment owner;

    public DialogDismissAction(ParseDateSelectionFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        ParsedDate date = (ParsedDate) p1;
        Intrinsics.checkNotNullParameter(date, "it");

        Function1 callback = this.owner.callback;

        // A null callback throws before dismiss() is reached, so the sheet stays open.
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }

        callback.invoke(date);

        // Dismissal happens only after the callback returns. If the callback throws, the sheet is
        // not closed.
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
