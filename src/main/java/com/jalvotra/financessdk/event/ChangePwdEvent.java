package com.jalvotra.financessdk.event;

/**
 * Posted when a finance page tells that the user's payment password has to be changed.
 */
public class ChangePwdEvent {
}
