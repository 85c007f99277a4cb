package com.lanrovan.android.neutron.router;

public class BundleFactory {

    private static final BundleFactory INSTANCE = new BundleFactory();

    public static BundleFactory getInstance() {
        return INSTANCE;
    }

    public IBundle create(String url) {
        return new NeutronBundle(url);
    }

    public IBundle createBundle(String url) {
        return create(url);
    }
}
