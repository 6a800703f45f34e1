package com.cyrero.mcdownloader.billing;

/** Stand-in for the store's billing client: the outcome of a billing call. */
public class BillingResult {
    final boolean success;

    public BillingResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    public String toString() {
        return success ? "OK" : "failed";
    }
}
