package com.sensetime.idcard;

/** Stand-in for the SenseTime ID-card recogniser's settings (com.sensetime.idcard, served by no registry). */
public class IDCardRecognizer {
    public enum Mode {
        FRONT, BACK
    }
}
