package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams under the shrunk names the code uses:
 * a_2 its builder (a: the product list), b_2 a product (a: id, b: type) with its builder b_2.a_2.
 */
public final class e_2 {
    public final List<b_2> products;

    public e_2(a_2 builder) {
        this.products = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(b_2.a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
