package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource ad SDK's placement of a reward. */
public class Placement {
}
