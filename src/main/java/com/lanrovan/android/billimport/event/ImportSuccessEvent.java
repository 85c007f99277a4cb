package com.lanrovan.android.billimport.event;

/**
 * Posted on the default EventBus when a bill import succeeded, with the importer's result when it
 * gave one.
 */
public class ImportSuccessEvent {
    private final String result;

    public ImportSuccessEvent() {
        this(null);
    }

    public ImportSuccessEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
