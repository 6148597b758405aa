package ui.addfiles;

import app.mediascan.ParsedDate;

public final class DialogDismissAction extends p9.k_2 implements o9.l_2 {
    public final ParseDateSelectionFragment owner;

    public DialogDismissAction(ParseDateSelectionFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object f(Object p1) {
        ParsedDate sel = (ParsedDate) p1;
        p9.j_2.e(sel, "it");

        ParseDateSelectionFragment owner = this.owner;
        o9.l_2 function1 = owner.callback;

        // With no callback set the method throws, and the dialog stays open.
        if (function1 == null) {
            p9.j_2.g("callback");
            throw null;
        }

        // The callback runs before dismiss(), so the fragment is still attached while it runs.
        function1.f(sel);

        owner.dismiss();
        return d9.k_2.a;
    }
}
