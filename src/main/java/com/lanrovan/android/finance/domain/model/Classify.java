package com.lanrovan.android.finance.domain.model;

import java.util.List;

/**
 * A group of products under its name.
 */
public class Classify {

    private String id;
    private String name;
    private List<Product> products;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Product> getProducts() {
        return products;
    }
}
