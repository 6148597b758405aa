package com.google.android.gms.internal.play_billing;

/** Stand-in for the builder of Play Billing's successful-call log record: zzj sets the operation, zzc builds. */
public final class zzfe {
    private int operation;

    public zzfe zzj(int operation) {
        this.operation = operation;
        return this;
    }

    public Object zzc() {
        return new zzff(operation);
    }
}
