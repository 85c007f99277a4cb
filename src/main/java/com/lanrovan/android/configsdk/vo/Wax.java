package com.lanrovan.android.configsdk.vo;

/**
 * A wax in the saved wax list: one module by name and the version in use. Lists of waxes are kept
 * sorted by name.
 */
public class Wax implements Comparable<Wax> {

    private String name;

    private String version;

    public Wax(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int compareTo(Wax other) {
        return name.compareTo(other.name);
    }
}
