package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource ad SDK's logger: its tags only. */
public class IronSourceLogger {
    public enum IronSourceTag { API }
}
