package com.lanrovan.android.neutron.tree;

/**
 * One call in the tree of route calls: the module that made it and the module it reached.
 */
public class Node {

    public final End source;
    public final End target;

    public Node(String source, String target) {
        this.source = new End(source);
        this.target = new End(target);
    }

    public static class End {
        public final String name;

        End(String name) {
            this.name = name;
        }
    }
}
