package net.jalvatec.common;

/** The tracking of the ads' links (a banner tap); the analytics service is not in the build, so nothing is sent. */
public class TrackingEvent {
}
