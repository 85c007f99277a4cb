package com.lanrovan.android.bbs.lib.profession.remote.vo;

import com.google.gson.JsonElement;

/**
 * The did_survey answer: its data (whether the user took the survey) goes on to the page as the
 * server gave it.
 */
public class BBSDidSurveyData {
    public JsonElement data;
}
