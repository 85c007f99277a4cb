// Stand-in for the share/login SDK's NeutronShareResult (com.soltabex.share.model): the answer of
// its share route, {"status": ...}, as Gson reads it.
package com.soltabex.share.model;

public class NeutronShareResult {

    private String status;

    public String getStatus() {
        return status;
    }
}
