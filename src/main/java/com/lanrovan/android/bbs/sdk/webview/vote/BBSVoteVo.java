package com.lanrovan.android.bbs.sdk.webview.vote;

import java.util.List;

/**
 * A vote of a post as the vote page sets it up: its title, single (0) or multiple (1) choice, and
 * the options.
 */
public class BBSVoteVo {
    public String voteId;
    public String title;
    public int type;
    public List<String> options;
}
