/*
 * Declares an empty final class with no members to run.
 */
package com.zalrilor.onehundredpicsquiz;

public final class GameActivity$$ExternalSyntheticBackport0 {
}
