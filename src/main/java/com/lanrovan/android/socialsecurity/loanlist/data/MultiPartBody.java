package com.lanrovan.android.socialsecurity.loanlist.data;

import com.google.gson.annotations.SerializedName;

/**
 * One file of a MultiPart upload: the form field it goes under, and the file as the page has it
 * (a path or a file URI, such as the liveness images it was given), its name and MIME type.
 */
public class MultiPartBody {
    @SerializedName("name")
    public String name;

    @SerializedName("uri")
    public String uri;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("type")
    public String type;
}
