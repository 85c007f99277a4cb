package com.facebook.react.uimanager.events;

/**
 * Stand-in for React Native's EventDispatcher (the RN runtime is not served): sends view events
 * to JS. No JS engine runs here, so it has nobody to send them to.
 */
public class EventDispatcher {
}
