package com.cyrero.mcdownloader.billing;

import java.util.Set;

/** Stand-in for the store's billing client: the products owned. */
public class Inventory {
    final Set<String> owned;

    public Inventory(Set<String> owned) {
        this.owned = owned;
    }

    /** The product's name when it is owned, else null. */
    public String getPurchase(String product) {
        return owned.contains(product) ? product : null;
    }
}
