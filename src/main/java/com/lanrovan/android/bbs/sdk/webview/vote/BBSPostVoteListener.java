package com.lanrovan.android.bbs.sdk.webview.vote;

/**
 * The page that collects a vote for a post (the post editor): the vote page hands it the vote it
 * set up, and is shown the vote again when it opens.
 */
public interface BBSPostVoteListener {

    /**
     * null when the page's vote was incomplete.
     */
    void onVoteReceived(BBSVoteVo vote);

    BBSVoteVo getVote();
}
